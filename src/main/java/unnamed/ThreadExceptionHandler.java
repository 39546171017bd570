/*
 * Forwards uncaught exceptions to the app's reporter, tagged with the thread name given at
 * construction.
 */
package unnamed;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
   public final AppContainer container;
   public final String threadName;

   public ThreadExceptionHandler(AppContainer container, String threadName) {
      this.container = container;
      g56.j(threadName);
      this.threadName = threadName;
   }

   /**
    * Synchronized so that reports from several failing threads go out one at a time. The reporter
    * is looked up again on each call.
    */
   public final synchronized void uncaughtException(Thread thread, Throwable e) {
      Reporter reporter = this.container.app.getComponents().getReporter();

      reporter.report(this.threadName, e);
   }
}
