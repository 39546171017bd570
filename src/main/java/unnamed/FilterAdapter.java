/*
 * List adapter that shows ErrorInfo2 items as checkable text rows for choosing a filter. getView
 * reuses or builds a row, tags it with its item, and shows a localized label for the two
 * sort-order messages. It checks and colours rows whose items are enabled. A click reads the item
 * back from the tag and hands it to the listener. The selection methods only change the items'
 * enabled flags and notify no view, so callers must refresh the list themselves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.FilterUbuntuRegularCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
    public final Context context;
    public final FilterListener listener;
    public final List<ErrorInfo2> items = new ArrayList<>();

    public FilterAdapter(Context context, FilterListener listener) {
        this.context = context;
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
        // All rows report the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterUbuntuRegularCheckedTextView view;

        // Padding and text size 16 are set only on new rows; recycled rows already carry them.
        if (convertView == null) {
            view = new FilterUbuntuRegularCheckedTextView(context);

            int padding = (int) context.getResources().getDimension(R.dimen.size_20);
            view.setPadding(padding);
            view.setTextSize(16);
        } else {
            view = (FilterUbuntuRegularCheckedTextView) convertView;
        }

        final ErrorInfo2 model = items.get(position);
        // The tag carries the item, so the click handler finds it without needing the position.
        view.setTag(model);
        view.setOnClickListener(v -> onItemClicked(v));

        // The match ignores case, so "low to high" also shows the LOW_TO_HIGH string; any other
        // message is shown as is.
        if (model.getMessage().equalsIgnoreCase("Low to High")) {
            view.setText(LocalizedStrings.getInstance().getString("LOW_TO_HIGH"));
        } else if (model.getMessage().equalsIgnoreCase("High to Low")) {
            view.setText(LocalizedStrings.getInstance().getString("HIGH_TO_LOW"));
        } else {
            view.setText(model.getMessage());
        }

        // Both branches set the checked state and colour, since a recycled row keeps whatever its
        // last item left.
        if (model.isEnabled()) {
            view.setChecked(true);
            view.setTextColor(context.getResources().getColor(R.color.action_bar_color));
        } else {
            view.setChecked(false);
            view.setTextColor(context.getResources().getColor(R.color.default_text_color));
        }

        return view;
    }

    public void setItems(List<ErrorInfo2> data) {
        // The same list object is kept and refilled, so references from getItems stay valid; a
        // null argument leaves it empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void clearItems() {
        items.clear();
    }

    /** Deselects every item whose code matches the given one. */
    public void deselectItem(ErrorInfo2 selected) {
        if (selected != null) {
            for (int i = 0; i < items.size(); i++) {
                ErrorInfo2 item = items.get(i);
                // Null items are skipped, and every matching item is turned off, not just the
                // first.
                if (item != null && item.getErrorCode() == selected.getErrorCode()) {
                    item.setEnabled(false);
                }
            }
        }
    }

    /** Unchecks every item; the list itself stays. */
    public void clearSelections() {
        for (ErrorInfo2 item : items) {
            if (item != null) {
                item.setEnabled(false);
            }
        }
    }

    private void onItemClicked(View v) {
        ErrorInfo2 model = (ErrorInfo2) v.getTag();
        // Without a listener, clicks do nothing.
        if (listener != null) {
            listener.onFilterSelected(model);
        }
    }

    public List<ErrorInfo2> getItems() {
        // Returns the live list, so changes made through it alter what the adapter shows.
        return items;
    }
}
