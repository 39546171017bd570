/*
 * Callbacks for key events, ready EditCommand lists, inset changes and page changes; every object
 * argument is non-null.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KeyEventCallback {
    void onKeyEvent(@NotNull KeyEvent keyEvent);

    void onItemsReady(@NotNull List<? extends EditCommand> commands);

    void onInsetsChanged(@NotNull Insets insets);

    void onPageChanged(int i);
}
