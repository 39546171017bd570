/*
 * Rebuilds an OffsetLimitState from a saved list of floats, read by position as total, current and
 * offset, the order the saver writes them.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OffsetLimitStateRestorer extends hz3 implements pn2 {
    public static final OffsetLimitStateRestorer INSTANCE = new OffsetLimitStateRestorer();

    public OffsetLimitStateRestorer() {
        super(1);
    }

    @Nullable
    public final OffsetLimitState invoke(@NotNull List<Float> list) {
        yo3.j(list, "it");
        // A list with fewer than three elements throws IndexOutOfBoundsException; any extra
        // elements are ignored.
        return new OffsetLimitState(list.get(0).floatValue(), list.get(1).floatValue(), list.get(2).floatValue());
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
