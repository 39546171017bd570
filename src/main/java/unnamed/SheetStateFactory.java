/*
 * Restores a SheetState from a saved sheet value. It captures an animation spec and a
 * confirm-state-change check, and each invoke builds a new SheetState from the given value with
 * them; SheetState.Companion pairs it with SheetStateSaver.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SheetStateFactory extends ArityLambda<SheetState> implements Func1<SheetValue, SheetState> {
    public final AnimSpec<Float> animationSpec;
    public final Func1<SheetValue, Boolean> confirmStateChange;

    @SuppressWarnings("unchecked")
    public SheetStateFactory(AnimSpec<Float> animSpec, Func1<? super SheetValue, Boolean> func1) {
        super(1);
        this.animationSpec = animSpec;
        this.confirmStateChange = (Func1<SheetValue, Boolean>) func1;
    }

    @Override
    @Nullable
    public final SheetState invoke(@NotNull SheetValue it) {
        ParameterChecks.checkNotNull(it, "");
        return new SheetState(it, this.animationSpec, this.confirmStateChange);
    }
}
