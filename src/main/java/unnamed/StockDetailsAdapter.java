/*
 * Shows StockDetailsModel rows in a RecyclerView, inflating the data-bound reminder item layout
 * for each holder and passing each model and its position to a StockViewHolder. The click listener
 * given at construction goes to every holder, and setItems replaces the list and redraws it.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StockDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Nullable
    public Activity mActivity;
    @Nullable
    public StockViewHolder.ClickListener mListener;
    @NotNull
    public List<StockDetailsModel> items = new ArrayList<>();

    public StockDetailsAdapter(@NotNull StockViewHolder.ClickListener clickListener, @NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        this.mListener = clickListener;
        this.mActivity = activity;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Each position is its own view type, but onCreateViewHolder ignores the type and always
     * inflates the same layout.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Every holder comes from onCreateViewHolder, so the cast to StockViewHolder holds.
        // position must be below items.size().
        StockDetailsModel model = this.items.get(position);
        ((StockViewHolder) holder).bind(model, position);
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_medicine_reminder_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, \u2026           parent, false)");
        ReminderItemBinding reminderItemBinding = (ReminderItemBinding) inflate;
        // mListener is public and nullable; if it is set to null after construction, checkNotNull
        // throws here.
        StockViewHolder.ClickListener clickListener = this.mListener;
        Intrinsics.checkNotNull(clickListener);
        return new StockViewHolder(reminderItemBinding, clickListener);
    }

    public final void setItems(@NotNull List<StockDetailsModel> list) {
        Intrinsics.checkNotNullParameter(list, "mutableList");
        // An empty list leaves the current rows in place but still notifies the adapter, so
        // passing an empty list cannot clear the rows.
        if (!list.isEmpty()) {
            this.items.clear();
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }
}
