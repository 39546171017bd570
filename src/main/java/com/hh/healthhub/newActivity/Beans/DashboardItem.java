/*
 * Plain public-field record for one dashboard entry, with icon, title, counts, selection flag and
 * id, and no behavior or checks.
 */
package com.hh.healthhub.newActivity.Beans;

import android.graphics.drawable.Drawable;

public class DashboardItem {

    public Drawable icon;
    public String title;
    public int count;
    public String systemName;
    public String description;
    public boolean isSelected;
    public int id;
    public int totalCount;
    public int showCount;
}
