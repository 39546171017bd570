package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.holder.ServiceListViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Rows of the blood-bank list, with a progress row at the end while the next page loads. */
public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;

    public final Context context;
    public final ServiceListViewHolder.ActionListener listener;
    public final List<ServiceListing> items = new ArrayList<>();
    public boolean loadingShown;

    public ServiceListAdapter(Context context, ServiceListViewHolder.ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addItems(List<ServiceListing> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        loadingShown = false;
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        if (!loadingShown) {
            loadingShown = true;
            notifyItemInserted(items.size());
        }
    }

    public void removeLoadingItem() {
        if (loadingShown) {
            loadingShown = false;
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(progressBar) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_item, parent, false);
        return new ServiceListViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceListViewHolder) {
            ((ServiceListViewHolder) holder).bind(items.get(position));
        }
    }
}
