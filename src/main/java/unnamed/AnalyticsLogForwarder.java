/*
 * Adapts the ErrorReporter interface onto delegate.o: report drops name and headers and passes
 * code, throwable, data and the tag fixed at construction.
 */
package unnamed;

import java.util.Map;

public final class AnalyticsLogForwarder implements ErrorReporter {
  public final com.google.android.gms.measurement.internal.b delegate;
  public final String tag;

  public AnalyticsLogForwarder(com.google.android.gms.measurement.internal.b delegate, String tag) {
    this.delegate = delegate;
    this.tag = tag;
  }

  @Override
  public final void report(String name, int code, Throwable throwable, byte[] data, final Map headers) {
    this.delegate.o(code, throwable, data, this.tag);
  }
}
