/*
 * Adapts a list of health parameter groups to a list view, one HealthChartGroupView per row filled
 * through setValue. Each group's id serves both as the row id and as the key getPositionForGroup
 * searches by.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Lists health parameter groups, one HealthChartGroupView per group.
 */
public class ParamGroupAdapter extends BaseAdapter {
    public final Context context;
    public final List<ParamGroup> groups;

    public ParamGroupAdapter(Context context, List<ParamGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getPositionForGroup then returns -1.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public ParamGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a HealthChartGroupView.
        HealthChartGroupView view = convertView instanceof HealthChartGroupView
                ? (HealthChartGroupView) convertView : new HealthChartGroupView(context);
        view.setValue(groups.get(position));
        return view;
    }

    /** The row of the group with the given id (type), or -1. */
    public int getPositionForGroup(int groupType) {
        // Linear search; with duplicate ids the first matching row wins.
        for (int i = 0; i < getCount(); i++) {
            if (groups.get(i).getId() == groupType) {
                return i;
            }
        }
        return -1;
    }
}
