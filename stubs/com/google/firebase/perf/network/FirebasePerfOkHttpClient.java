/*
 * Stand-in for firebase-perf's FirebasePerfOkHttpClient (not served here): enqueues the OkHttp call
 * as it is, without recording network timings.
 */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
