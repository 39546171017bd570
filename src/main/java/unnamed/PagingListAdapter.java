/*
 * Base of a paged RecyclerView list: subclasses create and bind item rows, and this class keeps
 * the items and an optional trailing progress row. Pages are appended with addItems, the progress
 * row is toggled with showLoader and hideLoader, and clear resets both. The loader row is the slot
 * right after the last item, so it is counted in getItemCount only while loaderShown is true.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of a paged list, with a progress row at the end while the next page loads. */
public abstract class PagingListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADER = 1;

    public final List<T> items = new ArrayList<>();
    public boolean loaderShown;

    /** The holder of one item row. */
    protected abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

    /** Shows the item in the row's holder. */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item);

    public void addItems(List<T> newItems) {
        // Null or empty input changes nothing and sends no notification.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        // Only the new range is announced: with 10 items and 5 new ones, positions 10 to 14 are
        // inserted and a shown loader shifts from 10 to 15.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        loaderShown = false;
        notifyDataSetChanged();
    }

    public void showLoader() {
        if (!loaderShown) {
            loaderShown = true;
            // The loader's position equals items.size(), the slot past the last item.
            notifyItemInserted(items.size());
        }
    }

    public void hideLoader() {
        if (loaderShown) {
            // Repeated calls are ignored, as in showLoader, so the loader is never removed twice.
            loaderShown = false;
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loaderShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the last item can only be the loader row.
        return position < items.size() ? TYPE_ITEM : TYPE_LOADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADER) {
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(progressBar) {
            };
        }
        return createItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows have nothing to bind.
        if (getItemViewType(position) == TYPE_ITEM) {
            bindItem(holder, items.get(position));
        }
    }
}
