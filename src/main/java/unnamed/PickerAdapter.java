/*
 * Shows a list of strings as PickersValueView rows in a RecyclerView. Each bind pushes the string
 * at its position into the row, and setItems swaps the whole list and redraws every row.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.trackmymedicine.pickers.recycler.PickersValueView;

import java.util.ArrayList;
import java.util.List;

/** The values of one wheel of a medicine picker (durations, units, reminder times), one row each. */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ValueHolder> {

    public static final class ValueHolder extends RecyclerView.ViewHolder {
        /**
         * A recycled holder keeps the view it was made with and only receives a new value on each
         * bind.
         */
        public final PickersValueView valueView;

        public ValueHolder(PickersValueView valueView) {
            super(valueView);
            this.valueView = valueView;
        }
    }

    private List<String> items = new ArrayList<>();

    /**
     * This returns the live list, not a copy. Changing it without a notify call leaves the rows
     * stale.
     */
    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        // A null list becomes an empty one. Any other list is kept by reference, so the caller's
        // later edits reach the adapter.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is built in code with no attribute set. viewType is ignored because there is
        // only one kind of row.
        return new ValueHolder(new PickersValueView(parent.getContext(), null));
    }

    @Override
    public void onBindViewHolder(@NonNull ValueHolder holder, int position) {
        holder.valueView.showValue(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
