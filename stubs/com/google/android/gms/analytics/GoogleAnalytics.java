/*
 * Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics; its implementation
 * artifacts play-services-analytics-impl and tagmanager-v4-impl are not served here). It makes
 * trackers and keeps their hits in a local queue; dispatchLocalHits empties the queue into the log,
 * since no Analytics endpoint is reachable.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> pendingHits = new ArrayList<>();
    private final Logger logger = new Logger();
    private int localDispatchPeriod = 1800;

    /** The library's log level: 0 verbose ... 3 error; hits are logged at debug level when 0 or 1. */
    public static class Logger {
        private int logLevel = 1;

        public void setLogLevel(int level) {
            logLevel = level;
        }
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Seconds between dispatches of the local queue; dispatchLocalHits empties it at once. */
    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void enqueue(Map<String, String> hit) {
        pendingHits.add(hit);
    }

    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : pendingHits) {
            if (logger.logLevel <= 1) {
                Log.d("GoogleAnalytics", "hit " + hit);
            }
        }
        pendingHits.clear();
    }
}
