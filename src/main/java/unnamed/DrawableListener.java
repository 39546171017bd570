/*
 * Receives a callback when a drawable is shown and another when it is hidden.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
   void onDrawableShown(Drawable drawable);

   void onDrawableHidden(Drawable drawable);
}
