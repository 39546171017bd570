/*
 * Binds a list of ConditionItem objects to grid tiles, each showing the initials AppUtils2 derives
 * from the title, plus the title itself. A tap on a tile passes its view and item to one optional
 * listener. The list is held by reference, so changes the caller makes to it appear after a notify
 * call on the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

/**
 * The grid of popular conditions on the book-a-test screen: a tile with the condition's initials
 * and its title; a tap reports the condition.
 */
public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionHolder> {

    public interface OnConditionClickListener {
        void onConditionClick(View view, ConditionItem condition);
    }

    private final LayoutInflater inflater;
    private final List<ConditionItem> conditions;
    /**
     * Optional; a tap with no listener set does nothing. Setting it later still reaches rows
     * already bound, because the click handler reads this field at tap time.
     */
    private OnConditionClickListener listener;

    public ConditionAdapter(Context context, List<ConditionItem> conditions) {
        this.inflater = LayoutInflater.from(context);
        this.conditions = conditions;
    }

    public void setOnConditionClickListener(OnConditionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionHolder(inflater.inflate(R.layout.condition_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ConditionHolder holder, int position) {
        // The click lambda captures this item rather than the position, so a tap reports the
        // condition the row was last bound to.
        ConditionItem condition = conditions.get(position);
        holder.initialText.setText(AppUtils2.getInitials(condition.getTitle()));
        holder.titleText.setText(condition.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConditionClick(v, condition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called and never reads it.
        return conditions == null ? 0 : conditions.size();
    }

    public static class ConditionHolder extends RecyclerView.ViewHolder {
        public final TextView initialText;
        public final TextView titleText;

        public ConditionHolder(View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.condition_initial);
            titleText = itemView.findViewById(R.id.condition_title);
        }
    }
}
