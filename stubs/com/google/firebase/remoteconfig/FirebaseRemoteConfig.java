/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, which no registry
 * here serves). No values are fetched from a server, so every key has Remote Config's static
 * default: getString gives "".
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
