/*
 * Wraps another ResponseHandler so network metrics are recorded before the response is handed on.
 * handleResponse passes the timer's b() value, the status code and, when HttpResponseUtils returns
 * them non-null, a Long and a String to the metrics builder, then calls metrics.b() before
 * delegating.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class MetricsResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final NetworkRequestMetricBuilder metrics;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkRequestMetricBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        this.metrics.s(this.timer.b());
        this.metrics.k(response.getStatusLine().getStatusCode());
        Long contentLength = HttpResponseUtils.a(response);
        if (contentLength != null) {
            this.metrics.q(contentLength);
        }
        String contentType = HttpResponseUtils.b(response);
        if (contentType != null) {
            this.metrics.o(contentType);
        }
        this.metrics.b();
        // The delegate runs after metrics.b(), so the metrics calls are made even if the delegate
        // then throws.
        return this.delegate.handleResponse(response);
    }
}
