/*
 * Shows the people a report is shared with, one row each with an initials badge, a display name
 * and a remove label. Callers fill it through updateList, which replaces the adapter's own list
 * contents and redraws every row. Holders get their views from ButterKnife when they are created.
 * A tap on a row's remove label looks up the user at that holder's current position and passes it
 * to the listener given to the constructor. The adapter never removes the user itself; the list
 * changes only when updateList is called again.
 */
package com.hh.healthhub.myreports.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocalizedStrings;
import unnamed.SharedUser;
import unnamed.StringUtils;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;

public class SharedWithAdapter extends RecyclerView.Adapter<SharedWithAdapter.ViewHolder> {

    /**
     * The list object is never replaced; updateList clears and refills it, so the list a caller
     * passes in is not kept.
     */
    public final List<SharedUser> items = new ArrayList<>();

    public final OnRemoveListener listener;

    public interface OnRemoveListener {
        void onRemoveClick(SharedUser user);
    }

    public SharedWithAdapter(OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SharedWithAdapter.ViewHolder holder, int position) {
        SharedUser user = items.get(position);
        // The initials decide which branch shows the row: empty initials mean the contact is shown
        // in both the badge and the name line.
        String name = user.getInitials();

        // The label is fetched through LocalizedStrings on every bind rather than once per
        // holder.
        holder.remove.setText(LocalizedStrings.getInstance().getString("REMOVE"));

        // Fall back to initials derived from the contact when none are set
        if (StringUtils.isNotEmpty(name)) {
            holder.profileInitial.setText(name);
            holder.name.setText(user.getName());
        } else {
            // Example: a user with no initials gets the contact itself on the name line and the
            // initials derived from it in the badge.
            holder.profileInitial.setText(AppUtils2.getInitials(user.getContact()));
            holder.name.setText(user.getContact());
        }

    }

    @NonNull
    @Override
    public SharedWithAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        View view = layoutInflater.inflate(R.layout.shared_with_report_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declared as an inner class so onClick can read the enclosing adapter's items and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.profile_img)
        public UbuntuBoldTextView profileInitial;

        @BindView(R.id.name)
        public UbuntuMediumTextView name;

        @BindView(R.id.remove)
        public UbuntuLightTextView remove;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Only the remove label takes clicks; the rest of the row does not respond.
            remove.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION comes back while the holder's item is gone or a layout update is
            // pending, so the tap is dropped rather than indexing items with -1.
            if (position == RecyclerView.NO_POSITION) return;
            SharedUser user = items.get(position);
            // With a null listener, taps on remove do nothing.
            if (listener != null) {
                listener.onRemoveClick(user);
            }
        }
    }

    /**
     * The list must not be null, since addAll throws on null.
     */
    public void updateList(List<SharedUser> list) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(list);
        }
        // notifyDataSetChanged rebinds every visible row with no item animations.
        notifyDataSetChanged();
    }
}
