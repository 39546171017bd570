/*
 * Backs a suggestion list of site locations. setItems stores the full set in allItems, and
 * ItemFilter copies the case-insensitive substring matches for the typed text into displayItems,
 * which getCount, getItem and getView read. When a list is empty or a filter finds nothing,
 * displayItems is replaced by one placeholder model named with the localized no-result text, so
 * the list shows one row instead of none. Row views are reused through an ItemViewHolder stored as
 * the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity;

import java.util.ArrayList;
import java.util.List;

public class SiteLocationSuggestionAdapter extends BaseAdapter implements Filterable {

    public final List<SiteLocationModel> displayItems = new ArrayList<>();
    public final List<SiteLocationModel> allItems = new ArrayList<>();
    public final ItemFilter filter;
    public final LayoutInflater inflater;

    public SiteLocationSuggestionAdapter(CovidPassSiteLocationActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.filter = new ItemFilter();
    }

    public void setItems(final List<SiteLocationModel> items) {
        // A null or empty list leaves allItems as it was, so later filtering still searches the
        // old entries; only the visible list changes to the placeholder.
        if (items == null || items.isEmpty()) {
            showNoResults();
        } else {
            // displayItems is emptied here and not refilled, so nothing is shown until the filter
            // publishes matches for non-empty text.
            clearItems();
            allItems.clear();
            allItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void showNoResults() {
        clearItems();
        SiteLocationModel noResultModel = new SiteLocationModel();
        noResultModel.setName(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        displayItems.add(noResultModel);
        resetFilter();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(final int position) {
        // The id depends only on the position: position 3 gives 300, so a row index keeps its id
        // even when the item behind it changes.
        return position * 100L;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        View currentView = view;
        // A holder is inflated and attached only for a new row; a reused view already carries an
        // ItemViewHolder tag.
        if (view == null) {
            currentView = inflater.inflate(R.layout.covid_pass_site_loc_suggestion_view, parent, false);
            currentView.setTag(new ItemViewHolder(currentView));
        }
        final ItemViewHolder holder = (ItemViewHolder) currentView.getTag();
        final SiteLocationModel item = getItem(position);
        holder.titleView.setText(item.getName());
        return currentView;
    }

    public static List peekDisplayItems(SiteLocationSuggestionAdapter adapter) {
        return adapter.displayItems;
    }

    public static List peekAllItems(SiteLocationSuggestionAdapter adapter) {
        return adapter.allItems;
    }

    public void clearItems() {
        displayItems.clear();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public SiteLocationModel getItem(final int position) {
        return displayItems.get(position);
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    public void resetFilter() {
        filter.onFilterReset();
    }

    public void release() {
    }

    public List<SiteLocationModel> getDisplayItems() {
        return displayItems;
    }

    public class ItemFilter extends Filter {
        public final FilterResults results = new FilterResults();

        @Override
        public FilterResults performFiltering(final CharSequence prefix) {
            // A null or empty prefix carries no values, so displayItems keeps whatever is already
            // shown.
            final FilterResults filterResults = new FilterResults();
            // Matching uses contains, not startsWith, so the text "Par" becomes "par" and matches
            // a name such as "Central Park".
            if (prefix != null && prefix.length() != 0) {
                final String prefixString = prefix.toString().toLowerCase();
                final List<SiteLocationModel> matches = new ArrayList<>();
                for (final SiteLocationModel siteLocationModel
                        : (List<SiteLocationModel>) peekAllItems(SiteLocationSuggestionAdapter.this)) {
                    final String labelOfModel = siteLocationModel.getName();
                    if (labelOfModel.toLowerCase().contains(prefixString.toLowerCase())) {
                        matches.add(siteLocationModel);
                    }
                }
                filterResults.count = matches.size();
                // The results hold a separate list; displayItems is refilled from it on the UI thread.
                filterResults.values = matches;
            }
            return filterResults;
        }

        @Override
        public void publishResults(final CharSequence constraint, final FilterResults results) {
            // When the results carry no list, displayItems stays as it was before the count check
            // below.
            if (results != null && results.values != null) {
                SiteLocationSuggestionAdapter.this.clearItems();
                SiteLocationSuggestionAdapter.this.displayItems.addAll((List<SiteLocationModel>) results.values);
            }
            // A non-empty list is redrawn. An empty one, such as after zero matches, is replaced
            // by the one-row no-result placeholder.
            if (SiteLocationSuggestionAdapter.this.getCount() > 0) {
                SiteLocationSuggestionAdapter.this.notifyDataSetChanged();
            } else {
                SiteLocationSuggestionAdapter.this.showNoResults();
            }
        }

        public void onFilterReset() {
            //noop
        }

    }

    public static class ItemViewHolder {
        public final TextView titleView;

        public ItemViewHolder(final View view) {
            titleView = view.findViewById(R.id.search_title);
        }
    }
}
