/*
 * Stand-in for Google Analytics v4's Tracker (its implementation is not served here): holds the
 * tracker-wide fields (tracking id, screen name, app name) and adds them to every hit it sends to
 * GoogleAnalytics' local queue.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void enableExceptionReporting(boolean enable) {
        set("&exr", enable ? "1" : null);
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        set("&ate", enable ? "1" : null);
    }

    public void enableAutoActivityTracking(boolean enable) {
        set("&aat", enable ? "1" : null);
    }

    public void setSessionTimeout(long seconds) {
        set("&st", String.valueOf(seconds));
    }

    /** Percentage of hits sent: a hit is kept when its draw falls under the rate. */
    public void setSampleRate(double percent) {
        set("&sf", String.valueOf(percent));
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void send(Map<String, String> params) {
        String rate = fields.get("&sf");
        if (rate != null && Math.random() * 100 >= Double.parseDouble(rate)) {
            return;
        }
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        analytics.enqueue(hit);
    }
}
