package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A row of the My Reports item bottom sheet: type 0 is the header (the item's name), 1 a plain
 * action, 2 the bookmark toggle, highlighted when the item is already bookmarked.
 */
public class ActionItem {

    private String title;
    private String subtitle;
    private Drawable icon;
    private String iconUrl;
    private int type;
    private boolean highlighted;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public Drawable getIconDrawable() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isHighlighted() { return highlighted; }
    public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
}
