/*
 * Adapter for the package search dropdown that holds a replaceable list of suggestions and draws
 * each one as a single-line text row. Filtering is done by the Filter the screen passes in, which
 * getFilter returns unchanged. For each row, the screen's Callback decides by suggestion type
 * whether the text is bold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the package search box's suggestion dropdown. The screen supplies the filter and
 * the suggestions; a suggestion of the search type already selected is shown in bold.
 */
public class PackageClickListener extends BaseAdapter implements Filterable {

    /** The screen that owns the dropdown. */
    public interface Callback {
        boolean isSelectedSearchType(String type);
    }

    /** A screen that lists packages without a search dropdown. */
    public interface Listener {
        void onAddToCart(CartItem item);

        void onBookPackage(CartItem item);
    }

    public final Context context;
    public final Filter filter;
    public final Callback callback;
    /**
     * Returned directly by getSuggestions, so edits made through that list change what the adapter
     * reports.
     */
    public final List<Suggestion> suggestions = new ArrayList<>();

    public PackageClickListener(Context context, Filter filter, Callback callback) {
        this.context = context;
        this.filter = filter;
        this.callback = callback;
    }

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }

    /**
     * Replaces the whole list; null leaves it empty.
     */
    public void setSuggestions(List<Suggestion> items) {
        suggestions.clear();
        if (items != null) {
            suggestions.addAll(items);
        }
    }

    public void clear() {
        suggestions.clear();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Suggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same id names a different suggestion after the
        // list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast relies on the platform's one-line dropdown
        // layout having a text view as its root.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        Suggestion suggestion = suggestions.get(position);
        view.setText(suggestion.getName());
        // Without a callback, every row is drawn in normal weight.
        boolean selected = callback != null && callback.isSelectedSearchType(suggestion.getType());
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
