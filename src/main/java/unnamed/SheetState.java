/*
 * Holds a bottom sheet's swipeable state, which moves between Collapsed and Expanded, on top of
 * SwipeState with an animation spec and a confirm-state-change check. The constructor builds a
 * ScrollConnection tied to this state, and collapse and expand animate to their target value as
 * suspending calls. The Companion builds a StateSaver that stores the current value and rebuilds a
 * SheetState with the given spec and check.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SheetState extends SwipeState<SheetValue> {

    @NotNull
    public static final SheetState.Companion companion = new SheetState.Companion(null);

    @NotNull
    public final ScrollConnection scrollConnection;

    public SheetState(SheetValue sheetValue, AnimSpec animSpec, Func1 func1, int i, ConstructorMarker constructorMarker) {
        // Bit 2 of i marks an omitted animation spec, replaced by SwipeDefaults' spec. Bit 4 marks
        // an omitted check, replaced by DefaultStateChange; for example, i = 6 replaces both.
        this(sheetValue, (i & 2) != 0 ? SwipeDefaults.INSTANCE.getAnimationSpec() : animSpec, (i & 4) != 0 ? DefaultStateChange.INSTANCE : func1);
    }

    public SheetState(@NotNull SheetValue initialValue, @NotNull AnimSpec<Float> animationSpec, @NotNull Func1<? super SheetValue, Boolean> confirmStateChange) {
        super(initialValue, animationSpec, confirmStateChange);
        ParameterChecks.checkNotNull(initialValue, "initialValue");
        ParameterChecks.checkNotNull(animationSpec, "animationSpec");
        ParameterChecks.checkNotNull(confirmStateChange, "confirmStateChange");
        // Built only after the superclass setup and the null checks have finished.
        this.scrollConnection = SwipeScrollConnections.forState(this);
    }

    @Nullable
    public final Object collapse(@NotNull Completion<? super UnitValue> continuation) {
        Object j = SwipeState.animateToWithDefaults(this, SheetValue.Collapsed, null, continuation, 2, null);
        // A suspended animation hands the suspension marker back to the caller; otherwise the call
        // has finished and UnitValue is returned.
        return j == SuspendMarkers.getSuspended() ? j : UnitValue.INSTANCE;
    }

    @Nullable
    public final Object expand(@NotNull Completion<? super UnitValue> continuation) {
        Object j = SwipeState.animateToWithDefaults(this, SheetValue.Expanded, null, continuation, 2, null);
        return j == SuspendMarkers.getSuspended() ? j : UnitValue.INSTANCE;
    }

    @NotNull
    public final ScrollConnection getScrollConnection() {
        return this.scrollConnection;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        @NotNull
        public final StateSaver<SheetState, ?> create(@NotNull AnimSpec<Float> animationSpec, @NotNull Func1<? super SheetValue, Boolean> confirmStateChange) {
            ParameterChecks.checkNotNull(animationSpec, "animationSpec");
            ParameterChecks.checkNotNull(confirmStateChange, "confirmStateChange");
            return StateSavers.create(SheetStateSaver.INSTANCE, new SheetStateFactory(animationSpec, confirmStateChange));
        }
    }

    public final boolean isCollapsed() {
        return getCurrentValue() == SheetValue.Collapsed;
    }

    public final boolean isExpanded() {
        return getCurrentValue() == SheetValue.Expanded;
    }
}
