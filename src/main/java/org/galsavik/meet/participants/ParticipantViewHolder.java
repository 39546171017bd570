/*
 * Fills one participant row with the name, uppercased initials in a circle, mic and camera icons,
 * a self label for the local participant and a hand-raise icon. bindData sets the texts, then
 * calls bindParticipant for icons and labels, and finally disables the hand-raise icon. Each view
 * field is null-checked before use, so a layout that lacks an ID just skips that part. Because
 * holders are recycled, every bind sets visibility on each branch instead of keeping what an
 * earlier participant left.
 */
package org.galsavik.meet.participants;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.participants.JioParticipant;

import androidx.appcompat.app.AppCompatActivity;
import org.galsavik.meet.R;

public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatActivity context;
    private final ParticipantListAdapter adapter;
    private final boolean isOwner;

    private final TextView participantText;
    private final LinearLayout participantToolMailLayout;
    private final ImageView participantControlRecorder;
    private final ImageView participantControlMic;
    private final TextView participantCircleText;
    private final TextView participantHostLabel;
    private final ImageView participantControlHandRaise;
    private final ImageView deviceTypeImage;

    public ParticipantViewHolder(
        @NotNull AppCompatActivity context,
        @NotNull ParticipantListAdapter adapter,
        @NotNull View itemView,
        boolean isOwner
    ) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
        this.isOwner = isOwner;
        // findViewById returns null when the ID is absent from the inflated row, which is why
        // every later use of these fields checks for null.
        participantText = (TextView) itemView.findViewById(R.id.control_participant1);
        participantToolMailLayout = (LinearLayout) itemView.findViewById(R.id.participantToolMailLayout);
        participantControlRecorder = (ImageView) itemView.findViewById(R.id.participant_control_recorder);
        participantControlMic = (ImageView) itemView.findViewById(R.id.participant_control_mic);
        participantCircleText = (TextView) itemView.findViewById(R.id.participantCircleText);
        participantHostLabel = (TextView) itemView.findViewById(R.id.control_participant_host_label);
        participantControlHandRaise = (ImageView) itemView.findViewById(R.id.participant_control_hand_raise);
        deviceTypeImage = (ImageView) itemView.findViewById(R.id.imgMobile);
    }

    /**
     * Sets the tool layout, mic and recorder to visible and the label to hidden before applying
     * this participant's state. A recycled holder may still show another participant's settings.
     */
    private void bindParticipant(JioParticipant jioParticipant) {
        if (participantToolMailLayout != null) {
            participantToolMailLayout.setVisibility(View.VISIBLE);
        }
        if (participantHostLabel != null) {
            participantHostLabel.setVisibility(View.GONE);
        }
        if (participantControlMic != null) {
            participantControlMic.setVisibility(View.VISIBLE);
        }
        if (participantControlRecorder != null) {
            participantControlRecorder.setVisibility(View.VISIBLE);
        }
        if (participantControlMic != null) {
            // The unmuted drawable is used when getMicroPhoneStatus is true and the muted one
            // otherwise. The camera icon below follows the same rule with getCameraStatus.
            participantControlMic.setImageResource(jioParticipant.getMicroPhoneStatus() ? R.drawable.ic_host_unmute_mic : R.drawable.ic_participant_mute_mic);
        }
        if (participantControlRecorder != null) {
            participantControlRecorder.setImageResource(jioParticipant.getCameraStatus() ? R.drawable.ic_participant_video_unmute_btn : R.drawable.ic_participant_mute_video);
        }

        // Only the LOCAL state shows the label, with the self_label text. Every other state hides
        // it again.
        if (jioParticipant.getParticipantState() == JioParticipant.State.LOCAL) {
            if (participantHostLabel != null) {
                participantHostLabel.setVisibility(View.VISIBLE);
                participantHostLabel.setText(context.getString(R.string.self_label));
            }
        } else {
            if (participantHostLabel != null) {
                participantHostLabel.setVisibility(View.GONE);
            }
        }

        // Re-enabled on each bind, so a recycled row never keeps a disabled control.
        if (participantControlMic != null) {
            participantControlMic.setEnabled(true);
        }
        if (participantControlRecorder != null) {
            participantControlRecorder.setEnabled(true);
        }

        // GONE rather than INVISIBLE, so a row without a raised hand reserves no space for the
        // icon.
        if (jioParticipant.isHandRaised) {
            if (participantControlHandRaise != null) {
                participantControlHandRaise.setVisibility(View.VISIBLE);
                participantControlHandRaise.setImageResource(R.drawable.ic_hand_raise);
            }
        } else {
            if (participantControlHandRaise != null) {
                participantControlHandRaise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name goes to the main text. The initials come from HelperUtility.getFirstLastCharName
     * and are uppercased with the default locale.
     */
    public final void bindData(@NotNull JioParticipant jioParticipant) {
        if (participantText != null) {
            participantText.setText(jioParticipant.name);
        }
        if (participantCircleText != null) {
            participantCircleText.setVisibility(View.VISIBLE);
            // initials stays null when the name is null or the helper returns null. TextView shows
            // null as empty text, so the circle stays visible but blank.
            String initials = null;
            String name = jioParticipant.name;
            if (name != null) {
                String firstLastCharName = HelperUtility.INSTANCE.getFirstLastCharName(name);
                if (firstLastCharName != null) {
                    // The default locale can change the result: under a Turkish locale, for
                    // example, "i" becomes dotted "İ".
                    initials = firstLastCharName.toUpperCase(Locale.getDefault());
                }
            }
            participantCircleText.setText(initials);
        }

        bindParticipant(jioParticipant);

        // Runs after bindParticipant, so the hand-raise icon is left display-only on every row.
        if (participantControlHandRaise != null) {
            participantControlHandRaise.setEnabled(false);
        }
    }

    public final boolean isOwner() {
        return isOwner;
    }
}
