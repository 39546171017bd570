/*
 * Maps MenuItemCore and SubMenuCore objects to wrappers. Each wrapper is created once and cached,
 * so the same core object always gets the same wrapper until the cache is cleared. Items of any
 * other type are returned unchanged. The remove methods drop cached item wrappers by group or by
 * id, and clearCache empties both caches.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Base class for wrappers for Menu support lib. classes.
 */
public abstract class MenuWrapper {

    public final Context context;

    /**
     * Both caches stay null until a wrapper of their kind is first requested. Every method checks
     * for null before using them.
     */
    public UriCacheMapAlias<MenuItemCore, MenuItem> menuItemCache;
    public UriCacheMapAlias<SubMenuCore, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof MenuItemCore) {
            MenuItemCore menuItemImpl = (MenuItemCore) menuItem;

            if (menuItemCache == null) {
                menuItemCache = new UriCacheMapAlias<>();
            }
            MenuItem wrapper = menuItemCache.get(menuItemImpl);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper(context, menuItemImpl);
                menuItemCache.put(menuItemImpl, wrapper);
            }
            return wrapper;
        }
        return menuItem;
    }

    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof SubMenuCore) {
            SubMenuCore subMenuImpl = (SubMenuCore) subMenu;

            if (subMenuCache == null) {
                subMenuCache = new UriCacheMapAlias<>();
            }
            SubMenu wrapper = subMenuCache.get(subMenuImpl);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper(this.context, subMenuImpl);
                subMenuCache.put(subMenuImpl, wrapper);
            }
            return wrapper;
        }

        return subMenu;
    }

    public final void clearCache() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeItemsByGroup(int groupId) {
        if (menuItemCache == null) {
            return;
        }

        // The index advances only when nothing was removed, because removing at i shifts the next
        // entry into slot i. For example, with groups [1, 1, 2] and groupId 1, both removals
        // happen at index 0 and the loop ends after checking group 2.
        for (int i = 0; i < menuItemCache.size(); ) {
            MenuItem item = menuItemCache.valueAt(i);
            if (item.getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // Decrement the counter so that we don't skip the next item
                i--;
            }
            i++;
        }
    }

    public final void removeItemById(int id) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            MenuItem item = menuItemCache.valueAt(i);
            if (item.getItemId() == id) {
                menuItemCache.removeAt(i);
                // Stops at the first match, so each call removes at most one cached wrapper even
                // if several share the id.
                break;
            }
        }
    }
}
