/*
 * Declares one collect call that feeds values of type T to a collector, taking a continuation
 * argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Collectable<T> {
    @Nullable
    Object collect(@NotNull dg2<? super T> flowCollector, @NotNull f41<? super un8> continuation);
}
