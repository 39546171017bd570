/*
 * Binds one row of a meeting's participant list and routes taps on it either to the list listener
 * or to option dialogs. bindData fills in the name, an initials circle and a device icon. It then
 * picks one of three label-and-control layouts, based on whether the viewer is a co-host owner and
 * what role the participant has. Row taps by a co-host owner open either a host options dialog or
 * a per-participant options dialog, and their choices come back through this holder's callback
 * methods. Mute and video requests update the participant object, tell the listener, and ask the
 * adapter to rebind the row, sometimes with a payload set naming the change.
 */
package org.galsavik.sdk.participants;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.common.customview.CustomView;

import androidx.fragment.app.FragmentActivity;
import unnamed.DrawableIds;
import unnamed.IdResources;
import unnamed.StringResources;
import kotlin.text.StringsKt;

/**
 * Views are looked up once, in the constructor. findViewById returns null when the row layout
 * lacks an id, which is why every view field is null-checked before each use.
 */
public final class ParticipantViewHolder extends RecyclerView.ViewHolder implements ParticipantOptionsDialogFragment.ParticipantOptionListener {
    /**
     * Only handed on to the participant options dialog in onRowClick; binding never reads it.
     */
    private final boolean isOwner;
    final ParticipantListAdapter adapter;
    private final View parent;
    private final TextView participantText;
    private final LinearLayout participantToolMailLayout;
    private final ImageView participantControlEnd;
    private final ImageView participantControlRecorder;
    private final ImageView participantControlMic;
    private final TextView participantCircleText;
    private final TextView participantHostLabel;
    private final ImageView participantControlHandRaise;
    private final ImageView participantImage;
    private final ImageView deviceTypeImage;
    /**
     * Like isOwner, this is only passed through to the participant options dialog.
     */
    private final String meetingId;
    /**
     * Not final because every bindData call overwrites it, so a recycled holder takes the viewer's
     * current role. onRowClick and the audio and video handlers read it later, at tap time.
     */
    private boolean isCoHostOwner;
    final IParticipantListListner listItemClickListener;
    private final FragmentActivity context;

