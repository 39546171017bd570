package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.holder.PharmacyListViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Rows of the pharmacy list, with a progress row at the end while the next page loads. */
public class PharmacyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADER = 1;

    public final Context context;
    public final PharmacyListViewHolder.OnItemClickListener clickListener;
    public final List<ServiceListItem> items = new ArrayList<>();
    public boolean loaderShown;

    public PharmacyListAdapter(Context context, PharmacyListViewHolder.OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void addItems(List<ServiceListItem> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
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
            notifyItemInserted(items.size());
        }
    }

    public void hideLoader() {
        if (loaderShown) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacy_list_item, parent, false);
        return new PharmacyListViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PharmacyListViewHolder) {
            ((PharmacyListViewHolder) holder).bind(items.get(position));
        }
    }
}
