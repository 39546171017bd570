/*
 * Adds and removes drawables on the overlay of the host view. The overlay is fetched once at
 * construction, so every call reaches that same overlay object.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayWrapper implements hy8 {

    public final ViewOverlay overlay;

    public ViewOverlayWrapper(View hostView) {
        this.overlay = hostView.getOverlay();
    }

    @Override
    public void a(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void b(Drawable drawable) {
        overlay.remove(drawable);
    }
}
