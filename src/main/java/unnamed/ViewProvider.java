/*
 * Target2 that also exposes its view, typed as a given View subtype.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewProvider<T extends View> extends Target2 {
   @NotNull
   T getView();
}
