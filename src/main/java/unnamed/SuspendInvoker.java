/*
 * Callable that takes a Density and an optional argument and returns a nullable result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendInvoker extends Owner {
  @Nullable
  Object invoke(@NotNull Density density, @Nullable Object argument);

}
