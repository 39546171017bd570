/*
 * Stand-in for firebase-perf's FirebasePerfUrlConnection (not served here). The real one wraps a
 * URLConnection to record network timings; here the connection is returned as it is and
 * openStream opens the URL directly.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
