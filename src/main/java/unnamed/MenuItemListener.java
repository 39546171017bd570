/*
 * Two callbacks, each given the menu object and the MenuItem concerned.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemSelected(androidx.appcompat.view.menu.e menu, MenuItem item);

    void onMenuItemHighlighted(androidx.appcompat.view.menu.e menu, MenuItem item);
}
