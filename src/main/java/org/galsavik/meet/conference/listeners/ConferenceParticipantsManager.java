/*
 * Tracks who is in a video conference and relays participant state changes from the Vidyo
 * Connector to an optional listener and an optional view model. The constructor registers this
 * object for participant and message events. It also asks the connector to report the local
 * participant, so the local user arrives through onParticipantJoined like everyone else. Joins and
 * leaves maintain the local participant and a duplicate-free list of remote participants. Mic,
 * camera, hand-raise and disconnect signals arrive as JSON chat messages; the Companion parser
 * turns them into ConferenceChatMessage objects. onChatMessageReceived then maps each event to
 * both receivers. Every callback tolerates a null listener or view model.
 */
package org.galsavik.meet.conference.listeners;

import com.vidyo.VidyoClient.Connector.Connector;
import com.vidyo.VidyoClient.Endpoint.ChatMessage;
import com.vidyo.VidyoClient.Endpoint.Participant;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.model.ConferenceChatMessage;
import org.galsavik.meet.participants.ParticipantViewModel;
import org.json.JSONObject;

public final class ConferenceParticipantsManager implements Connector.IRegisterParticipantEventListener, Connector.IRegisterMessageEventListener {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Receives participant state changes. For mic and camera, the boolean is true when the device
     * is off, which is the opposite of the view model calls made alongside them.
     */
    public  interface ParticipantsManagerListener {
        void onRemoteParticipantMicStatusChanged(@Nullable Participant participant, boolean isMuted);

        void onRemoteParticipantCameraStatusChanged(@Nullable Participant participant, boolean isCameraOff);

        void onRemoteParticipantRaiseHandState(@Nullable Participant participant, boolean isHandRaised);

        void onFirstRemoteParticipantJoined();

        void onLocalParticipantJoinedRoom(@NotNull Participant participant);

        void onRemoteParticipantLeft(@Nullable Participant participant);

        void onParticipantList(@Nullable List<Participant> list);

        void onParticipantLeft(@Nullable Participant participant);
    }

    private final Connector mConnector;
    @Nullable
    private final ParticipantViewModel participantViewModel;
    @NotNull
    private final String TAG;
    /**
     * Remote participants only, in join order; the local participant is kept apart in
     * currentParticipant.
     */
    private final List<Participant> conferenceParticipants;
    /**
     * Local participant, set when the connector reports a local join; nothing in this class clears
     * it.
     */
    private Participant currentParticipant;
    private final ParticipantsManagerListener participantsManagerListener;
    /**
     * Makes onFirstRemoteParticipantJoined fire at most once per manager; nothing here resets it.
     */
    private boolean isFirstRemoteParticipantJoined;

    /**
     * Registration happens inside the constructor, so callbacks can arrive as soon as it returns.
     * Both the listener and the view model may be null.
     */
    public ConferenceParticipantsManager(@NotNull Connector connector, @Nullable ParticipantsManagerListener participantsManagerListener, @Nullable ParticipantViewModel participantViewModel) {
        Intrinsics.checkNotNullParameter(connector, "mConnector");
        this.mConnector = connector;
        this.participantsManagerListener = participantsManagerListener;
        this.participantViewModel = participantViewModel;
        String simpleName = ConferenceParticipantsManager.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ConferenceParticipantsMa\u2026er::class.java.simpleName");
        this.TAG = simpleName;
        this.conferenceParticipants = new ArrayList();
        registerForParticipantEventListener();
        registerForChatMessagesListener();
    }

    /**
     * A failed registration is only logged; participant events still work, but no chat-based state
     * updates will arrive.
     */
    private final void registerForChatMessagesListener() {
        if (!this.mConnector.registerMessageEventListener(this)) {
            Log.INSTANCE.e(this.TAG, "registerParticipantEventListener failed");
        }
    }

