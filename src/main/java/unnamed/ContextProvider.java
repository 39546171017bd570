package unnamed;

import android.content.Context;

/**
 * Supplies a Context through getContext.
 */
public interface ContextProvider {
    Context getContext();
}
