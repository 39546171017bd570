/*
 * Turns an OffsetLimitState into a list of floats in the fixed order total, current, offset, which
 * OffsetLimitStateRestorer reads back by position.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class OffsetLimitStateSaver extends hz3<List<? extends Float>> implements do2<v47, OffsetLimitState, List<? extends Float>> {
    public static final OffsetLimitStateSaver INSTANCE = new OffsetLimitStateSaver();

    public OffsetLimitStateSaver() {
        super(2);
    }

    @Override
    @NotNull
    public final List<Float> invoke(@NotNull v47 listSaver, @NotNull OffsetLimitState state) {
        yo3.j(listSaver, "$this$listSaver");
        yo3.j(state, "it");
        // Changing this order needs the same change in the restorer's constructor call, or
        // restored states would swap values.
        return pr0.n(new Float[]{Float.valueOf(state.getTotal()), Float.valueOf(state.getCurrent()), Float.valueOf(state.getOffset())});
    }
}
