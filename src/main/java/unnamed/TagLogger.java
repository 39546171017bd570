/*
 * Binds a t3a logger to a fixed priority and two flags, so callers pass only a message and up to
 * three arguments. Each method forwards everything to F(), filling unused argument slots with
 * null.
 */
package unnamed;

public final class TagLogger {
   public final boolean enabled;
   public final t3a logger;
   public final int priority;
   public final boolean verbose;

   /**
    * All fields are final, so priority and flags stay fixed for the instance's lifetime.
    */
   public TagLogger(t3a logger, int priority, boolean enabled, boolean verbose) {
      this.logger = logger;
      this.priority = priority;
      this.enabled = enabled;
      this.verbose = verbose;
   }

   public final void log(String message) {
      // F() always receives all seven values; calls with fewer arguments pad the rest with null.
      this.logger.F(this.priority, this.enabled, this.verbose, message, (Object)null, (Object)null, (Object)null);
   }

   public final void logArg(String message, Object arg1) {
      this.logger.F(this.priority, this.enabled, this.verbose, message, arg1, (Object)null, (Object)null);
   }

   public final void logArgs(String message, Object arg1, Object arg2) {
      this.logger.F(this.priority, this.enabled, this.verbose, message, arg1, arg2, (Object)null);
   }

   public final void logArgs3(String message, Object arg1, Object arg2, Object arg3) {
      this.logger.F(this.priority, this.enabled, this.verbose, message, arg1, arg2, arg3);
   }
}
