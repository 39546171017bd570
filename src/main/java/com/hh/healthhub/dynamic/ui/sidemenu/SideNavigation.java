/*
 * Vertical side-navigation container that implements SideMenuView and builds its children from a
 * SideMenuData in renderMenu. renderMenu first applies the "hamburger_style" background, then adds
 * one child view for each item according to its type string, matched without regard to case.
 * Listeners must be set with setListeners before rendering, because each child receives them when
 * it is created. reload removes all children and asks the presenter to load the menu again.
 */
package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;

import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionItemData;
import unnamed.CollectionClickListener;
import unnamed.DashboardModuleItem;
import unnamed.TileAdapter;
import unnamed.SideMenuData;
import unnamed.SideMenuPresenter;
import unnamed.SideMenuPresenterImpl;
import unnamed.SideMenuView;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

public class SideNavigation extends LinearLayout implements SideMenuView {


    public interface ItemClickListener {
        void onItemClicked(DashboardModuleItem item);
    }

    public SideMenuPresenter presenter;
    public SideNavigationProfileView profileView;
    public ItemClickListener itemClickListener;
    public HashMap<String, Object> styleMap;
    public TileAdapter.ItemListener listViewListener;
    public CollectionClickListener collectionListener;
    public SideMenuFooter footer;

    /**
     * Only this constructor creates the presenter that reload depends on and sets the vertical
     * orientation.
     */
    public SideNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new SideMenuPresenterImpl(this);
        setOrientation(VERTICAL);
    }

    public SideNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderMenu(SideMenuData menuData) {

        readStyle(menuData);
        applyBackground();

        Map<String, CollectionItemData> items = menuData.getItems();
        if (null != items && !items.isEmpty()) {
            // Children are added in the map's key iteration order, so the order on screen depends
            // on the map implementation supplied by SideMenuData.
            for (String key : items.keySet()) {

                CollectionItemData itemData = items.get(key);
                if (itemData != null) {
                    if (itemData.getType().equalsIgnoreCase("text_list")) {
                        addExpandableList(itemData);
                    } else if (itemData.getType().equalsIgnoreCase("profile_panel")) {
                        addProfile(itemData);
                    } else if (itemData.getType().equalsIgnoreCase("list_footer")) {
                         // addFooter must come first, because bindFooter works only on the footer
                         // field it sets.
                         addFooter();
                        bindFooter(itemData);
                    } else if(itemData.getType().equalsIgnoreCase("family_profile_container")){
                        SideNavigationProfileViewNew snpvn = new SideNavigationProfileViewNew(getContext(),itemData);
                        snpvn.setOnHamburgerProfileClickListener(itemClickListener);
                        addView(snpvn);
                    } else if(itemData.getType().equalsIgnoreCase("list")){
                        addView(new DynamicListView(getContext(),itemData,listViewListener));
                    } else {
                        // Any type not matched above falls through to a horizontal collection
                        // view.
                        addView(new CollectionHorizontalView(getContext(), itemData, collectionListener));
                    }
                }
            }
        }

    }

    public final void addFooter() {
        footer = new SideMenuFooter(getContext());
        addView(footer);
    }

    public final void addExpandableList(CollectionItemData itemData) {
        ExpandableSideMenuList listView = new ExpandableSideMenuList(getContext(), itemData);
        // The listener is copied into the child at this moment; a later setListeners call does not
        // reach lists that are already built.
        listView.setItemClickListener(itemClickListener);

        addView(listView);
    }

    public final void addProfile(CollectionItemData itemData) {
        profileView = new SideNavigationProfileView(getContext(), itemData);
        profileView.setOnHamburgerProfileClickListener(itemClickListener);
        addView(profileView);
    }


    public final void applyBackground() {
        if (null != styleMap && styleMap.containsKey("bgColor")) {
            String colorStr = (String) styleMap.get("bgColor");
            if (StringUtils.isNotEmpty(colorStr)) {
                ViewStyleUtils.applyBackgroundColor(this, colorStr, "bgColor");
            }
        }
    }

    public final void bindFooter(CollectionItemData data) {
        if (footer != null) {
            footer.bind(data);
        }
    }

    public void reload(Context context) {
        // Children are cleared before loading, so a repeated reload does not stack duplicate
        // menus.
        removeAllViews();
        presenter.loadMenu(context);
    }


    public final void readStyle(SideMenuData data) {
        if (data != null) {
            // A missing "hamburger_style" entry leaves styleMap null, and applyBackground then
            // skips the background.
            this.styleMap = (HashMap<String, Object>) data.getStyles().get("hamburger_style");
        }
    }

    public void setListeners(ItemClickListener l, TileAdapter.ItemListener viewListener, CollectionClickListener collectionListener) {
        this.itemClickListener = l;
        this.listViewListener = viewListener;
        this.collectionListener = collectionListener;
    }
}
