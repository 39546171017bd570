/*
 * Density that also reports the current layout direction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LayoutDirectionOwner extends Density {
    @NotNull
    LayoutDirection getLayoutDirection();
}
