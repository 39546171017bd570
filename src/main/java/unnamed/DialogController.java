/*
 * Contract for a dismissible dialog with a required title and action, an optional subtitle, and a
 * confirm callback.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DialogController {

    void dismiss();

    @NotNull
    String getTitle();

    @Nullable
    String getSubtitle();

    @NotNull
    DialogAction getAction();

    void onConfirm();
}
