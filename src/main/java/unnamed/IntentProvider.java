package unnamed;

import android.content.Intent;

/**
 * Builds the intent of the next screen; dispose releases what it holds.
 */
public interface IntentProvider<T> {
    Intent createIntent();

    void dispose();
}
