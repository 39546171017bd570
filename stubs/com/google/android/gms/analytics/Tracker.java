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

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        analytics.enqueue(hit);
    }
}
