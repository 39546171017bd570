package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * onAction receives a non-null Refreshable; onDismiss takes no arguments.
 */
public interface SessionCallbacks extends Owner {
    void onAction(@NotNull Refreshable saveLogic);

    void onDismiss();
}
