package unnamed;

import androidx.compose.runtime.RecomposeScope;
import org.jetbrains.annotations.NotNull;

/**
 * onAction receives a non-null RecomposeScope; onDismiss takes no arguments.
 */
public interface SessionCallbacks extends Owner {
    void onAction(@NotNull RecomposeScope saveLogic);

    void onDismiss();
}
