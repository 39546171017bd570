/*
 * Logs a throwable at priority 6 through a Logger3.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ErrorLogKt {
   // 6 is the error priority
   public static final void logError(@NotNull Logger3 logger, @NotNull String tag, @NotNull Throwable th) {
      // A logger whose minimum priority is above 6 drops the call.
      if (logger.getMinPriority() <= 6) {
         logger.log(tag, 6, null, th);
      }

   }
}
