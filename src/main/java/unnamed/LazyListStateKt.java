/*
 * Produces a LazyListState for a composition, with index and offset replaced by 0 when bits 1 and
 * 2 of defaultFlags are set. It builds a StateFactory that creates a LazyListState from those two
 * values, passes it to the composer, and hands it with LazyListState's saver to rememberSaveable,
 * whose result is returned. The ComposerKt.Z and ComposerKt.Y calls run only when ComposerKt.O()
 * returns true.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyListStateKt {

    @NotNull
    public static final LazyListState rememberLazyListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset, @Nullable Composer composer, int changedFlags, int defaultFlags) {
        composer.x(1470655220);
        // For example, defaultFlags = 3 ignores both arguments and starts at index 0, offset 0.
        int firstVisibleItemIndex2 = (defaultFlags & 1) != 0 ? 0 : firstVisibleItemIndex;
        int firstVisibleItemScrollOffset2 = (defaultFlags & 2) != 0 ? 0 : firstVisibleItemScrollOffset;
        if (ComposerKt.O()) {
            ComposerKt.Z(1470655220, changedFlags, -1, "androidx.compose.foundation.lazy.rememberLazyListState (LazyListState.kt:58)");
        }
        Object[] objArr = new Object[0];
        Saver saver = LazyListState.Companion.a();
        Integer num = firstVisibleItemIndex2;
        Integer num2 = firstVisibleItemScrollOffset2;
        composer.x(511388516);
        // Bitwise | instead of || makes both calls run every time, in a fixed order.
        boolean changed = composer.P(num) | composer.P(num2);
        Object remembered = composer.y();
        if (changed || remembered == Composer.Companion.a()) {
            // Creates the initial state when nothing usable is remembered yet
            final class StateFactory extends Lambda<LazyListState> implements Function0<LazyListState> {
                public StateFactory() {
                    super(0);
                }

                @Override
                @NotNull
                public final LazyListState invoke() {
                    // Captures the values after defaulting, not the raw arguments.
                    return new LazyListState(firstVisibleItemIndex2, firstVisibleItemScrollOffset2);
                }
            }
            remembered = new StateFactory();
            composer.p(remembered);
        }
        composer.O();
        LazyListState lazyListState = (LazyListState) RememberSaveableKt.rememberSaveable(objArr, saver, null, (Function0) remembered, composer, 72, 4);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        composer.O();
        return lazyListState;
    }
}
