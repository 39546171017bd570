/*
 * Keeps three state objects made by bp7.h: valueState and initialState both start at the given
 * value, and flagState starts at false. Only valueState can be read here; the setters change
 * valueState and flagState.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StateHolder<S> {

    @NotNull
    public final rv4 valueState;
    @NotNull
    public final rv4 initialState;
    @NotNull
    public final rv4 flagState;

    public final S getValueState() {
        return (S) this.valueState.getValue();
    }

    public final void setValueState(S value) {
        this.valueState.setValue(value);
    }

    public final void setFlagState(boolean value) {
        this.flagState.setValue(value);
    }

    public StateHolder(S initialValue) {
        super();
        this.valueState = bp7.h(initialValue, null, 2, null);
        this.initialState = bp7.h(initialValue, null, 2, null);
        this.flagState = bp7.h(false, null, 2, null);
    }
}
