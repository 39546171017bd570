/*
 * Binds a list of filter options to checkable rows and keeps the checked option ids in one set,
 * selectedIds. getView takes each row's check mark from that set, and a row tap runs toggleContent
 * and then tells the listener. toggleContent and clearSelections change the set in place and
 * redraw the list, so a set handed in through setSelectedIds sees every change. setItems only
 * swaps the contents, so the caller must refresh the list after calling it.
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
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the values of one pharmacy filter type. Tapping a row toggles it (in single-select mode
 * the others are cleared) and reports it to the listener. getSelectedId is the type shown.
 */
public class FilterValueAdapter extends BaseAdapter {

    /**
     * Called after the tap has already toggled the option, so the content's selected flag already
     * holds its new state.
     */
    public interface FilterValueListener {
        void onContentSelected(FilterContent content);
    }

    public final Context context;
    public final LayoutInflater inflater;
    public final FilterValueListener listener;
    public final List<FilterContent> items = new ArrayList<>();
    /**
     * The checked option ids. getView goes by this set over each content's own selected flag.
     */
    public Set<Integer> selectedIds = new HashSet<>();
    /**
     * Stays -1 until setFilterTypeId is called; getSelectedId returns it unchanged.
     */
    public int filterTypeId = -1;
    /**
     * False by default, so a new adapter is single-select.
     */
    public boolean multiSelectable;

    public FilterValueAdapter(Context context, FilterValueListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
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
        // Positions double as ids, so after setItems the same id can name a different option.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.text_with_check_service_list, parent, false);
        }
        TextView titleView = view.findViewById(R.id.text);
        ImageView checkView = view.findViewById(R.id.check);
        final FilterContent content = items.get(position);
        titleView.setText(content.getLabel());
        // Overwrites the content's flag from the set on every bind, keeping the two in step.
        boolean selected = selectedIds.contains(content.getOptionId());
        content.setSelected(selected);
        checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind, so a recycled row reports the content it now
        // shows.
        view.setOnClickListener(v -> {
            toggleContent(content);
            if (listener != null) {
                listener.onContentSelected(content);
            }
        });
        return view;
    }

    public void setItems(List<FilterContent> contents) {
        items.clear();
        if (contents != null) {
            items.addAll(contents);
        }
    }

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public int getSelectedId() {
        return filterTypeId;
    }

    public void setMultiSelectable(boolean multiSelectable) {
        this.multiSelectable = multiSelectable;
    }

    /**
     * A null set becomes a new empty set, so later contains, add and clear calls never meet null.
     */
    public void setSelectedIds(Set<Integer> ids) {
        selectedIds = ids == null ? new HashSet<>() : ids; // the screen's own set, which Done returns
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Single-select with {4}: tapping 7 clears the set, then adds 7, giving {7}. Tapping 7 again
     * removes it and leaves nothing checked. Multi-select with {4}: tapping 7 gives {4, 7}.
     */
    public void toggleContent(FilterContent content) {
        int id = content.getOptionId();
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
            content.setSelected(false);
        } else {
            if (!multiSelectable) {
                selectedIds.clear();
                for (FilterContent item : items) {
                    item.setSelected(false);
                }
            }
            selectedIds.add(id);
            content.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void clearSelections() {
        selectedIds.clear();
        for (FilterContent item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
