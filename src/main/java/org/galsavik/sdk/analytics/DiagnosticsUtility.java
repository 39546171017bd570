/*
 * Sends Google Analytics events, non-fatal exceptions and screen views through one shared app
 * tracker held by AnalyticsTrackers. The static initialize must run before getInstance, because it
 * sets up AnalyticsTrackers and then creates the single instance. Each tracking method looks up
 * the tracker again and sends exactly one hit.
 */
package org.galsavik.sdk.analytics;

import android.content.Context;

import java.util.Map;

import org.galsavik.sdk.chat.common.PrefHelper;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import unnamed.StringResources;
import com.google.android.gms.analytics.Tracker;
import unnamed.Analytics;

public class DiagnosticsUtility {

    private static DiagnosticsUtility diagnosticsUtility;
    private final String guest = "guest";
    private final Context mContext;
    private PrefHelper preferences;

    private static String TAG = "DiagnosticsUtility";


    /**
     * Keeps only the application context, so the singleton does not hold on to an Activity passed
     * in.
     */
    private DiagnosticsUtility(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Throws IllegalStateException until initialize has run at least once.
     */
    public static DiagnosticsUtility getInstance() {
        if (null == diagnosticsUtility) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return diagnosticsUtility;
    }

    /**
     * Synchronized so concurrent setup calls do not interleave. A second call replaces the
     * existing instance.
     */
    public static synchronized void initialize(Context context) {
        AnalyticsTrackers.initialize(context);
        AnalyticsTrackers instance = AnalyticsTrackers.getInstance();
        Tracker tracker = instance.get(AnalyticsTrackers.Target.APP_TRACKER);
        diagnosticsUtility = new DiagnosticsUtility(context);
    }

    /**
     * Fetches the tracker on every call rather than caching it, so it follows whatever
     * AnalyticsTrackers currently holds.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP_TRACKER);
    }

    /***
     * Tracks an event with its category, action, label and extra parameters.
     **/
    public void trackEvent(String category, String action, String label, Map<String, String> Params) {

        Tracker t = getGoogleAnalyticsTracker();
        EventBuilder eventbuilder = new EventBuilder().setCategory(category).setAction(action).setLabel(label);
        // Merges the extra parameters into the same hit after category, action and label are set.
        eventbuilder.setAll(Params);
        t.send(eventbuilder.build());
    }

    /***
     * track analytics for diagnostics - exceptions from catch
     * */
    public void trackException(Exception e) {

        // A null exception is ignored and sends no hit.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();
            StandardExceptionParser ex = new StandardExceptionParser(mContext, null);
            // The description combines the current thread's name with the exception details.
            String exceptionMsg = ex.getDescription(Thread.currentThread().getName(), e);
            t.send(new ExceptionBuilder().setDescription(exceptionMsg)
                    // Description of the exception be sent to Google Analytics.
                    .setFatal(false).build()); // Boolean indicating whether the exception was fatal.
        }
    }

    /***
     * Tracks a screen view for the given screen name.
     **/
    public void trackScreenView(String screenName) {

        Tracker t = getGoogleAnalyticsTracker();

        // The screen name and app name are stored on the tracker, so later hits from it carry them
        // too.
        t.setScreenName(screenName);
        t.setAppName(mContext.getString(StringResources.app_name));

        t.send(new ScreenViewBuilder().build());

        // Immediately dispatches the locally queued hits.
        GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
    }
}
