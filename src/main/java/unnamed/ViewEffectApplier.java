/*
 * Stateless singleton that sets a View's render effect from an optional holder.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewEffectApplier {
    @NotNull
    public static final ViewEffectApplier INSTANCE = new ViewEffectApplier();

    public final void applyRenderEffect(@NotNull View view, @Nullable RenderEffectHolder renderEffectHolder) {
        yo3.j(view, "view");
        // A null holder passes null, which clears any effect already on the view.
        view.setRenderEffect(renderEffectHolder != null ? renderEffectHolder.toRenderEffect() : null);
    }
}
