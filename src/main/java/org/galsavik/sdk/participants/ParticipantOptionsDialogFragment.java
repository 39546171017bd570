/*
 * Shows a bottom sheet of actions for one meeting participant and reports the chosen action to a
 * caller-supplied ParticipantOptionListener. The static show method packs the participant, its
 * list position, a meeting id and an owner flag into the fragment arguments. onCreateView reads
 * them back with readBundle and inflates the layout. onActivityCreated then finds the option
 * views, attaches the listener field to each and fills in labels and icons through setData. The
 * listener built by the two-argument constructor forwards the tapped option with the stored
 * participant and position and dismisses the sheet; the instance keeps that listener only in a
 * field, not in the arguments.
 */
package org.galsavik.sdk.participants;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawableIds;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IdResources;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutResources;
import unnamed.StringResources;

public final class ParticipantOptionsDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "ParticipantOptionsDialogFragment";

    private TextView astToStartVideo;
    private RelativeLayout bottom_layout;
    private ImageView img;

    /**
     * One object shared by every option view; it is attached in onActivityCreated, so the value
     * held at that moment is the one the views keep.
     */
    @NotNull
    private View.OnClickListener listener;
    private TextView lowerHand;
    private TextView makeCohost;
    private TextView makeHost;
    private TextView unmute;
    private TextView participantTitle;
    private TextView pinText;
    private TextView remove;
    private TextView rename;

    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final String participantBundle = "Participant";
    /**
     * Filled by readBundle from the arguments; stays null when there are none, and then no
     * listener callback fires and setData is skipped.
     */
    private JioParticipant participant = null;
    /**
     * Null only when there are no arguments; if the arguments lack the "position" key,
     * Bundle.getInt yields 0.
     */
    private Integer position = null;

    /**
     * Set by readBundle; it becomes null when there are no arguments or the key is absent.
     */
    @Nullable
    private String meetingId = "";
    /**
     * Starts as false, but readBundle overwrites it, with null when there are no arguments.
     */
    private Boolean isOwner = false;

    @Nullable
    private View viewRoot = null;

    @Nullable
    private Context mActivity = null;

    /**
     * Used by the framework when it recreates the sheet. No listener is available then, so every
     * option only dismisses the sheet.
     */
    public ParticipantOptionsDialogFragment() {
        this.listener = new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ParticipantOptionsDialogFragment.this.dismiss();
            }
        };
    }

    /**
     * Builds the listener that maps each option's view id to one ParticipantOptionListener call;
     * parentView is captured here and passed only to onRemove.
     */
    public ParticipantOptionsDialogFragment(@NotNull final ParticipantOptionListener participantListener, @NotNull final View parentView) {
        Intrinsics.checkNotNullParameter(participantListener, "participantListener");
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        this.listener = new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                int id = clicked.getId();
                JioParticipant selected = ParticipantOptionsDialogFragment.this.participant;
                Integer selectedPosition = ParticipantOptionsDialogFragment.this.position;
                // Each branch calls the listener only when both participant and position were read
                // from the arguments, but dismisses the sheet either way; an id that matches no
                // branch does nothing, not even dismiss.
                if (id == IdResources.mute_unmute) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onMuteToggle(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.tv_pin) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onParticipantPinClick(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.make_host) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onMakeHostToggle(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.ask_to_start_video) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onAskToStartVideo(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.rename) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onRename(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.lower_hand) {
                    if (selected != null && selectedPosition != null) {
                        participantListener.onLowerHand(selected, selectedPosition.intValue());
                    }
                    ParticipantOptionsDialogFragment.this.dismiss();
                } else if (id == IdResources.remove) {
                    // Remove and co-host dismiss the sheet before calling the listener, the
                    // reverse of the branches above; for example, tapping remove for a participant
                    // at position 3 closes the sheet and then calls onRemove(participant, 3,
                    // parentView).
                    ParticipantOptionsDialogFragment.this.dismiss();
                    if (selected != null && selectedPosition != null) {
                        participantListener.onRemove(selected, selectedPosition.intValue(), parentView);
                    }
                } else if (id == IdResources.make_cohost) {
                    ParticipantOptionsDialogFragment.this.dismiss();
                    if (selected != null && selectedPosition != null) {
                        participantListener.onAddRemoveCoHost(selected, selectedPosition.intValue());
                    }
                }
            }
        };
    }

    /**
     * Static entry point; its show method creates the sheet with both a listener and its
     * arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The keys written here must match those read in readBundle ("Participant" via
         * participantBundle, "position", "meetingId", "isOwner"). DialogFragment.show commits the
         * transaction under the tag "dialog", and the returned instance lets the caller replace
         * its listener before the views are wired.
         */
        @NotNull
        public final ParticipantOptionsDialogFragment show(@NotNull AppCompatActivity appCompatActivity, @NotNull JioParticipant jioParticipant, int position, @NotNull ParticipantOptionListener participantOptionListener, @NotNull View view, @NotNull String meetingId, boolean isOwner) {
            Intrinsics.checkNotNullParameter(appCompatActivity, "context");
            Intrinsics.checkNotNullParameter(jioParticipant, "participant");
            Intrinsics.checkNotNullParameter(participantOptionListener, "participantListener");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(meetingId, "meetingId");
            ParticipantOptionsDialogFragment participantOptionsDialogFragment = new ParticipantOptionsDialogFragment(participantOptionListener, view);
            Bundle bundle = new Bundle();
            bundle.putParcelable(ParticipantOptionsDialogFragment.participantBundle, jioParticipant);
            bundle.putInt("position", position);
            bundle.putString("meetingId", meetingId);
            bundle.putBoolean("isOwner", isOwner);
            participantOptionsDialogFragment.setArguments(bundle);
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "context.supportFragmentManager.beginTransaction()");
            participantOptionsDialogFragment.show(beginTransaction, "dialog");
            return participantOptionsDialogFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static shortcut that forwards to Companion.show unchanged.
     */
    @NotNull
    public static final ParticipantOptionsDialogFragment show(@NotNull AppCompatActivity activity, @NotNull JioParticipant participant, int position, @NotNull ParticipantOptionListener listener, @NotNull View view, @NotNull String meetingId, boolean isOwner) {
        return Companion.show(activity, participant, position, listener, view, meetingId, isOwner);
    }

    // Builds an online-status request for the given users; the request is not sent anywhere.
    private final void checkUserStatus(JSONArray jsonArray) throws JSONException {
        // A null or empty array builds nothing.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        JSONObject request = new JSONObject();
        JSONObject requestData = new JSONObject();
        requestData.put("userIds", jsonArray);
        request.put("event", "isonline");
        request.put("data", requestData);
    }

    /**
     * Called from onCreateView, so the fields are set before onActivityCreated uses them. Each
     * value is read from getArguments separately; with no arguments all four fields become null,
     * isOwner included.
     */
    private final void readBundle() {
        Bundle arguments = getArguments();
        this.participant = arguments == null ? null : (JioParticipant) arguments.getParcelable(participantBundle);
        Bundle positionArguments = getArguments();
        this.position = positionArguments == null ? null : Integer.valueOf(positionArguments.getInt("position"));
        Bundle meetingArguments = getArguments();
        this.meetingId = meetingArguments == null ? null : meetingArguments.getString("meetingId");
        Bundle ownerArguments = getArguments();
        this.isOwner = ownerArguments != null ? Boolean.valueOf(ownerArguments.getBoolean("isOwner")) : null;
    }

    /**
     * Sets labels and icons from the participant's camera and microphone state. It runs only when
     * participant is non-null, so the checkNotNull calls below throw only if the participant's
     * state or microphone status is itself null. Example: a remote participant with camera off and
     * microphone on gets ask_to_start_video with ic_sort_camera, and audio_mute with
     * ic_sort_mic_muted.
     */
    private final void setData() {
        Boolean microPhoneStatus;
        // Remove, make-cohost and pin are always hidden here, whatever the
        // participant or role.
        TextView removeView = this.remove;
        if (removeView != null) {
            removeView.setVisibility(View.GONE);
        }
        TextView makeCohostView = this.makeCohost;
        if (makeCohostView != null) {
            makeCohostView.setVisibility(View.GONE);
        }
        TextView pinView = this.pinText;
        if (pinView != null) {
            pinView.setVisibility(View.GONE);
        }
        TextView titleView = this.participantTitle;
        if (titleView != null) {
            JioParticipant jioParticipant = this.participant;
            titleView.setText(jioParticipant == null ? null : jioParticipant.name);
        }
        JioParticipant cameraParticipant = this.participant;
        // Camera on: the option offers to stop video, whatever the participant's state.
        if (cameraParticipant == null ? false : cameraParticipant.getCameraStatus()) {
            TextView videoView = this.astToStartVideo;
            if (videoView != null) {
                videoView.setText(getString(StringResources.ask_to_stop_video));
            }
            TextView videoIconView = this.astToStartVideo;
            if (videoIconView != null) {
                videoIconView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_camera_muted, 0, 0, 0);
            }
        } else {
            JioParticipant stateParticipant = this.participant;
            JioParticipant.State state = stateParticipant == null ? null : stateParticipant.getParticipantState();
            // Throws if the participant has no state.
            Intrinsics.checkNotNull(state);
            // Only a LOCAL participant gets start_video; any other state gets ask_to_start_video,
            // and both branches use the plain camera icon.
            if (state == JioParticipant.State.LOCAL) {
                TextView startVideoView = this.astToStartVideo;
                if (startVideoView != null) {
                    startVideoView.setText(getText(StringResources.start_video));
                }
            } else {
                TextView askVideoView = this.astToStartVideo;
                if (askVideoView != null) {
                    askVideoView.setText(getString(StringResources.ask_to_start_video));
                }
            }
            TextView videoIconView = this.astToStartVideo;
            if (videoIconView != null) {
                videoIconView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_camera, 0, 0, 0);
            }
        }
        JioParticipant micParticipant = this.participant;
        if (micParticipant == null) {
            microPhoneStatus = null;
        } else {
            microPhoneStatus = micParticipant.getMicroPhoneStatus();
        }
        Intrinsics.checkNotNull(microPhoneStatus);
        // A true microphone status offers mute with the muted-mic icon; false offers unmute with
        // the plain mic icon.
        if (microPhoneStatus.booleanValue()) {
            TextView muteView = this.unmute;
            if (muteView != null) {
                muteView.setText(getString(StringResources.audio_mute));
            }
            TextView muteIconView = this.unmute;
            if (muteIconView != null) {
                muteIconView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_mic_muted, 0, 0, 0);
            }
        } else {
            TextView unmuteView = this.unmute;
            if (unmuteView != null) {
                unmuteView.setText(getString(StringResources.audio_unmute));
            }
            TextView unmuteIconView = this.unmute;
            // The early return only skips the icon, which is the last step anyway.
            if (unmuteIconView == null) {
                return;
            }
            unmuteIconView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_mic, 0, 0, 0);
        }
    }

    @NotNull
    public final View.OnClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View layoutRoot = this.viewRoot;
        this.bottom_layout = layoutRoot == null ? null : (RelativeLayout) layoutRoot.findViewById(IdResources.bottom_layout);
        View titleRoot = this.viewRoot;
        this.participantTitle = titleRoot == null ? null : (TextView) titleRoot.findViewById(IdResources.title);
        View imgRoot = this.viewRoot;
        this.img = imgRoot == null ? null : (ImageView) imgRoot.findViewById(IdResources.img);
        View unmuteRoot = this.viewRoot;
        this.unmute = unmuteRoot == null ? null : (TextView) unmuteRoot.findViewById(IdResources.mute_unmute);
        View pinRoot = this.viewRoot;
        this.pinText = pinRoot == null ? null : (TextView) pinRoot.findViewById(IdResources.tv_pin);
        View makeHostRoot = this.viewRoot;
        this.makeHost = makeHostRoot == null ? null : (TextView) makeHostRoot.findViewById(IdResources.make_host);
        View videoRoot = this.viewRoot;
        this.astToStartVideo = videoRoot == null ? null : (TextView) videoRoot.findViewById(IdResources.ask_to_start_video);
        View cohostRoot = this.viewRoot;
        this.makeCohost = cohostRoot == null ? null : (TextView) cohostRoot.findViewById(IdResources.make_cohost);
        View renameRoot = this.viewRoot;
        this.rename = renameRoot == null ? null : (TextView) renameRoot.findViewById(IdResources.rename);
        View lowerHandRoot = this.viewRoot;
        this.lowerHand = lowerHandRoot == null ? null : (TextView) lowerHandRoot.findViewById(IdResources.lower_hand);
        View removeRoot = this.viewRoot;
        this.remove = removeRoot == null ? null : (TextView) removeRoot.findViewById(IdResources.remove);
        TextView unmuteView = this.unmute;
        if (unmuteView != null) {
            unmuteView.setOnClickListener(this.listener);
        }
        TextView pinView = this.pinText;
        if (pinView != null) {
            pinView.setOnClickListener(this.listener);
        }
        TextView makeHostView = this.makeHost;
        if (makeHostView != null) {
            makeHostView.setOnClickListener(this.listener);
        }
        TextView videoView = this.astToStartVideo;
        if (videoView != null) {
            videoView.setOnClickListener(this.listener);
        }
        TextView renameView = this.rename;
        if (renameView != null) {
            renameView.setOnClickListener(this.listener);
        }
        TextView lowerHandView = this.lowerHand;
        if (lowerHandView != null) {
            lowerHandView.setOnClickListener(this.listener);
        }
        TextView removeView = this.remove;
        if (removeView != null) {
            removeView.setOnClickListener(this.listener);
        }
        TextView makeCohostView = this.makeCohost;
        if (makeCohostView != null) {
            makeCohostView.setOnClickListener(this.listener);
        }
        // The lower-hand option is made visible only when the participant's
        // hand is raised. Without a participant from the arguments, setData does not run at all.
        JioParticipant jioParticipant = this.participant;
        if (jioParticipant != null) {
            if (jioParticipant.isHandRaised) {
                // getView() returns the same root as viewRoot here; the cast assumes the layout
                // contains a lower_hand view.
                View rootView = getView();
                ((TextView) (rootView == null ? null : rootView.findViewById(IdResources.lower_hand))).setVisibility(View.VISIBLE);
            }
            setData();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onClick(@Nullable View v) {
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        readBundle();
        this.viewRoot = inflater.inflate(LayoutResources.dialog_participant_options, container, false);
        return this.viewRoot;
    }

    @Override
    public boolean onTouch(@Nullable View viewRoot, @Nullable MotionEvent motionEvent) {
        Intrinsics.checkNotNull(motionEvent);
        if (motionEvent.getAction() != 1) {
            motionEvent.getAction();
        }
        return false;
    }

    /**
     * Replaces the shared listener; views already wired in onActivityCreated keep the old one, so
     * call this before the views are created.
     */
    public final void setListener(@NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "<set-?>");
        this.listener = onClickListener;
    }

    /**
     * Callbacks for the options. Each receives the participant and position from the arguments,
     * and onRemove also gets the parentView given to the constructor; they are called only when
     * both values are present.
     */
    public interface ParticipantOptionListener {
        void onAddRemoveCoHost(@NotNull JioParticipant participant, int position);

        void onAskToStartVideo(@NotNull JioParticipant participant, int position);

        void onLowerHand(@NotNull JioParticipant participant, int position);

        void onMakeHostToggle(@NotNull JioParticipant participant, int position);

        void onMuteToggle(@NotNull JioParticipant participant, int position);

        void onParticipantPinClick(@NotNull JioParticipant participant, int position);

        void onRemove(@NotNull JioParticipant participant, int position, @Nullable View view);

        void onRename(@NotNull JioParticipant participant, int position);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
