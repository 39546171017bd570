/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf, which no
 * registry here serves). It hands out named traces that time themselves locally; nothing is
 * uploaded.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
