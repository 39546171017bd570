/*
 * Expandable side-menu list built from an ExpandableListData. The data-driven constructor runs its
 * steps in order: it reads the items, attaches an adapter over them, routes group taps to an
 * ItemClickListener, and applies the indicator and background style. onMeasure makes the list
 * measure to its full content height, so it can sit inside another scrolling container without
 * scrolling on its own.
 */
package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.ExpandableListData;
import unnamed.ExpandableSideMenuAdapter;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

public class ExpandableSideMenuList extends ExpandableListView {

    public List<DashboardModuleItem> items;
    public ExpandableListData menuData;
    public HashMap<String, Object> styleMap;
    public SideNavigation.ItemClickListener itemClickListener;

    /**
     * These AttributeSet constructors set no menuData or items, so group taps do nothing until
     * data is supplied some other way.
     */
    public ExpandableSideMenuList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableSideMenuList(Context context, CollectionItemData itemData) {
        super(context);
        // A height of 0 with weight 1 claims leftover space in a LinearLayout parent, but
        // onMeasure later replaces the height with the measured value.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        params.weight = 1;
        setLayoutParams(params);

        // The cast requires a CollectionItemData that is an ExpandableListData, or null.
        this.menuData = (ExpandableListData) itemData;

        // loadItems must run before setupAdapter, and loadStyle before applyBackground, because
        // each later step reads the field the earlier one fills.
        loadItems();
        setupAdapter();
        setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> onGroupClick(parent, v, groupPosition, id));
        setDividerHeight(0);
        hideIndicator();
        loadStyle();
        applyBackground();

    }


    public ExpandableSideMenuList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupAdapter() {
        // With null or empty items, no adapter is set and the list shows no groups.
        if (items != null && !items.isEmpty()) {
            ExpandableSideMenuAdapter adapter = new ExpandableSideMenuAdapter(getContext(), items);
            setAdapter(adapter);
        }

    }

    public void loadItems() {
        if (menuData != null) {
            items = menuData.getItems();
        }
    }

    public void setItemClickListener(SideNavigation.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Group positions index straight into items, which works because the adapter was built from
     * this same list; returning false keeps the default expand and collapse behaviour.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        if (items != null && itemClickListener != null) {
            DashboardModuleItem item = items.get(groupPosition);
            itemClickListener.onItemClicked(item);
        }
        return false;
    }

    public final void loadStyle() {
        if (null != menuData) {
            // The styles map is looked up by the data's own style key; a missing key leaves
            // styleMap null, which applyBackground tolerates.
            this.styleMap = (HashMap<String, Object>) menuData.getStyles().get(menuData.getStyleKey());
        }
    }


    public final void hideIndicator() {
        // The group indicator is removed only when the data turns it off; otherwise the platform
        // default stays.
        if (!menuData.isIndicatorVisible())
            setGroupIndicator(null);
    }


    public final void applyBackground() {
        if (null != styleMap && styleMap.containsKey("bgColor")) {
            String colorStr = (String) styleMap.get("bgColor");
            if (StringUtils.isNotEmpty(colorStr)) {
                ViewStyleUtils.applyBackgroundColor(this, colorStr, "bgColor");
            }
        }
    }

    // Measure with a very large AT_MOST height so all groups are laid out without inner scrolling
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // the remaining 30 bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes the parent lay out the whole
        // list.
        params.height = getMeasuredHeight();

    }

}
