/*
 * Supplies the host Window, declared non-null, through a single method.
 */
package unnamed;

import android.view.Window;

import org.jetbrains.annotations.NotNull;

public interface WindowProvider {
    @NotNull
    Window getHostWindow();
}
