package org.galsavik.meet.analytics;

import android.content.Context;

import java.util.Map;

import unnamed.ah0;
import unnamed.sg0;
import unnamed.tg0;
import unnamed.ug0;
import unnamed.wg0;
import unnamed.yn8;
import unnamed.zg0;

/**
 * Process-wide singleton: initialize() must run before getInstance(), which throws
 * IllegalStateException until it has.
 */
public class DiagnosticsUtility {

    private static String TAG = DiagnosticsUtility.class.getSimpleName();

    private static DiagnosticsUtility diagnosticsUtility;

    private final Context mContext;

    private DiagnosticsUtility(Context context) {
        // Holds the application context, so the singleton never keeps an Activity alive.
        mContext = context.getApplicationContext();
    }

    public static DiagnosticsUtility getInstance() {
        if (diagnosticsUtility == null)
            throw new IllegalStateException("Call initialize() before getInstance()");
        return diagnosticsUtility;
    }

    public static synchronized void initialize(Context context) {
        AnalyticsTrackers.initialize(context);
        // AnalyticsTrackers must be initialized before its APP_TRACKER is requested; the instance
        // is assigned last, so getInstance() keeps throwing if either call fails.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP_TRACKER);
        diagnosticsUtility = new DiagnosticsUtility(context);
    }

    public synchronized ah0 getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP_TRACKER);
    }

    public void trackEvent(String screenName, String category, String action, Map<String,String> map) {
        ah0 tracker = getGoogleAnalyticsTracker();
        tg0 builder = (tg0) new tg0()
                .k(screenName)
                .j(category)
                .l(action)
                .e(map);
        tracker.m0(builder.c());
    }

    public void trackException(Exception e) {
        // A null exception is ignored and nothing is sent.
        if (e != null) {
            ah0 tracker = getGoogleAnalyticsTracker();
            tracker.m0(new ug0()
                    .j(new zg0(mContext,null)
                            .a(Thread.currentThread().getName(), e))
                    .k(false)
                    .c());
        }
    }

    public void trackScreenView(String screenName) {
        ah0 tracker = getGoogleAnalyticsTracker();
        tracker.r0(screenName);
        tracker.o0(mContext.getString(yn8.app_name));
        tracker.m0(new wg0().c());
        sg0.k(mContext).h();
    }
}
