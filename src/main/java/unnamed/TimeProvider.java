/*
 * Declares two awaiting calls, one for an interval and one for a timestamp, each returning a
 * nullable result, and two long computations selected by an int mode.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimeProvider {

    @Nullable
    Object awaitInterval(long start, long end, @NotNull f41<? super wu8> continuation);

    @Nullable
    Object awaitTimestamp(long timestamp, @NotNull f41<? super wu8> continuation);

    long computeInterval(long start, long end, int mode);

    long shiftTime(long time, int mode);
}
