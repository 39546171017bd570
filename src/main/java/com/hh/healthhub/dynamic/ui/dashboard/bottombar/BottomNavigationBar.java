package com.hh.healthhub.dynamic.ui.dashboard.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiRequest2;
import unnamed.ApiUrls;
import unnamed.AuthRequest;
import unnamed.BottomBarLoadCallback;
import unnamed.BottomBarTab;
import unnamed.Consent;
import unnamed.DashboardModuleItem;
import unnamed.Logger3;
import unnamed.UserSession;

/**
 * The home screen's bottom bar: one equal-width tab per module item of the user's bar, loaded
 * from the backend for the bar's key. A tap on a tab selects it and tells the select listener
 * (position, title, item); a tap on the selected tab tells the reselect listener.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(int position, String name, DashboardModuleItem selection);
    }

    public interface OnReselectListener {
        void onReselect(int position, String name);
    }

    private final List<DashboardModuleItem> moduleItems = new ArrayList<>();
    private OnSelectListener selectListener;
    private OnReselectListener reselectListener;
    private BottomBarLoadCallback.LoadSuccessListener loadSuccessListener;
    private int selectedPosition = -1;
    /** A tab asked for before the tabs were loaded; it is opened once they are. */
    private int pendingPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnReselectListener(OnReselectListener listener) {
        this.reselectListener = listener;
    }

    public void setLoadSuccessCallBack(BottomBarLoadCallback.LoadSuccessListener listener) {
        this.loadSuccessListener = listener;
    }

    /** The bar's own tab for the key: the page whose items are the bar's tabs. */
    public BottomBarTab resolveTab(Context context, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        BottomBarTab tab = new BottomBarTab();
        tab.setId(key);
        tab.setUrl(ApiUrls.BOTTOM_BAR_URL);
        tab.setType("Native");
        return tab;
    }

    /**
     * Loads the tabs of the bar's page and shows them; true when the load was started. The tabs
     * replace the current ones only when the reply has them.
     */
    public boolean selectBottomBarItem(BottomBarTab tab) {
        if (tab == null || tab.getUrl() == null) {
            return false;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", tab.getId());
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject contents = json.optJSONObject("contents");
                JSONArray items = contents != null ? contents.optJSONArray("items") : json.optJSONArray("items");
                if (items != null) {
                    List<DashboardModuleItem> tabs = new Gson().fromJson(items.toString(),
                            new TypeToken<List<DashboardModuleItem>>() { }.getType());
                    setItems(tabs);
                }
            }

            @Override
            public void onError(String message, Exception exception) {
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(tab.getUrl(), params));
        return true;
    }

    /** Shows one tab per item, keeping the selected position when it still exists. */
    public void setItems(List<DashboardModuleItem> tabs) {
        moduleItems.clear();
        removeAllViews();
        if (tabs != null) {
            moduleItems.addAll(tabs);
        }
        for (int i = 0; i < moduleItems.size(); i++) {
            final int position = i;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cell.setText(moduleItems.get(i).getTitle());
            cell.setOnClickListener(v -> onTabClicked(position));
            addView(cell);
        }
        if (selectedPosition >= moduleItems.size()) {
            selectedPosition = -1;
        }
        if (pendingPosition >= 0 && pendingPosition < moduleItems.size()) {
            int position = pendingPosition;
            pendingPosition = -1;
            selectTab(position, true);
        } else if (selectedPosition >= 0) {
            selectTab(selectedPosition, false);
        }
        if (loadSuccessListener != null) {
            loadSuccessListener.onLoadSuccess(moduleItems);
        }
    }

    private void onTabClicked(int position) {
        if (position == selectedPosition) {
            if (reselectListener != null) {
                reselectListener.onReselect(position, getCurrentTabName());
            }
        } else {
            selectTab(position, true);
        }
    }

    /**
     * Marks the tab selected; with notify the select listener is told. A tab past the loaded ones
     * is kept and opened when the tabs arrive.
     */
    public void selectTab(int position, boolean notify) {
        if (position < 0) {
            return;
        }
        if (position >= moduleItems.size()) {
            pendingPosition = position;
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.setSelected(i == position);
            cell.setAlpha(i == position ? 1f : 0.6f);
        }
        if (notify && selectListener != null) {
            selectListener.onSelect(position, getCurrentTabName(), moduleItems.get(position));
        }
    }

    public List<DashboardModuleItem> getModuleItemList() {
        return moduleItems;
    }

    /** The selected tab's title; "" when none is selected. */
    public String getCurrentTabName() {
        if (selectedPosition < 0 || selectedPosition >= moduleItems.size()) {
            return "";
        }
        String title = moduleItems.get(selectedPosition).getTitle();
        return title == null ? "" : title;
    }
}
