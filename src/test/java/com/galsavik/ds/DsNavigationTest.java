/*
 * Checks the navigation widgets of the navigation sample layout: the bottom navigation's menu
 * built from its items, the header toolbar's title and action views, and the tab counts and
 * selected positions of the tabs and selector once their JSON is set.
 */
package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import com.galsavik.ds.avatar.Avatar;
import com.galsavik.ds.bottomnav.BottomNav;
import com.galsavik.ds.header.Header;
import com.galsavik.ds.selectors.Selector;
import com.galsavik.ds.tabs.Tabs;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AvatarKind;
import unnamed.NavItem;

/** Navigation widgets inflated from XML: their items come from JSON, selection from attributes. */
@RunWith(RobolectricTestRunner.class)
public class DsNavigationTest {
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_navigation, null);

    @Test
    public void bottomNavBuildsLabelledItemsWithActiveAndDisabled() {
        BottomNav nav = root.findViewById(R.id.sample_bottom_nav);
        Menu menu = nav.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Reports", menu.getItem(1).getTitle().toString());
        // getSelectedItemId returns 1, the index of the second item, "Reports"; the third item
        // comes out disabled.
        assertEquals(1, nav.getSelectedItemId());
        assertFalse(menu.getItem(2).isEnabled());
    }

    @Test
    public void bottomNavItemsAfterOneWithoutIconKeepTheirLabelAndState() {
        BottomNav nav = root.findViewById(R.id.sample_bottom_nav);
        // The item with a null icon is left out, so only two of three items reach the menu; the
        // items after it keep their own title, and the third argument true marks "More" as
        // disabled.
        nav.setItems(new ArrayList<>(Arrays.asList(new NavItem("Home", null, false),
                new NavItem("Reports", R.drawable.ic_success, false), new NavItem("More", R.drawable.ic_success, true))));
        Menu menu = nav.getMenu();
        assertEquals(2, menu.size());
        assertEquals("Reports", menu.getItem(0).getTitle().toString());
        assertTrue(menu.getItem(0).isEnabled());
        assertEquals("More", menu.getItem(1).getTitle().toString());
        assertFalse(menu.getItem(1).isEnabled());
    }

    @Test
    public void headerShowsLogoTitleUtilityIconsAndAvatar() {
        Header header = root.findViewById(R.id.sample_header);
        TextView title = header.findViewById(R.id.toolbar_item_tittle_text);
        assertEquals("HealthHub", title.getText().toString());

        Menu menu = ((Toolbar) header.findViewById(R.id.toolbar)).getMenu();
        assertEquals(3, menu.size());
        // The second toolbar item's action view carries the icon's name as its content
        // description.
        assertEquals("ic_mic", menu.getItem(1).getActionView().getContentDescription().toString());
        // The third item's action view is an Avatar of the Initials kind, and getAvatarInitials
        // returns the whole name given to it.
        Avatar avatar = (Avatar) menu.getItem(2).getActionView();
        assertEquals(AvatarKind.Initials, avatar.getAvatarKind());
        assertEquals("Jane Doe", avatar.getAvatarInitials());
    }

    @Test
    public void tabsAndSelectorBuildOneTabPerJsonItem() {
        Tabs tabs = root.findViewById(R.id.sample_tabs);
        tabs.setSelectorJson("[{\"label\":\"Day\"},{\"label\":\"Week\"},{\"label\":\"Month\"}]");
        // The tab count equals the length of the JSON array; the selected position comes from XML,
        // 1 for the tabs and 0 for the selector.
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());

        Selector selector = root.findViewById(R.id.sample_selector);
        selector.setSelectorJson("[{\"label\":\"kg\"},{\"label\":\"lb\"}]");
        assertEquals(2, selector.getTabCount());
        assertEquals(0, selector.getSelectedTabPosition());
    }
}
