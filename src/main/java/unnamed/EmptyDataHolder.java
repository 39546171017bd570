/*
 * Holds one shared SortedLongMap, built once from 0 and two zero-length arrays, which getEmpty
 * returns each time.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyDataHolder {
    @NotNull
    public static final SortedLongMap empty;

    static {
        empty = new SortedLongMap(0, new long[0], new Object[0]);
    }

    @NotNull
    public static final SortedLongMap getEmpty() {
        return empty;
    }
}
