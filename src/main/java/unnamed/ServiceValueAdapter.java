/*
 * Lists one filter's values as check-mark rows, whose checked state comes from selectedIds and not
 * from each content's own flag. A row tap goes only to onContentSelected. toggleContent, when
 * called, updates the set, brings the content's selected flag in line with it and calls
 * onContentToggled. clearAll empties the set, unchecks every content and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The values of one service-list filter, each with a check mark. A tapped row goes to the
 * listener's onContentSelected; toggleContent then flips it in the selected set and reports it
 * through onContentToggled.
 */
public class ServiceValueAdapter extends BaseAdapter {

    public interface ContentListener {
        void onContentSelected(FilterContent content);

        void onContentToggled(FilterContent content);
    }

    public final Context context;
    public final ContentListener listener;
    /**
     * setContents keeps the caller's list itself, and a null list becomes an empty one; it does
     * not redraw the rows.
     */
    public List<FilterContent> contents = new ArrayList<>();
    /**
     * Ids of the checked values. setSelectedIds stores the given set itself, so toggles and
     * clearAll change the caller's set too.
     */
    public Set<Integer> selectedIds = new HashSet<>();
    public int filterId;

    public ServiceValueAdapter(Context context, ContentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setContents(List<FilterContent> contents) {
        this.contents = contents == null ? new ArrayList<>() : contents;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(Set<Integer> selectedIds) {
        this.selectedIds = selectedIds == null ? new HashSet<>() : selectedIds; // the screen's own set, which Done returns
    }

    public void toggleContent(FilterContent content) {
        // remove returns false when the id was absent, so one call adds a missing id and removes a
        // present one; with {3}, toggling 3 leaves {} and toggling 5 leaves {3, 5}.
        if (!selectedIds.remove(content.filterId)) {
            selectedIds.add(content.filterId);
        }
        // The flag is read back from the set, so it matches whichever branch ran.
        content.selected = selectedIds.contains(content.filterId);
        // No notifyDataSetChanged here; redrawing the check mark is left to the listener.
        listener.onContentToggled(content);
    }

    public void clearAll() {
        // The set is cleared in place, so a caller holding it sees it empty too.
        selectedIds.clear();
        for (FilterContent content : contents) {
            content.selected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public FilterContent getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A value's filterId is both its row id and its key in selectedIds.
        return contents.get(position).filterId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        final FilterContent content = getItem(position);
        row.setText(content.name);
        // The check mark follows the set, so a content whose selected flag disagrees still shows
        // the set's state.
        row.setChecked(selectedIds.contains(content.filterId));
        // A new listener is set on every bind, so a recycled row reports the content it shows now,
        // not the one it first showed.
        row.setOnClickListener(v -> listener.onContentSelected(content));
        return row;
    }
}
