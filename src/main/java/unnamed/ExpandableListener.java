package unnamed;

import android.view.View;

/**
 * Told when a button of an expandable dynamic-screen section is tapped.
 */
public interface ExpandableListener {

    void onExpandableItemClick(View view, ButtonData item);

}
