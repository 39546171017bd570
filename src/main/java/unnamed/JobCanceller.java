/*
 * Passes the handle to Jobs.of and cancels whatever that call returns.
 */
package unnamed;

public final class JobCanceller {

  public static void cancelJobs(JobHandle jobs) {
    Jobs.of(jobs).cancel();
  }
}
