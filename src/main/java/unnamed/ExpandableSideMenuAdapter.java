/*
 * Adapts a list of DashboardModuleItem for an expandable list, with each item as a group that has
 * no children. Each group is drawn as a padded TextView showing the item's title parsed as HTML.
 * The child methods return placeholders because getChildrenCount returns 0 for every group.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the expandable side menu: one group per menu item, showing its title (HTML); the items
 * have no child rows.
 */
public class ExpandableSideMenuAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<DashboardModuleItem> items;

    public ExpandableSideMenuAdapter(Context context, List<DashboardModuleItem> items) {
        this.context = context;
        // A null list becomes an empty one, so counts and lookups never meet null. A non-null list
        // is kept by reference, so later changes the caller makes to it are seen by this adapter.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so an id identifies a row only until the
        // list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView; any other view is replaced by a new
        // TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The value ViewStyleUtils.parseDimension returns for "16" in "dp", truncated to int, pads
        // all four sides.
        int padding = (int) ViewStyleUtils.parseDimension("16", "dp");
        row.setPadding(padding, padding, padding, padding);
        String title = items.get(groupPosition).getTitle();
        // A null title is shown as empty text instead of being passed to fromHtml.
        row.setText(title == null ? "" : DeviceUtils.fromHtml(title));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A placeholder: groups report no children, so this view is built from no data.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
