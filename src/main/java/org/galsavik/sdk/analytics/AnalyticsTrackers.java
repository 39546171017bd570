package org.galsavik.sdk.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * The SDK's Google Analytics trackers, one per target, made on first use from the SDK's tracking
 * id (hidden, like the app's own analytics key). initialize must run before getInstance.
 */
public final class AnalyticsTrackers {

    /** The trackers the SDK reports to. */
    public enum Target {
        APP_TRACKER
    }

    private static final String TRACKING_ID = StringDecoder.decode("");

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> trackers = new HashMap<>();
    private final Context context;

    private AnalyticsTrackers(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Keeps the first instance; later calls (DiagnosticsUtility may initialize again) change nothing. */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTrackers(context);
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(TRACKING_ID);
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
