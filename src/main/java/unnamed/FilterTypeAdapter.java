/*
 * Holds two separate selections. selectedPosition is a row index for the highlight, and
 * selectedIds holds type ids for the check marks, so after setItems reorders the list the checks
 * follow their types and the highlight stays on the index. Every mutator of either selection calls
 * notifyDataSetChanged; setItems does not, so a caller must refresh the list after it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the pharmacy filter types: the selected row is highlighted, and types with chosen
 * values (by type id) show a check.
 */
public class FilterTypeAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<ServiceFilter> items = new ArrayList<>();
    public final Set<Integer> selectedIds = new HashSet<>();
    /**
     * -1 highlights no row, since no position equals it.
     */
    public int selectedPosition = -1;
    public int scrollPosition;

    public FilterTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items across setItems.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.text_with_check_service_list, parent, false);
        }
        TextView titleView = view.findViewById(R.id.text);
        ImageView checkView = view.findViewById(R.id.check);
        ServiceFilter filter = items.get(position);
        titleView.setText(StringUtils.capitalizeWords(filter.getTitle()));
        // Colour and check visibility are set on every call, including the off case, so a recycled
        // row keeps no other row's highlight or check.
        titleView.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.action_bar_color : R.color.noramal_text_color));
        checkView.setVisibility(selectedIds.contains(filter.getTypeId()) ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setItems(List<ServiceFilter> filters) {
        items.clear();
        // A null list leaves the adapter empty.
        if (filters != null) {
            items.addAll(filters);
        }
    }

    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void addSelectedId(int filterTypeId) {
        // A Set, so marking a type twice keeps one entry, and one removeSelectedId clears it.
        selectedIds.add(filterTypeId);
        notifyDataSetChanged();
    }

    public void removeSelectedId(int filterTypeId) {
        selectedIds.remove(filterTypeId);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
