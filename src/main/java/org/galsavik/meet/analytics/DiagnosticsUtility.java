/*
 * Sends app events, non-fatal exceptions and screen views to Google Analytics through one shared
 * tracker. A single static instance is created by initialize(), which also sets up
 * AnalyticsTrackers and asks for the app tracker. getInstance() only hands that instance back.
 * Every tracking method fetches the app tracker again from AnalyticsTrackers, so initialize() must
 * run before any of them.
 */
package org.galsavik.meet.analytics;

import android.content.Context;

import java.util.Map;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import org.galsavik.meet.R;
import com.google.android.gms.analytics.StandardExceptionParser;

public class DiagnosticsUtility {

    /**
     * Not read by any method in this class.
     */
    private static String TAG = DiagnosticsUtility.class.getSimpleName();

    /**
     * Set only by initialize(); each call replaces any earlier instance.
     */
    private static DiagnosticsUtility diagnosticsUtility;

    private final Context mContext;

    private DiagnosticsUtility(Context context) {
        // Keeps the application context, so the static instance does not retain the shorter-lived
        // context that was passed in.
        mContext = context.getApplicationContext();
    }

    public static DiagnosticsUtility getInstance() {
        // Not synchronized, so it only sees an instance that initialize() has already published.
        if (diagnosticsUtility == null)
            throw new IllegalStateException("Call initialize() before getInstance()");
        return diagnosticsUtility;
    }

    public static synchronized void initialize(Context context) {
        AnalyticsTrackers.initialize(context);
        // The returned tracker is discarded; the call is made only for its effect inside
        // AnalyticsTrackers.
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP_TRACKER);
        diagnosticsUtility = new DiagnosticsUtility(context);
    }

    public synchronized Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP_TRACKER);
    }

    public void trackEvent(String screenName, String category, String action, Map<String,String> map) {
        Tracker tracker = getGoogleAnalyticsTracker();
        // The cast is needed because setAll returns the general builder type. Entries in map are
        // applied after label, category and action.
        EventBuilder builder = (EventBuilder) new EventBuilder()
                .setLabel(screenName)
                .setCategory(category)
                .setAction(action)
                .setAll(map);
        tracker.send(builder.build());
    }

    public void trackException(Exception e) {
        // A null exception is silently ignored rather than sent.
        if (e != null) {
            Tracker tracker = getGoogleAnalyticsTracker();
            // Reported as non-fatal, with a description built from the current thread's name and
            // the exception.
            tracker.send(new ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(mContext,null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
        }
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = getGoogleAnalyticsTracker();
        // The screen name is set on the shared tracker itself, so it also stays on later hits from
        // it.
        tracker.setScreenName(screenName);
        tracker.setAppName(mContext.getString(R.string.app_name));
        tracker.send(new ScreenViewBuilder().build());
        // Asks the library to send queued hits now rather than at its next dispatch.
        GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
    }
}
