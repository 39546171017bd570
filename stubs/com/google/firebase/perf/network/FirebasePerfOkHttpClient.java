// Stand-in for firebase-perf's OkHttp wrapper (firebase-perf is not served): runs the call itself
// and keeps the duration of the last one, the measure the real wrapper would report.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private static volatile long lastDurationMs;

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = System.nanoTime();
        try {
            return call.execute();
        } finally {
            lastDurationMs = (System.nanoTime() - start) / 1_000_000;
        }
    }

    public static void enqueue(Call call, final Callback callback) {
        final long start = System.nanoTime();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                lastDurationMs = (System.nanoTime() - start) / 1_000_000;
                callback.onFailure(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                lastDurationMs = (System.nanoTime() - start) / 1_000_000;
                callback.onResponse(c, response);
            }
        });
    }

    public static long getLastDurationMs() {
        return lastDurationMs;
    }
}
