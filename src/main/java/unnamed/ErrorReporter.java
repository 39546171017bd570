/*
 * Callback with one method, report, taking a url, retryAfterMs, a Throwable, a byte body and a
 * header map.
 */
package unnamed;

import java.util.Map;

public interface ErrorReporter {
    void report(String url, int retryAfterMs, Throwable cause, byte[] body, Map headers);
}
