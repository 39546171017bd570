/*
 * Returns an animated Color state for the packed color value j, using a spring spec by default and
 * an optional callback.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DpAnimationKt {
    @NotNull
    public static final SpringSpec<Color> defaultSpringSpec;

    @NotNull
    public static final State<Color> animateDpAsState(long j, @Nullable AnimationSpec<Color> animationVector, @Nullable Function1<? super Color, Unit> function1, @Nullable Composer composer, int i, int i2) {
        composer.x(-309953786);
        // Bit 2 of i2 means no spec was given, so defaultSpringSpec is used; bit 4 means no
        // callback was given, so function1 becomes null.
        if ((i2 & 2) != 0) {
            animationVector = defaultSpringSpec;
        }
        if ((i2 & 4) != 0) {
            function1 = null;
        }
        ColorSpace colorSpace = Color.r(j);
        composer.x(-3686930);
        boolean changed = composer.P(colorSpace);
        Object cached = composer.y();
        // The converter is rebuilt and stored only when changed is true or the slot holds
        // Composer.Companion.a(); otherwise the stored converter is reused.
        if (changed || cached == Composer.Companion.a()) {
            cached = (TwoWayConverter) ColorVectorConverterKt.d(Color.Companion).invoke(Color.r(j));
            composer.p(cached);
        }
        composer.O();
        State<Color> state = AnimateAsStateKt.d(Color.i(j), (TwoWayConverter) cached, animationVector, null, function1, composer, 576 | (i & 14) | 0 | ((i << 6) & 57344), 8);
        composer.O();
        return state;
    }

    static {
        defaultSpringSpec = AnimationSpecKt.g(0.0f, 0.0f, null, 7, null);
    }
}
