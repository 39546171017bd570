/*
 * Reports an HTTP failure result or an exception; each call returns a boolean.
 */
package unnamed;

public interface ErrorResultHandler {
  boolean onResult(HttpFailure result);

  boolean onError(Exception exception);
}
