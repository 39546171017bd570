/*
 * Backs a country picker list with a fixed master list and a filtered copy. filter rebuilds the
 * copy from the master list in its original order and then notifies the view. getCount, getItem
 * and getView all read only the filtered copy, so positions always refer to the rows on screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the country picker: the country's name and its calling code. filter keeps the countries
 * whose name starts with the typed text (ignoring case); an empty text shows them all.
 */
public class CountryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The full list, never changed here; a null passed to the constructor becomes an empty list.
     */
    private final List<AttributeView> allItems;
    /**
     * Starts as a copy of every country and is refilled on each filter call.
     */
    private final List<AttributeView> items = new ArrayList<>();

    public CountryAdapter(Context context, List<AttributeView> countries) {
        this.context = context;
        this.allItems = countries != null ? countries : new ArrayList<>();
        items.addAll(this.allItems);
    }

    /** The countries shown now, in list order. */
    public List<AttributeView> getItems() {
        // Returns the live filtered list, not a copy, so its contents change on the next filter
        // call.
        return items;
    }

    public void filter(String text) {
        // Null counts as empty text, and Locale.ROOT keeps lowercasing independent of the device
        // language. Example: " In" becomes "in", which matches "India" but not "Bahrain".
        String prefix = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        items.clear();
        for (AttributeView country : allItems) {
            String name = country.getCountryName();
            // A country whose name is null appears only when the prefix is empty.
            if (prefix.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).startsWith(prefix))) {
                items.add(country);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttributeView getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same country gets a different id
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise it inflates country_list_item without
        // attaching it to parent.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(com.hh.healthhub.R.layout.country_list_item, parent, false);
        AttributeView country = items.get(position);
        ((TextView) row.findViewById(com.hh.healthhub.R.id.country_name)).setText(country.getCountryName());
        ((TextView) row.findViewById(com.hh.healthhub.R.id.country_code)).setText("+" + country.getCountryPhoneCode());
        return row;
    }
}
