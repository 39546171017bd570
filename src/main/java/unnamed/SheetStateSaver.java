/*
 * The saving half of SheetState's StateSaver. It null-checks the save scope and the state, then
 * returns only the sheet's current value, which SheetStateFactory later turns back into a state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SheetStateSaver extends ArityLambda<SheetValue> implements Func2<SaveScope, SheetState, SheetValue> {
    public static final SheetStateSaver INSTANCE = new SheetStateSaver();

    public SheetStateSaver() {
        super(2);
    }

    @Override
    @Nullable
    public final SheetValue invoke(@NotNull SaveScope Saver, @NotNull SheetState it) {
        ParameterChecks.checkNotNull(Saver, "$this$Saver");
        ParameterChecks.checkNotNull(it, "");
        return it.getCurrentValue();
    }
}
