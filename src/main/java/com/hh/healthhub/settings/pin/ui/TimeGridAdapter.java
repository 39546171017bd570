/*
 * Shows a list of PinTimerItem options as grid cells and highlights the one whose timer equals the
 * idle value stored for the session. The constructor reads that value once into userId.
 * onBindViewHolder compares each item's timer with it and applies the selected or unselected look
 * through applyItemStyle. Each holder passes taps to the listener given to setListener. Because
 * userId is final, the highlighted cell does not change for the life of this adapter.
 */
package com.hh.healthhub.settings.pin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.PinTimerItem;
import unnamed.UserSession;

public class TimeGridAdapter extends RecyclerView.Adapter<TimeGridAdapter.TimeViewHolder> {

    public final Context context;

    public final LayoutInflater inflater;
    public final List<PinTimerItem> items;
    public OnTimeSelectedListener listener;
    /**
     * Idle value read once from UserSession; every bind compares item timers against it.
     */
    public final long userId;

    public TimeGridAdapter(Context context, List<PinTimerItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.userId = UserSession.getMpinIdleValue(context);
    }

    /**
     * Returns true only when the item's timer equals userId, so a stored 300 matches an item timer
     * of 300. A null context or item gives false, and that cell is drawn unselected.
     */
    public boolean isCurrentUser(Context context, PinTimerItem item) {
        if (context == null || item == null) {
            return false;
        }
        long id = item.getTimer();
        return userId == id;
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        PinTimerItem currentItem = items.get(position);
        holder.timeText.setText(currentItem.getTitle());
        // Both branches set the style because holders are recycled; without the unselected branch,
        // a reused cell could keep the cyan highlight.
        if (isCurrentUser(context, currentItem)) {
            setSelectedStyle(holder);
        } else {
            setUnselectedStyle(holder);
        }
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mpin_time_grid_view_item, parent, false);
        return new TimeViewHolder(view);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(PinTimerItem item);
    }

    /**
     * Returns early when there is no holder or context, and skips any view that was not found in
     * the inflated layout.
     */
    public final void applyItemStyle(TimeViewHolder holder, int backgroundResId, int textColorResId) {
        if (holder == null || context == null) {
            return;
        }
        if (holder.itemLayout != null) {
            holder.itemLayout.setBackground(ContextCompat.getDrawable(context, backgroundResId));
        }
        if (holder.timeText != null) {
            holder.timeText.setTextColor(context.getResources().getColor(textColorResId));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public final void setSelectedStyle(TimeViewHolder holder) {
        if (holder == null) {
            return;
        }
        applyItemStyle(holder, R.drawable.round_corner_cyan_drawable, R.color.white);
    }

    public final void setUnselectedStyle(TimeViewHolder holder) {
        if (holder == null) {
            return;
        }
        applyItemStyle(holder, R.drawable.gray_border_shape_normal_padding, R.color.text_color_gray_dark);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView timeText;

        public final LinearLayout itemLayout;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time_string);
            itemLayout = itemView.findViewById(R.id.time_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Nothing is reported when no listener is set or the list is empty. Otherwise the item
            // at the holder's current adapter position goes to the listener.
            if (listener != null && items != null && !items.isEmpty()) {
                listener.onTimeSelected(items.get(getAbsoluteAdapterPosition()));
            }
        }
    }
}
