/*
 * Stand-in for firebase-perf's Trace (not served here): a named span timed between start() and
 * stop(). The measured duration is logged instead of being sent to Firebase.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private final String name;
    private long startMillis = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startMillis >= 0 && durationMillis < 0) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
            Log.d("FirebasePerformance", name + " took " + durationMillis + " ms");
        }
    }
}
