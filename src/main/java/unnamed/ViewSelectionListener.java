/*
 * Extends DrawableListener with callbacks for a view being selected and deselected.
 */
package unnamed;

import android.view.View;

public interface ViewSelectionListener extends DrawableListener {
    void onViewSelected(View mSelectedView);

    void onViewDeselected(View mSelectedView);
}
