/*
 * Combines the cs4 and Owner contracts with a getter for a non-null yr4 state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Stateful extends cs4, Owner {
    @NotNull
    yr4 getState();
}
