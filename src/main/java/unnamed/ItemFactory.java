/*
 * Builds a non-null Item from an InteractionSource, an optional Composer and an int.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemFactory {
    @NotNull
    public Item createItem(@NotNull InteractionSource interactionSource, @Nullable Composer composer, int i);
}
