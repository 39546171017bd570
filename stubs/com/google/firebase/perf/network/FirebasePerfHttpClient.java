/*
 * Stand-in for firebase-perf's FirebasePerfHttpClient (not served here): executes the Apache
 * HttpClient request as it is, without recording network timings.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class FirebasePerfHttpClient {

    private FirebasePerfHttpClient() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
