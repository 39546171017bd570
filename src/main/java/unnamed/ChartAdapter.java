package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;

/**
 * Rows of the health-chart list: one {@link HealthChartItemView} per chart parameter of the
 * group being shown.
 */
public class ChartAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChartEntry> items;
    private int groupId;

    public ChartAdapter(Context context, List<ChartEntry> items) {
        this.context = context;
        this.items = items;
    }

    /** The parameter group the rows belong to; each row opens its details with this group id. */
    public void setDisplayIds(int groupId) {
        this.groupId = groupId;
    }

    /** Row of the parameter with this id, or -1 when it is not in the list. */
    public int findPosition(int paramId) {
        for (int i = 0; i < items.size(); i++) {
            ChartEntry entry = items.get(i);
            if (entry != null && entry.getParamId() == paramId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChartEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HealthChartItemView view = convertView instanceof HealthChartItemView
                ? (HealthChartItemView) convertView : new HealthChartItemView(context);
        view.setGroupId(groupId);
        view.setValue(getItem(position));
        return view;
    }
}
