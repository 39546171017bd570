package unnamed;

import android.view.View;

/**
 * Told when the delete mark of a removable item (a selected filter, a user chip) is tapped; the
 * item passes itself.
 */
public interface DeleteListener {
    void onDelete(View view);
}
