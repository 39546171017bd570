/*
 * Shows JioParticipant entries in a RecyclerView. Each row is inflated from participant_row_layout
 * and handed to a ParticipantViewHolder, which fills it from the item at that position. Lists are
 * diffed by ParticipantDiffCallback: rows are matched by participantID and redrawn when equals
 * reports a change. The owner flag goes unchanged to every holder.
 */
package org.galsavik.meet.participants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.ListAdapter;
import org.galsavik.meet.R;
import org.galsavik.sdk.participants.JioParticipant;
import androidx.recyclerview.widget.DiffUtil;

public final class ParticipantListAdapter extends ListAdapter<JioParticipant, ParticipantViewHolder> {
    @NotNull
    private final AppCompatActivity activity;
    private final boolean isOwner;

    public ParticipantListAdapter(@NotNull AppCompatActivity activity, boolean isOwner) {
        super(new ParticipantDiffCallback());
        this.activity = activity;
        this.isOwner = isOwner;
    }

    @NotNull
    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final boolean isOwner() {
        return isOwner;
    }

    @Override
    public void onBindViewHolder(@NotNull ParticipantViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    @NotNull
    public ParticipantViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(activity).inflate(R.layout.participant_row_layout, parent, false);
        return new ParticipantViewHolder(activity, this, view, isOwner);
    }

    public static final class ParticipantDiffCallback extends DiffUtil.ItemCallback<JioParticipant> {
        @Override
        public boolean areItemsTheSame(@NotNull JioParticipant oldItem, @NotNull JioParticipant newItem) {
            // Objects.equals treats two null IDs as equal, so entries without an ID count as the
            // same item.
            return Objects.equals(oldItem.participantID, newItem.participantID);
        }

        @Override
        public boolean areContentsTheSame(@NotNull JioParticipant oldItem, @NotNull JioParticipant newItem) {
            // Whether a row redraws after a state change depends on which fields
            // JioParticipant.equals compares.
            return Objects.equals(oldItem, newItem);
        }
    }
}
