/*
 * Feeds a suggestion list view from an in-memory list of items, replaced wholesale through
 * replaceItems. An empty or null result becomes a single placeholder item of type "-100", which
 * getView centers without a type line and isEnabled makes unclickable. The filter never filters:
 * performFiltering ignores its constraint and hands back one shared results object that
 * resetFilter fills with the current count and list, and publishResults does nothing. Running the
 * filter therefore leaves the shown items unchanged, and only replaceItems or showNoResults alter
 * them.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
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

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    public final Activity activity;
    public final LayoutInflater inflater;
    //el adapter mantiene una lista con sugerencias.
    public final List<SuggestionItem> items = new ArrayList<SuggestionItem>();
    public final SuggestionFilter filter;
    public String query;
    public SuggestionAdapter(Activity activity) {

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        filter = new SuggestionFilter();

    }

    /**
     * Null or empty input shows the placeholder instead. A non-empty result does not reset the
     * filter but notifies observers.
     */
    public void replaceItems(List<SuggestionItem> result) {
        if (result == null || result.isEmpty()) {
            showNoResults();
            return;
        }
        // Clearing first stops older suggestions or the placeholder from staying beside the new
        // results.
        clearItems();
        items.addAll(result);
        notifyDataSetChanged();
    }

    public void showNoResults(){
        clearItems();
        SuggestionItem suggestionItem = new SuggestionItem();
        suggestionItem.setTitle(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        // The "-100" type is the marker that getView and isEnabled check to recognise the
        // placeholder.
        suggestionItem.setType("-100");
        items.add(suggestionItem);
        // Points the filter's shared results at the one-item placeholder list.
        resetFilter();
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;
        //Usamos el viewholder para evitar llamar a findViewById repetidas veces.
        if ( v == null ) {
            // Inflated without a parent, so the layout's root parameters are not applied to the
            // row.
            v = inflater.inflate( R.layout.speciality_suggestion_view, null, false );
            v.setTag( new ViewHolder( v ) );
        }
        // Recycled rows already carry a holder, so its views are reused without new lookups.
        final ViewHolder viewHolder = ( ViewHolder ) v.getTag();
        final SuggestionItem suggestionItem = items.get( position );
        String suggestionItemId = suggestionItem.getType();
        //si es el msj de que no se encontraron resultados, centramos el texto.
        //item id de -100, despliega NO RESULT FOUND.
        if (StringUtils.hasText(suggestionItemId) && suggestionItemId.equalsIgnoreCase("-100")) {
            viewHolder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHolder.typeView.setVisibility(View.GONE);
        } else {
            // Gravity and visibility are restored because a recycled row may last have shown the
            // placeholder.
            viewHolder.titleView.setGravity(Gravity.START);
            viewHolder.typeView.setVisibility(View.VISIBLE);
        }
        viewHolder.titleView.setText( suggestionItem.getTitle());
        // A null or empty type shows as blank text rather than the string "null".
        viewHolder.typeView.setText( StringUtils.isEmptyOrNull(suggestionItem.getType()) ? "" : suggestionItem.getType());
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only a list whose sole item is the placeholder disables rows; a "-100" item among others
        // stays enabled.
        if (items != null && items.size() == 1 && "-100".equals(items.get(0).getType()))
            return false;
        return super.isEnabled(position);
    }

    /**
     *
     * Clears the adapter's items.
     */
    public void clearItems() {
        items.clear();
    }
    /**
     * Retrieves the adapter's items. Modifications will impact the adapter's data-set.
     *
     * @return The adapter's items
     */
    public List<SuggestionItem> getItems() {
        // The live list is returned, not a copy, so callers must call notifyDataSetChanged after
        // editing it.
        return items;
    }
    @Override public SuggestionItem getItem(int position) {
        return items.get(position);
    }
    @Override public long getItemId(int position) {
        return items.get(position).getId();
    }
    @Override public int getCount() {
        return items.size();
    }

    @Override  public Filter getFilter() {
        return filter;
    }

    public static class ViewHolder {
        public final TextView titleView;
        public final TextView typeView;
        public ViewHolder(final View view) {
            titleView = (TextView) view.findViewById(R.id.search_title);
            typeView = (TextView) view.findViewById(R.id.search_type);
        }
    }

    public class SuggestionFilter extends Filter {

        /**
         * One results object is reused for every filtering run; its values point at the adapter's
         * live list.
         */
        public final FilterResults results = new FilterResults();

        public void applyResults() {
            if (results != null) {
                // After showNoResults, for example, count becomes 1 and values hold only the
                // placeholder.
                results.count = SuggestionAdapter.this.getCount();
                results.values = SuggestionAdapter.this.getItems();
            }
        }
        /**
         * Left empty, so a filter run never changes what the adapter displays.
         */
        @Override public void publishResults(final CharSequence constraint, final FilterResults results) {
        }
        @Override public FilterResults performFiltering(final CharSequence constraint) {
            // The constraint is ignored and the results are whatever applyResults last set.
            return results;
        }

    }

    public void setQuery(final String query) {
        this.query=query;
    }
    
    public void resetFilter() {
        // Copies the adapter's current count and list into the filter's shared results.
        filter.applyResults();
    }
}