    public ParticipantViewHolder(@NotNull FragmentActivity context, @NotNull ParticipantListAdapter adapter, @NotNull View itemView, @NotNull String meetingId, boolean isOwner, boolean isCoHostOwner, @NotNull IParticipantListListner listItemClickListener) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
        this.meetingId = meetingId;
        this.isOwner = isOwner;
        this.isCoHostOwner = isCoHostOwner;
        this.listItemClickListener = listItemClickListener;
        this.parent = itemView.findViewById(IdResources.parent);
        this.participantText = (TextView) itemView.findViewById(IdResources.control_participant1);
        this.participantImage = (ImageView) itemView.findViewById(IdResources.participantImageView);
        this.participantToolMailLayout = (LinearLayout) itemView.findViewById(IdResources.participantToolMailLayout);
        this.participantControlEnd = (ImageView) itemView.findViewById(IdResources.participant_control_end);
        this.participantControlRecorder = (ImageView) itemView.findViewById(IdResources.participant_control_recorder);
        this.participantControlMic = (ImageView) itemView.findViewById(IdResources.participant_control_mic);
        this.participantCircleText = (TextView) itemView.findViewById(IdResources.participantCircleText);
        this.participantHostLabel = (TextView) itemView.findViewById(IdResources.control_participant_host_label);
        this.participantControlHandRaise = (ImageView) itemView.findViewById(IdResources.participant_control_hand_raise);
        this.deviceTypeImage = (ImageView) itemView.findViewById(IdResources.imgMobile);
    }

    /**
     * Active means full opacity and enabled mic and camera icons; inactive dims both to half
     * opacity and disables them. It changes neither their images nor their visibility, so callers
     * set those separately.
     */
    private final void enableDisableMicCamera(boolean isActive) {
        if (isActive) {
            ImageView imageView = this.participantControlRecorder;
            if (imageView != null) {
                imageView.setAlpha(1.0f);
            }
            ImageView imageView2 = this.participantControlMic;
            if (imageView2 != null) {
                imageView2.setAlpha(1.0f);
            }
            ImageView imageView3 = this.participantControlMic;
            if (imageView3 != null) {
                imageView3.setEnabled(true);
            }
            ImageView imageView4 = this.participantControlRecorder;
            if (imageView4 != null) {
                imageView4.setEnabled(true);
                return;
            }
            return;
        }
        ImageView imageView5 = this.participantControlMic;
        if (imageView5 != null) {
            imageView5.setAlpha(0.5f);
        }
        ImageView imageView6 = this.participantControlMic;
        if (imageView6 != null) {
            imageView6.setEnabled(false);
        }
        ImageView imageView7 = this.participantControlRecorder;
        if (imageView7 != null) {
            imageView7.setAlpha(0.5f);
        }
        ImageView imageView8 = this.participantControlRecorder;
        if (imageView8 != null) {
            imageView8.setEnabled(false);
        }
    }

    /**
     * Runs on every bind and rebind, so each view it touches is set explicitly and no state leaks
     * from a participant previously bound to this recycled holder. The isCoHostOwner argument
     * replaces the stored flag before any branch reads it.
     */
    public final void bindData(@NotNull final JioParticipant participant, boolean isCoHostOwner) {
        this.isCoHostOwner = isCoHostOwner;
        TextView textView = this.participantText;
        if (textView != null) {
            textView.setText(participant.name);
        }
        // The photo stays hidden (keeping its space) and the initials circle is shown instead.
        ImageView imageView = this.participantImage;
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        TextView textView2 = this.participantCircleText;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        TextView textView3 = this.participantCircleText;
        if (textView3 != null) {
            String name = participant.name;
            // Initials come from HelperUtility and are uppercased with the device locale. A null
            // name leaves null, which TextView shows as empty text.
            String firstLastCharName = name != null ? HelperUtility.INSTANCE.getFirstLastCharName(name) : null;
            textView3.setText(firstLastCharName != null ? firstLastCharName.toUpperCase(Locale.getDefault()) : null);
        }
        // From API 23 upward, the name and the circle view are also passed to
        // setTextInOvalForInsideCall; on older versions that step is skipped and only the
        // uppercased initials set above remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String name = participant.name;
            if (name != null) {
                HelperUtility helperUtility = HelperUtility.INSTANCE;
                FragmentActivity fragmentActivity = this.context;
                TextView participantCircleText = this.participantCircleText;
                helperUtility.setTextInOvalForInsideCall(fragmentActivity, participantCircleText, name);
            }
        }
        setDeviceTypeImage(participant);
        // Co-host owners get the controllable layout with enabled icons; everyone else gets the
        // read-only layout with dimmed, disabled mic and camera icons.
        if (this.isCoHostOwner) {
            bindParticipantAsOwner(participant);
        } else {
            bindParticipantAsNotAnOwner(participant);
        }
        // Whichever branch ran, the hand-raise icon ends up disabled; only its visibility and
        // image differ by branch.
        ImageView imageView2 = this.participantControlHandRaise;
        if (imageView2 != null) {
            imageView2.setEnabled(false);
        }
        // The listeners are recreated on each bind, so each one captures the participant bound
        // most recently, not the one the view first showed.
        TextView textView4 = this.participantText;
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ParticipantViewHolder.onNameClick(ParticipantViewHolder.this, participant, view);
                }
            });
        }
        ImageView imageView3 = this.participantControlEnd;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ParticipantViewHolder.onEndClick(ParticipantViewHolder.this, participant, view);
                }
            });
        }
        // Tapping the row does nothing unless the viewer is a co-host owner; see
        // onRowClick.
        View view = this.parent;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    ParticipantViewHolder.onRowClick(ParticipantViewHolder.this, participant, view2);
                }
            });
        }
    }

    /**
     * Name taps reach the listener with no role check, unlike row taps.
     */
    private static final void onNameClick(ParticipantViewHolder holder, JioParticipant participant, View view) {
        holder.listItemClickListener.getParticipantData(participant, view);
    }

    /**
     * Reports a call-end request for this participant; onRemove makes the same listener call from
     * the options dialog.
     */
    private static final void onEndClick(ParticipantViewHolder holder, JioParticipant participant, View view) {
        holder.listItemClickListener.getParticipantCallEnd(participant, view);
    }

    /**
     * A local participant who is host or co-host gets the host options dialog for their own
     * camera, mic and hand. Any other participant gets the options dialog, with this holder as its
     * listener.
     */
    private static final void onRowClick(final ParticipantViewHolder holder, final JioParticipant participant, View view) {
        if (!holder.isCoHostOwner) {
            return;
        }
        if (participant.getParticipantState() == JioParticipant.State.LOCAL && (participant.isHost || participant.isCoHostParticipant())) {
            HostOptionDialogFragment hostOptionDialogFragment = new HostOptionDialogFragment();
            // The camera and mic choices go to the same handlers the options dialog uses. The hand
            // choice tells the listener, then rebinds this row at its layout position.
            hostOptionDialogFragment.setData(new HostOptionListener() {
                @Override // org.galsavik.sdk.participants.HostOptionListener
                public void hostCameraSelection(@NotNull JioParticipant mParticipant) {
                    holder.handleParticipantVideoStatus(mParticipant);
                }

                @Override // org.galsavik.sdk.participants.HostOptionListener
                public void hostMicSelection(@NotNull JioParticipant mParticipant) {
                    holder.handleParticipantAudioStatus(mParticipant);
                }

                @Override // org.galsavik.sdk.participants.HostOptionListener
                public void hostRaiseHandSelection() {
                    holder.listItemClickListener.hostOptionSelection();
                    holder.adapter.notifyItemChanged(holder.getLayoutPosition());
                }
            }, participant.isHandRaised, participant);
            hostOptionDialogFragment.show(holder.context.getSupportFragmentManager(), "HostOptionDialogFragment");
            return;
        }
        ParticipantOptionsDialogFragment.Companion companion = ParticipantOptionsDialogFragment.Companion;
        FragmentActivity fragmentActivity = holder.context;
        // Captured at tap time and handed back as the position argument of the callbacks; for
        // example, onLowerHand rebinds that index.
        int adapterPosition = holder.getAdapterPosition();
        // The cast requires the activity to be an AppCompatActivity; any other FragmentActivity
        // throws ClassCastException here.
        companion.show((AppCompatActivity) fragmentActivity, participant, adapterPosition, holder, view, holder.meetingId, holder.isOwner);
    }

    /**
     * Label priority is host, then co-host, then self, so a local participant who is also host
     * shows the host label rather than the self label. A remote plain participant gets the label
     * GONE, freeing its space.
     */
    private final void bindParticipantAsNotAnOwner(JioParticipant participant) {
        if (participant.isHost) {
            TextView textView = this.participantHostLabel;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            TextView textView2 = this.participantHostLabel;
            if (textView2 != null) {
                textView2.setText(this.context.getString(StringResources.participant_host_label_participants_view));
            }
        } else if (participant.isCoHostParticipant()) {
            TextView textView3 = this.participantHostLabel;
            if (textView3 != null) {
                textView3.setVisibility(View.VISIBLE);
            }
            TextView textView4 = this.participantHostLabel;
            if (textView4 != null) {
                textView4.setText(this.context.getString(StringResources.participant_host_label_participants_view));
            }
        } else if (participant.getParticipantState() == JioParticipant.State.LOCAL) {
            TextView textView5 = this.participantHostLabel;
            if (textView5 != null) {
                textView5.setVisibility(View.VISIBLE);
            }
            TextView textView6 = this.participantHostLabel;
            if (textView6 != null) {
                textView6.setText(this.context.getString(StringResources.self_label));
            }
        } else {
            TextView textView7 = this.participantHostLabel;
            if (textView7 != null) {
                textView7.setVisibility(View.GONE);
            }
        }
        LinearLayout linearLayout = this.participantToolMailLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Viewers who are not co-host owners only see status, so the icons are dimmed and disabled
        // before their images are set.
        enableDisableMicCamera(false);
        ImageView imageView = this.participantControlMic;
        if (imageView != null) {
            // The mic image reflects the participant's current status: an open mic shows the
            // unmuted image, a closed one the muted image. The camera icon below follows the same
            // rule.
            imageView.setImageResource(participant.getMicroPhoneStatus() ? DrawableIds.ic_host_unmute_mic : DrawableIds.ic_participant_mute_mic);
        }
        ImageView imageView2 = this.participantControlRecorder;
        if (imageView2 != null) {
            imageView2.setImageResource(participant.getCameraStatus() ? DrawableIds.ic_participant_video_unmute_btn : DrawableIds.ic_participant_mute_video);
        }
        ImageView imageView3 = this.participantControlHandRaise;
        if (imageView3 != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a lowered hand takes no space in the row.
            imageView3.setVisibility(participant.isHandRaised ? 0 : 8);
        }
    }

    /**
     * Only called while isCoHostOwner is true, so the first condition comes down to whether the
     * participant is a co-host. Unlike the non-owner path, this also sets the hand image when the
     * hand is raised.
     */
    private final void bindParticipantAsOwner(JioParticipant participant) {
        if (this.isCoHostOwner && participant.isCoHostParticipant()) {
            bindParticipantAsOwnerAndHost(participant);
        } else {
            bindParticipantAsOwnerNotHost(participant);
        }
        if (participant.isHandRaised) {
            ImageView imageView = this.participantControlHandRaise;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = this.participantControlHandRaise;
            if (imageView2 != null) {
                imageView2.setImageResource(DrawableIds.ic_hand_raise);
                return;
            }
            return;
        }
        ImageView imageView3 = this.participantControlHandRaise;
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tool layout with mic and camera icons forced visible. It labels a co-host as self
     * or as co-host depending on whether they are local, and hides the label otherwise. It
     * finishes by enabling the icons at full opacity.
     */
    private final void bindParticipantAsOwnerNotHost(JioParticipant participant) {
        LinearLayout linearLayout = this.participantToolMailLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = this.participantControlMic;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.participantControlRecorder;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        if (participant.isCoHostParticipant()) {
            TextView textView = this.participantHostLabel;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            if (participant.getParticipantState() == JioParticipant.State.LOCAL) {
                TextView textView2 = this.participantHostLabel;
                if (textView2 != null) {
                    textView2.setText(this.context.getString(StringResources.cohost_self_label));
                }
            } else {
                TextView textView3 = this.participantHostLabel;
                if (textView3 != null) {
                    textView3.setText(this.context.getString(StringResources.participant_co_host_label));
                }
            }
        } else {
            TextView textView4 = this.participantHostLabel;
            if (textView4 != null) {
                textView4.setVisibility(View.GONE);
            }
        }
        ImageView imageView3 = this.participantControlMic;
        if (imageView3 != null) {
            imageView3.setImageResource(participant.getMicroPhoneStatus() ? DrawableIds.ic_host_unmute_mic : DrawableIds.ic_participant_mute_mic);
        }
        ImageView imageView4 = this.participantControlRecorder;
        if (imageView4 != null) {
            imageView4.setImageResource(participant.getCameraStatus() ? DrawableIds.ic_participant_video_unmute_btn : DrawableIds.ic_participant_mute_video);
        }
        enableDisableMicCamera(true);
    }

    /**
     * The label always shows: the host label for the local participant and the other-host label
     * for anyone else. Unlike the variant above, mic and camera visibility are left as they were.
     */
    private final void bindParticipantAsOwnerAndHost(JioParticipant participant) {
        LinearLayout linearLayout = this.participantToolMailLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = this.participantHostLabel;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        if (participant.getParticipantState() == JioParticipant.State.LOCAL) {
            TextView textView2 = this.participantHostLabel;
            if (textView2 != null) {
                textView2.setText(this.context.getString(StringResources.participant_host_label));
            }
        } else {
            TextView textView3 = this.participantHostLabel;
            if (textView3 != null) {
                textView3.setText(this.context.getString(StringResources.participant_other_host_label));
            }
        }
        ImageView imageView = this.participantControlMic;
        if (imageView != null) {
            imageView.setImageResource(participant.getMicroPhoneStatus() ? DrawableIds.ic_host_unmute_mic : DrawableIds.ic_participant_mute_mic);
        }
        ImageView imageView2 = this.participantControlRecorder;
        if (imageView2 != null) {
            imageView2.setImageResource(participant.getCameraStatus() ? DrawableIds.ic_participant_video_unmute_btn : DrawableIds.ic_participant_mute_video);
        }
        enableDisableMicCamera(true);
    }

    /**
     * A mic that is on and not hard-muted gets muted: the listener is told true, the local flag is
     * cleared, and the row is rebound with a "mic_mute" payload. Otherwise the listener gets
     * false, and the local flag and row stay unchanged. A short toast then says the participant
     * was asked to start the mic, unless the participant is both host and co-host or the viewer is
     * a co-host owner.
     */
    final void handleParticipantAudioStatus(JioParticipant participant) {
        // Collects payload keys for notifyItemChanged; it holds at most one key here.
        Set set = new LinkedHashSet();
        if (participant.getMicroPhoneStatus() && !participant.isHardMute()) {
            this.listItemClickListener.getParticipantAudioMute(participant, true);
            participant.setMicroPhoneStatus(false);
            set.add("mic_mute");
            this.adapter.notifyItemChanged(getAdapterPosition(), set);
            return;
        }
        this.listItemClickListener.getParticipantAudioMute(participant, false);
        if (participant.isHost && participant.isCoHostParticipant()) {
            return;
        }
        if (this.isCoHostOwner) {
            return;
        }
        CustomView customView = CustomView.INSTANCE;
        FragmentActivity fragmentActivity = this.context;
        String message = fragmentActivity.getResources().getString(StringResources.asked_to_start_mic);
        customView.ShowShortToastNew(fragmentActivity, message);
    }

    /**
     * With the camera off, the listener gets false, and the same toast rule as for audio decides
     * whether the ask-to-start-video toast appears. With the camera on, the listener gets true,
     * the flag is cleared and "camera_mute" is added. Unlike the audio path, there is no hard-mute
     * check.
     */
    final void handleParticipantVideoStatus(JioParticipant participant) {
        Set set = new LinkedHashSet();
        if (!participant.getCameraStatus()) {
            this.listItemClickListener.getParticipantVideoMute(participant, false);
            if ((!participant.isHost || !participant.isCoHostParticipant()) && !this.isCoHostOwner) {
                CustomView customView = CustomView.INSTANCE;
                FragmentActivity fragmentActivity = this.context;
                String message = fragmentActivity.getResources().getString(StringResources.asked_to_start_video);
                customView.ShowShortToastNew(fragmentActivity, message);
            }
        } else {
            this.listItemClickListener.getParticipantVideoMute(participant, true);
            participant.setCameraStatus(false);
            set.add("camera_mute");
        }
        // Both branches rebind at this holder's current adapter position; on the camera-off path
        // the payload set is empty.
        this.adapter.notifyItemChanged(getAdapterPosition(), set);
    }

    /**
     * The icon starts hidden with INVISIBLE so the row keeps its width. For example, "ANDROID"
     * or "iOS" show the icon, while "web", blank or null keep it hidden.
     */
    private final void setDeviceTypeImage(JioParticipant participant) {
        String deviceTypeOrEmpty;
        ImageView imageView = this.deviceTypeImage;
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        String deviceType = participant.deviceType;
        // isBlank counts whitespace-only text as blank, so a deviceType of "  " becomes the empty
        // string and the icon stays hidden.
        if (deviceType != null && !StringsKt.isBlank(deviceType)) {
            deviceTypeOrEmpty = deviceType;
        } else {
            deviceTypeOrEmpty = "";
        }
        // Only a known, non-blank device type makes the device icon visible
        if (deviceTypeOrEmpty.length() != 0) {
            if (!isParticipantFromAndroid(participant) && !isParticipantFromIos(participant)) {
                return;
            }
            ImageView imageView2 = this.deviceTypeImage;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
    }

    private final boolean isParticipantFromAndroid(JioParticipant participant) {
        // Kotlin's equals with ignoreCase set to true; a null deviceType compares as false against
        // the literal, as "Android" or "ANDROID" would compare true.
        return StringsKt.equals(participant.deviceType, "Android", true);
    }

    private final boolean isParticipantFromIos(JioParticipant participant) {
        return StringsKt.equals(participant.deviceType, "ios", true);
    }

    /**
     * Sets isCoHost to the opposite of what isCoHostParticipant() reports, then asks again. Only
     * when it now reports false is the row at position rebound, and the listener is told the new
     * state in either case.
     */
    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onAddRemoveCoHost(@NotNull JioParticipant participant, int position) {
        participant.isCoHost = !participant.isCoHostParticipant();
        if (!participant.isCoHostParticipant()) {
            this.adapter.notifyItemChanged(position);
        }
        this.listItemClickListener.updateParticipantCoHostStatus(participant);
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onAskToStartVideo(@NotNull JioParticipant participant, int position) {
        handleParticipantVideoStatus(participant);
    }

    /**
     * Flips isHandRaised whatever its current value, rebinds the row at the given position, then
     * passes the participant to the listener.
     */
    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onLowerHand(@NotNull JioParticipant participant, int position) {
        participant.isHandRaised = !participant.isHandRaised;
        this.adapter.notifyItemChanged(position);
        this.listItemClickListener.getParticipantLowerHand(participant);
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onMakeHostToggle(@NotNull JioParticipant participant, int position) {
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onMuteToggle(@NotNull JioParticipant participant, int position) {
        handleParticipantAudioStatus(participant);
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onParticipantPinClick(@NotNull JioParticipant participant, int position) {
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onRemove(@NotNull JioParticipant participant, int position, @Nullable View view) {
        this.listItemClickListener.getParticipantCallEnd(participant, view);
    }

    @Override // org.galsavik.sdk.participants.ParticipantOptionsDialogFragment.ParticipantOptionListener
    public void onRename(@NotNull JioParticipant participant, int position) {
    }
}
