/*
 * Bundles a Drawable, an enabled flag and a ScaleType into one SealedContent value whose equality
 * and hash both use exactly these three fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableItem extends SealedContent {
    public final boolean enabled;
    @NotNull
    public final Drawable drawable;
    @NotNull
    public final ScaleType config;

    public DrawableItem(@NotNull Drawable drawable, boolean enabled, @NotNull ScaleType config) {
        super(null);
        this.drawable = drawable;
        this.enabled = enabled;
        this.config = config;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableItem)) {
            return false;
        }
        DrawableItem drawableItem = (DrawableItem) obj;
        // The drawables are compared through yo3.e, while config is compared by reference with ==
        // and enabled by value.
        if (yo3.e(this.drawable, drawableItem.drawable) && this.enabled == drawableItem.enabled && this.config == drawableItem.config) {
            return true;
        }
        return false;
    }

    @NotNull
    public final ScaleType getConfig() {
        return this.config;
    }

    @NotNull
    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order drawable, enabled, config with multiplier 31; for example
        // drawable hash 1, enabled true (Boolean hash 1231) and config hash 0 give
        // (1*31+1231)*31+0 = 39122.
        return this.config.hashCode() + ((Boolean.hashCode(this.enabled) + (this.drawable.hashCode() * 31)) * 31);
    }
}
