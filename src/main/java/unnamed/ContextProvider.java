package unnamed;

import android.content.Context;

/**
 * Supplies a Context through getContext2.
 */
public interface ContextProvider {
    Context getContext2();
}
