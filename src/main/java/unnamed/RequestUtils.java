/*
 * Helpers for image requests: a shared default options object, a rule deciding whether a request
 * may use inexact sizing, and drawable resolution that picks an explicit drawable, then a resource
 * id, then a fallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestUtils {

    @NotNull
    public static final ImageOptions defaultOptions = new ImageOptions(null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, 32767, null);

    /**
     * EXACT gives false and INEXACT gives true; AUTOMATIC decides from where the size comes from.
     */
    public static final boolean usesInexactSizing(@NotNull RequestSource source) {
        boolean result;
        switch (source.getPrecision()) {
            case EXACT:
                result = false;
                break;
            case INEXACT:
                result = true;
                break;
            case AUTOMATIC:
                // AUTOMATIC is inexact in two cases: no size source was defined and the size
                // source is an error source, or the target's view is an ImageView and is the very
                // same view the size source measures.
                if (!(source.getDefined().getSizeSource() == null && source.getSizeSource() instanceof ErrorRequestSource) && !(source.getTarget() instanceof ViewProvider && source.getSizeSource() instanceof ViewTargetSource && ((ViewProvider)source.getTarget()).getView() instanceof ImageView && ((ViewProvider)source.getTarget()).getView() == ((ViewTargetSource)source.getSizeSource()).getView())) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            default:
                throw new IllegalStateError();
        }

        return result;
    }


    @NotNull
    public static final ImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    @Nullable
    public static final Drawable resolveDrawable(@NotNull RequestSource source, @Nullable Drawable fromDrawable, @Nullable Integer fromResId, @Nullable Drawable fallback) {
        if (fromDrawable != null) {
            return fromDrawable;
        } else if (fromResId != null) {
            return fromResId == 0 ? null : DrawableUtils2.getDrawable(source.getContext(), fromResId);
        } else {
            return fallback;
        }
    }
}
