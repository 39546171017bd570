/*
 * A transition that carries loaded TransitionData; it passes null to its parent and returns the
 * stored data unchanged from getData.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DataLoaded extends EnterExitTransition {
    @NotNull
    public final TransitionData data;

    public DataLoaded(@NotNull TransitionData data) {
        super(null);
        this.data = data;
    }

    @Override
    @NotNull
    public TransitionData getData() {
        return this.data;
    }
}
