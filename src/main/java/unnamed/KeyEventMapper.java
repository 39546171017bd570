/*
 * Translates a key event into a KeyAction, or null when it yields none.
 */
package unnamed;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyEventMapper {
    @Nullable
    KeyAction mapKeyEvent(@NotNull KeyEvent keyEvent);
}
