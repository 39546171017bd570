/*
 * A one-argument function that accepts every sheet value by returning true; SheetState falls back
 * to its shared INSTANCE when no check is given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultStateChange extends ArityLambda<Boolean> implements Func1<SheetValue, Boolean> {
    public static final DefaultStateChange INSTANCE = new DefaultStateChange();

    public DefaultStateChange() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull SheetValue it) {
        ParameterChecks.checkNotNull(it, "");
        return Boolean.TRUE;
    }
}
