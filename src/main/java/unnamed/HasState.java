/*
 * Lets an object expose its current State through a non-null getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface HasState {
    @NotNull
    State getState();
}