    private final void registerForParticipantEventListener() {
        // The local report is requested only after participant registration succeeds, because
        // onParticipantJoined on this object is what receives it.
        if (this.mConnector.registerParticipantEventListener(this)) {
            this.mConnector.reportLocalParticipantOnJoined(true);
        } else {
            Log.INSTANCE.e(this.TAG, "registerParticipantEventListener failed");
        }
    }

    /**
     * Builds a fresh list on each call: the local participant first, if known, then the remotes.
     * For example, local L with remotes A and B gives [L, A, B]. Changing the result does not
     * affect internal state.
     */
    @NotNull
    public final List<Participant> getAllParticipantsList() {
        ArrayList allParticipants = new ArrayList();
        if (this.currentParticipant != null) {
            Participant participant = this.currentParticipant;
            Intrinsics.checkNotNull(participant);
            allParticipants.add(participant);
        }
        allParticipants.addAll(this.conferenceParticipants);
        return allParticipants;
    }

    @Nullable
    public final ParticipantViewModel getParticipantViewModel() {
        return this.participantViewModel;
    }

    @NotNull
    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Treats chat as a control channel: only messages whose JSON type is "PublicChat" are acted
     * on, and the event field selects the state change. The message text itself is not used here.
     */
    public void onChatMessageReceived(@NotNull Participant participant, @NotNull ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(participant, "participant");
        Intrinsics.checkNotNullParameter(chatMessage, "chatMessage");
        Companion companion = Companion;
        String body = chatMessage.body;
        Intrinsics.checkNotNullExpressionValue(body, "chatMessage.body");
        ConferenceChatMessage conferenceChatMessage = companion.parseConferenceChatMessage(body);
        // areEqual is null-safe, so a message whose type was never set is simply ignored.
        if (Intrinsics.areEqual(conferenceChatMessage.getType(), "PublicChat")) {
            String event = conferenceChatMessage.getEvent();
            // A switch on a null String throws NullPointerException, so the null case must be
            // excluded first.
            if (event != null) {
                switch (event) {
                    // A disconnect is reported only to the listener; the view model is not updated
                    // on this path.
                    case "RoomDisconnected": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantLeft(participant);
                            return;
                        }
                        return;
                    }
                    // Polarity flips between the two receivers. StartVideo means the camera is on,
                    // so the listener gets isCameraOff=false and the view model gets true.
                    case "StartVideo": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantCameraStatusChanged(participant, false);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteCameraState(participant, true);
                            return;
                        }
                        return;
                    }
                    case "UnmuteMic": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantMicStatusChanged(participant, false);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteMicState(participant, true);
                            return;
                        }
                        return;
                    }
                    case "RaiseHand": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantRaiseHandState(participant, true);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteParticipantRaiseHand(participant, true);
                            return;
                        }
                        return;
                    }
                    case "LowerHand": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantRaiseHandState(participant, false);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteParticipantRaiseHand(participant, false);
                            return;
                        }
                        return;
                    }
                    // Example: MuteMic gives listener (participant, true) because the mic is
                    // muted, and remoteMicState(participant, false) because the mic is no longer
                    // on.
                    case "MuteMic": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantMicStatusChanged(participant, true);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteMicState(participant, false);
                            return;
                        }
                        return;
                    }
                    case "StopVideo": {
                        ParticipantsManagerListener listener = this.participantsManagerListener;
                        if (listener != null) {
                            listener.onRemoteParticipantCameraStatusChanged(participant, true);
                        }
                        ParticipantViewModel viewModel = this.participantViewModel;
                        if (viewModel != null) {
                            viewModel.remoteCameraState(participant, false);
                            return;
                        }
                        return;
                    }
                    // Unknown events land here and are ignored, as does the empty string that
                    // optString yields when the event key is absent.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Only logs the size of the new list; the tracked participants are not changed here.
     */
    public void onDynamicParticipantChanged(@NotNull ArrayList<Participant> participants) {
        Intrinsics.checkNotNullParameter(participants, "participants");
        Log.i(this.TAG, Intrinsics.stringPlus("participant changes = ", Integer.valueOf(participants.size())));
    }

    /**
     * Loudest-speaker changes are accepted but ignored.
     */
    public void onLoudestParticipantChanged(@NotNull Participant participant, boolean audioOnly) {
        Intrinsics.checkNotNullParameter(participant, "participant");
    }

    /**
     * Splits joins by isLocal. The local participant becomes currentParticipant and is never put
     * in the remote list. A remote participant is added once, and both receivers are told.
     */
    public void onParticipantJoined(@NotNull Participant participant) {
        Intrinsics.checkNotNullParameter(participant, "participant");
        Log.i(this.TAG, "participant joined : " + participant.name + "-->" + participant.id + "-->local=" + participant.isLocal());
        // Checked before the local/remote split. The first remote join triggers the callback even
        // if the local participant has not been reported yet.
        if (!this.isFirstRemoteParticipantJoined && !participant.isLocal()) {
            ParticipantsManagerListener listener = this.participantsManagerListener;
            if (listener != null) {
                listener.onFirstRemoteParticipantJoined();
            }
            this.isFirstRemoteParticipantJoined = true;
        }
        if (participant.isLocal()) {
            this.currentParticipant = participant;
            ParticipantsManagerListener listener = this.participantsManagerListener;
            if (listener != null) {
                listener.onLocalParticipantJoinedRoom(participant);
            }
            ParticipantViewModel viewModel = this.participantViewModel;
            if (viewModel != null) {
                viewModel.onLocalParticipantJoined(participant);
            }
        } else if (!this.conferenceParticipants.contains(participant)) {
            this.conferenceParticipants.add(participant);
            ParticipantsManagerListener listener = this.participantsManagerListener;
            if (listener != null) {
                // Hands over the internal list itself, not a copy, so the listener sees later
                // joins and leaves, and any change it makes alters this manager's state.
                listener.onParticipantList(this.conferenceParticipants);
            }
            ParticipantViewModel viewModel = this.participantViewModel;
            if (viewModel != null) {
                viewModel.onRemoteParticipantJoined(participant);
            }
        }
        Log.i(this.TAG, Intrinsics.stringPlus("participant size = ", Integer.valueOf(this.conferenceParticipants.size())));
    }

    /**
     * Handles a participant leaving. Removal from the remote list does nothing if the participant
     * is not in it, for example when the local participant leaves. The view model is always told.
     */
    public void onParticipantLeft(@NotNull Participant participant) {
        Intrinsics.checkNotNullParameter(participant, "participant");
        Log.i(this.TAG, Intrinsics.stringPlus("participant left : ", participant.name));
        this.conferenceParticipants.remove(participant);
        // The listener hears about a departure only once the local participant is known and the
        // ids differ. A leave that arrives before the local join is therefore not reported to the
        // listener.
        if (this.currentParticipant != null) {
            Participant localParticipant = this.currentParticipant;
            Intrinsics.checkNotNull(localParticipant);
            if (!Intrinsics.areEqual(localParticipant.id, participant.id)) {
                ParticipantsManagerListener listener = this.participantsManagerListener;
                if (listener != null) {
                    listener.onParticipantLeft(participant);
                }
            }
        }
        ParticipantViewModel viewModel = this.participantViewModel;
        if (viewModel != null) {
            viewModel.onParticipantLeft(participant);
        }
    }

    /**
     * Holds the stateless JSON parser, reachable as ConferenceParticipantsManager.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ConferenceChatMessage parseConferenceChatMessage(@NotNull String response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ConferenceChatMessage conferenceChatMessage = new ConferenceChatMessage();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString returns an empty string for a missing key, so a parsed object has all
                // five fields non-null.
                conferenceChatMessage.setType(jsonObject.optString("type"));
                conferenceChatMessage.setMessage(jsonObject.optString("message"));
                conferenceChatMessage.setTargetParticipantId(jsonObject.optString("targetParticipantId"));
                conferenceChatMessage.setTargetParticipantName(jsonObject.optString("targetParticipantName"));
                conferenceChatMessage.setEvent(jsonObject.optString("event"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return conferenceChatMessage;
        }
    }
}
