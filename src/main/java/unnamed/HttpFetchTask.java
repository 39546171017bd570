/*
 * Fetches one URL over HTTP on the thread that runs it and posts the outcome to the callback
 * through the client's delivery executor. run checks for cancellation, opens the connection, sets
 * its timeouts and turns off redirects, reads the status and headers, then drains the body into a
 * byte array. Every path after the cancellation check reports once. I/O failures carry the
 * exception, and other throwables are reported and then rethrown.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Runnable that fetches a URL over HTTP and hands the response to a callback.
 *
 */
public final class HttpFetchTask implements Runnable {
    /**
     * Supplies both the cancellation check and the executor that delivers results.
     */
    public final CancelablePolicy client;
    public final String requestId;
    public final CallbackHolder callback;
    public final URL url;


    public HttpFetchTask(CancelablePolicy client, String requestId, URL url, byte[] memory,
                  Map headers, CallbackHolder callback, byte[] chunkPlan) {
        this.client = client;

        Preconditions.checkNotEmpty(requestId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);

        this.url = url;
        this.callback = callback;
        this.requestId = requestId;
    }

    /**
     * Posts the request's result to the callback through the client's executor.
     */
    public final void notifyResult(final int statusCode, final Exception exception, final byte[] payload, final Map headers) {
        // The callback runs on the executor's thread, so it may not have run yet when run returns.
        client.delivery.getExecutor().execute(() ->
            callback.inner.onResult(requestId, statusCode, exception, payload, headers));
    }

    @Override
    public final void run() {
        int status = 0;
        HttpURLConnection connection = null;
        // This is the only cancellation check in run, and it happens before any connection is
        // opened.
        client.ensureNotCancelled();

        InputStream inputStream = null;
        Map<String, List<String>> headerFields = null;

        byte[] responseBuffer;
        try {
            // Set up the request
            final URLConnection urlConnection = url.openConnection();
            // A non-HTTP URL, such as file:, yields another kind of URLConnection, so it is
            // reported as an IOException with status 0.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }

            connection = (HttpURLConnection) urlConnection;
            connection.setDefaultUseCaches(false);

            client.delivery.applyTimeoutPolicy();
            // The connect timeout is 60 000 ms and the read timeout is 61 000 ms.
            connection.setConnectTimeout(60 * 1000);

            client.delivery.applyTimeoutPolicy();
            connection.setReadTimeout((61 * 1000));

            // Redirects are not followed, so a 3xx response is reported with its own status and
            // headers.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);

            // Status and headers are captured before the body is read, so they reach the callback
            // even if reading fails.
            status = connection.getResponseCode();
            headerFields = connection.getHeaderFields();

            try {
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // HttpURLConnection throws IOException here for statuses of 400 and above, so such
                // responses arrive with their status and headers and a null payload.
                inputStream  = connection.getInputStream();
                final byte [] bytes = new byte[1024];

                int actuallyRead;

                // Fill
                while ((actuallyRead = inputStream.read(bytes)) > 0) {
                    bos.write(bytes, 0, actuallyRead);
                }

                responseBuffer = bos.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException ex) {
            if (connection != null) {
                connection.disconnect();
            }

            notifyResult(status, ex, null, headerFields);
            return;
        } catch (Throwable throwable) {
            if (connection != null) {
                connection.disconnect();
            }

            // Non-IO throwables are reported with a null exception and a null payload, then
            // propagate to the running thread.
            notifyResult(status, null, null, headerFields);
            throw throwable;
        }

        connection.disconnect();
        notifyResult(status, null, responseBuffer, headerFields);
    }
}
