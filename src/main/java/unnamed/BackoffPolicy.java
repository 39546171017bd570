package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * implements the backoff policy for retrying requests
 */
public class BackoffPolicy {
  public int failureCount;
  public long nextRetryTime;

  /**
   * 24 hours, for non-retryable codes. It is not limited by MAX_BACKOFF_MS.
   */
  public static final long DEFAULT_BACKOFF_MS = TimeUnit.HOURS.toMillis(24);

  // Maximum backoff - 30 minutes
  public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);

  public final TimeSource clock = TimeSource.getInstance();

    /**
   * Returns the backoff delay in milliseconds for the status code
   */
  public final synchronized long computeBackoff(int statusCode) {
    // Check to see if the HTTP Status code is for retrial
   if (!isRetryableCode(statusCode)) {
      return DEFAULT_BACKOFF_MS;
    }
       // Example: failureCount 3 gives 8 plus jitter, capped at MAX_BACKOFF_MS (1,800,000).
       return (long) Math.min(Math.pow(2, failureCount) + clock.jitter(), MAX_BACKOFF_MS);
  }
  
  /**
   * Resets the number of failures
   */
  public final synchronized void reset() {
    failureCount = 0;
  }
  
  /**
   * On receiving a HTTP Code from the Client, check if it is a success
   * or a retriable failure or non-retriable failure.
   */
  public synchronized void onResponse( int statusCode) {
    // Terminal codes clear the count but leave nextRetryTime; canRequest then ignores it because
    // the count is 0.
    if (isTerminalCode(statusCode)) {
      reset();
      return;
    }
       // Increment failure count and compute exponential backoff.
    failureCount++;
    // Ask our backoff policy to calculate the appropriate backoff.
    long backoff = computeBackoff(statusCode);
    nextRetryTime = clock.now() + backoff;
  }
  
  /**
   * checks whether the HTTP status code is retriable
   */
  public static boolean isRetryableCode(int statusCode) {
    return (statusCode == 429 || (statusCode >= 500 && statusCode < 600));
  }
  
  /**
   * returns true for success or non-retriable failures
   */
  public static boolean isTerminalCode(int statusCode) {
    return ((statusCode >= 200 && statusCode < 300) ||  (statusCode == 401) || (statusCode == 404));
  }
  
  /**
   * returns if a new request can be executed
   * 
   * Can be a new request if it is the first request or a new request can be executed
   */
  public synchronized boolean canRequest() {
    // First request
    if (failureCount == 0) {
      return true;
    }
    // New request can be executed
    else if (clock.now() > nextRetryTime){
      return true;
    } else {
      return false;
    }
  }
}
