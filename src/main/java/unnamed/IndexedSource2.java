/*
 * Adds two operations to bd7 that each take an int index and return another bd7 of the same T.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface IndexedSource2<T> extends bd7<T> {

    @NotNull
    public bd7<T> skip(int from);

    @NotNull
    public bd7<T> subList(int toIndex);

}
