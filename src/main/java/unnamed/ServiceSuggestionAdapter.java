/*
 * Shows listing-name suggestions in a drop-down list. setItems replaces the backing list, and
 * refresh copies it into the filter's single results object, which performFiltering hands back
 * whatever text was typed. publishResults then redraws from items, so callers set the items first
 * and refresh after for the list and the filter results to agree.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood-bank list's search suggestions (listing names) under its search box. The presenter
 * has already matched them to the text, so the filter hands back the items as they are.
 */
public class ServiceSuggestionAdapter extends BaseAdapter implements Filterable {

    public final LayoutInflater inflater;
    /**
     * getCount, getItem and getView read this list directly; setItems and clear edit it in place
     * and never replace it.
     */
    public final List<ServiceListingSummary> items = new ArrayList<>();
    public final SuggestionFilter filter = new SuggestionFilter();

    public ServiceSuggestionAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /** A null list leaves no suggestions. */
    public void setItems(List<ServiceListingSummary> suggestions) {
        // Clearing first makes a second call replace rather than append; three suggestions
        // followed by two leaves two.
        items.clear();
        if (suggestions != null) {
            items.addAll(suggestions);
        }
    }

    public void clear() {
        items.clear();
    }

    /** Makes the filter hand back the current items. */
    public void refresh() {
        // Snapshots the items into the filter; without this the filter keeps handing back the
        // count and copy from the last refresh.
        filter.applyResults();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ServiceListingSummary getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The listing id doubles as the row id.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Rows are inflated only when there is no recycled view to reuse.
            view = inflater.inflate(R.layout.speciality_suggestion_view, parent, false);
        }
        TextView titleView = view.findViewById(R.id.search_title);
        TextView typeView = view.findViewById(R.id.search_type);
        titleView.setText(items.get(position).getName());
        // Hidden on every bind, because these suggestions use only the layout's title line.
        typeView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class SuggestionFilter extends Filter {

        /**
         * The same results object serves every filtering pass, so its values come from the last
         * applyResults and not from the constraint.
         */
        public final FilterResults results = new FilterResults();

        public void applyResults() {
            results.count = items.size();
            results.values = new ArrayList<>(items);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // The constraint is ignored; the matching was done before the items were set.
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }
}
