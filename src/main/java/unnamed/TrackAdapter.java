/*
 * Shows TrackItem rows in which more than two checked items fold: setItems records the checked
 * items and removes checkedCount minus two from the first checked index, and toggleExpanded
 * reinserts or removes them. While folded, the second-to-last row uses the stacked layout. The
 * list given to setItems is edited in place, so it must allow add and remove.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.track_order.holder.StackedViewHolder;
import com.hh.healthhub.report_interpretation.ui.track_order.holder.TrackViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter responsible for the binding view holders and managing items on the tracking list
 *
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackViewHolder> implements StackToggleListener {

    public List<TrackItem> items;

    public boolean expanded;

    public int checkedCount = 0;
    public int firstCheckedIndex = -1;

    public final ArrayList<TrackItem> checkedItems = new ArrayList<>();
    /**
     * False while checked items are folded out, true while the full list shows or when two or
     * fewer are checked.
     */
    public boolean collapsed = false;

    public final int TYPE_TRACK = 1;
    public final int TYPE_STACKED = 2;

    public final LayoutInflater inflater;

    public TrackAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void toggleExpanded() {
        // With two or fewer checked nothing was removed, so there is nothing to toggle.
        if (checkedCount <= 2) {
            return;
        }
        if (!collapsed) {
            collapsed = true;
            // With checked items at 1..4, checkedItems 0 and 1 go back to indexes 1 and 2; the old
            // order returns only if the checked items form one run from firstCheckedIndex.
            for (int i = firstCheckedIndex; i < firstCheckedIndex + checkedCount - 2; i++) {
                items.add(i, checkedItems.get(i - firstCheckedIndex));
            }
            notifyDataSetChanged();
        } else {
            collapsed = false;
            collapseItems(true);
        }
    }

    public final void collectCheckedItems(List<? extends TrackItem> items) {
        // Resets every tracking field first, so no counts carry over from an earlier list.
        checkedCount = 0;
        firstCheckedIndex = -1;
        checkedItems.clear();
        collapsed = false;
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            TrackItem item = items.get(i);
            if (item.isChecked()) {
                firstCheckedIndex = (firstCheckedIndex == -1) ? i : firstCheckedIndex;
                checkedCount++;
                checkedItems.add(items.get(i));
            }
        }

        if (checkedCount > 2) {
            collapseItems(false);
        } else {
            collapsed = true;
        }
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {

        holder.setClickListener(this);

        TrackItem item = items.get(position);
        holder.setFailed(expanded);
        holder.bind(item, isLastPosition(position), position == 0);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // StackedViewHolder is returned as a TrackViewHolder, so it takes the same bind calls.
        if (viewType == TYPE_STACKED) {
            View view = inflater.inflate(R.layout.ri_stacked_item_view, parent, false);
            return new StackedViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.ri_track_item_view, parent, false);
            return new TrackViewHolder(view);
        }
    }

    public final void collapseItems(boolean notifyChange) {
        for (int i = 0; i < checkedCount - 2; i++) {
            // Removing at one index repeatedly drops the items after it too: [a,c1,c2,c3,c4] with
            // first checked 1 and count 4 leaves [a,c3,c4].
            items.remove(firstCheckedIndex);
        }
        if (notifyChange) {
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<? extends TrackItem> items) {
        this.items = (List<TrackItem>) items;
        collectCheckedItems(items);
        notifyDataSetChanged();
    }

    public final boolean isLastPosition(int position) {
        return position == items.size() - 1;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only while folded, at the second-to-last row, such as row 1 of [a,c3,c4].
        if (checkedCount > 2 && position == items.size() - 2 && !collapsed) {
            return TYPE_STACKED;
        }

        return TYPE_TRACK;
    }
}
