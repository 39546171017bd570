/*
 * RecyclerView adapter that shows ReminderModel items, inflating one data-bound row layout per
 * item. Each row is bound through ReminderViewHolder with its item, its position and the editable
 * flag. The adapter keeps its own list, which setReminders replaces wholesale before forcing a
 * full refresh. The click listener given to the constructor is handed to every view holder the
 * adapter creates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean editable;

    @Nullable
    public Activity activity;
    @Nullable
    public ReminderViewHolder.ReminderClickListener listener;

    @NotNull
    public List<ReminderModel> reminders = new ArrayList<>();

    public ReminderAdapter(@NotNull ReminderViewHolder.ReminderClickListener listener, @NotNull Activity mActivity, boolean editable) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        this.editable = editable;
        this.listener = listener;
        this.activity = mActivity;
    }

    public final void setReminders(@NotNull List<ReminderModel> mutableList) {
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");
        // The list replaces the current reminders; an empty list clears them.
        this.reminders.clear();
        this.reminders.addAll(mutableList);
        // notifyDataSetChanged rebinds every visible row; no per-item change is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must lie within the current list, or get throws IndexOutOfBoundsException.
        ReminderModel reminderModel = this.reminders.get(position);
        // The cast holds because onCreateViewHolder only creates ReminderViewHolder instances.
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) holder;
        reminderViewHolder.bind(reminderModel, position, this.editable);
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.my_medicine_reminder_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(layoutInflater, \u2026           parent, false)");
        // The cast relies on the inflated row layout producing a ReminderItemBinding; any other
        // binding throws ClassCastException.
        final ReminderItemBinding binding = (ReminderItemBinding) viewDataBinding;
        ReminderViewHolder.ReminderClickListener listener = this.listener;
        // listener comes from a non-null constructor argument, so this check fails only if the
        // public field has since been set to null.
        Intrinsics.checkNotNull(listener);
        return new ReminderViewHolder(binding, listener);
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // reused at the same position. onCreateViewHolder ignores the type.
        return position;
    }
}
