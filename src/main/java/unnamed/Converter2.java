/*
 * Contract for converting a value through a mapper into a typed mapped result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Converter2<T> {
   @NotNull
   <V extends MappableValue> MappedResult<V> convert(@NotNull Mapper<T, V> mapper);
}
