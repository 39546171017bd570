/*
 * Exposes a layout scope's type, its layout direction and whether it is enabled.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LayoutScope {
    @NotNull LayoutScopeType getLayoutScopeType();
    @NotNull
    Direction getLayoutDirection();
    boolean isEnabled();
}
