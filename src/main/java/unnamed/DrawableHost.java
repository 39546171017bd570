/*
 * Target that takes a Drawable and its bounds, and reports whether it is attached.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
    void setBounds(int left, int top, int right, int bottom);
    void setDrawable(Drawable drawable);

    boolean isAttached();
}
