/*
 * Unchecked exception that carries a message together with the cause that led to it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ChartRuntimeException extends RuntimeException {
  public ChartRuntimeException(@NotNull String str, @NotNull Throwable th) {
    super(str, th);
  }
}
