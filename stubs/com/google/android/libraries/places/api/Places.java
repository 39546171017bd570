/*
 * Stand-in for the Places SDK's Places (com.google.android.libraries.places:places). The served
 * versions (6.x) need Kotlin 2.4 and Compose 1.10, newer than this build's, so a stand-in keeps the
 * initialisation state: the API key given at initialize.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    static synchronized String getApiKey() {
        return apiKey;
    }
}
