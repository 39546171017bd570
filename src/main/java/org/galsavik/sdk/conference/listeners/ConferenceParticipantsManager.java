/*
 * Tracks who is in a conference and forwards join and leave events to an optional
 * ParticipantsViewModel. A local participant is not listed: its uri is recorded and the view model
 * is told it joined. Each remote participant is appended to an internal list once, in join order.
 * A leave removes that participant from the list and is forwarded unless its id matches the
 * current participant's id. getAllParticipantsList builds a fresh list with the current
 * participant first, followed by the remote ones. The constructor calls both registration methods,
 * and each of those only logs an error.
 */
package org.galsavik.sdk.conference.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.model.SdkParticipant;
import org.galsavik.sdk.participants.ParticipantsViewModel;

public final class ConferenceParticipantsManager {
    /**
     * May be null; each forward to it checks for null first, so the manager works without a view
     * model.
     */
    @Nullable
    private final ParticipantsViewModel participantViewModel;
    @NotNull
    private final String TAG;
    /**
     * When set, it heads the list from getAllParticipantsList, and a leave whose id matches it is
     * not forwarded to the view model.
     */
    @Nullable
    private SdkParticipant currentParticipant;

    /**
     * Holds remote participants only, in join order; the local participant goes to
     * localParticipantUri instead.
     */
    @NotNull
    private final java.util.List<SdkParticipant> conferenceParticipants;

    /**
     * Empty until a local participant joins; each later local join overwrites it.
     */
    @NotNull
    private String localParticipantUri;
    private boolean isFirstRemoteParticipantJoined;

    public ConferenceParticipantsManager(@Nullable ParticipantsViewModel participantViewModel) {
        this.participantViewModel = participantViewModel;
        String simpleName = ConferenceParticipantsManager.class.getSimpleName();
        this.TAG = simpleName;
        this.conferenceParticipants = new ArrayList<>();
        this.localParticipantUri = "";
        Log.d(this.TAG, "registering listners");
        registerForParticipantEventListener();
        registerForChatMessagesListener();
    }

    // No participant event source is available; registration only reports failure.
    private final void registerForParticipantEventListener() {
        Log.INSTANCE.e(this.TAG, "registerParticipantEventListener failed");
    }

    // No chat message source is available; registration only reports failure.
    private final void registerForChatMessagesListener() {
        Log.INSTANCE.e(this.TAG, "registerParticipantEventListener failed");
    }

    public final void onParticipantJoined(@NotNull SdkParticipant participant) {
        Log.i(this.TAG, "participant joined : " + participant.name + "-->" + participant.id + "-->local=" + participant.isLocal);
        // Set by the first non-local join and never cleared afterwards.
        if ((!this.isFirstRemoteParticipantJoined) && (!participant.isLocal)) {
            this.isFirstRemoteParticipantJoined = true;
        }
        if (participant.isLocal) {
            this.localParticipantUri = participant.uri;
            ParticipantsViewModel participantViewModel = this.participantViewModel;
            if (participantViewModel != null) {
                participantViewModel.onLocalParticipantJoined(participant);
            }
        } else if (!this.conferenceParticipants.contains(participant)) {
            this.conferenceParticipants.add(participant);
        }
        Log.i(this.TAG, "participant size = " + conferenceParticipants.size());
    }

    public final void onParticipantLeft(@NotNull SdkParticipant participant) {
        Log.d(TAG, "onParticipantLeft");
        java.util.List<SdkParticipant> conferenceParticipants = this.conferenceParticipants;
        // Removal is tried only when the list is non-empty; removing a participant that is absent
        // leaves the list unchanged.
        if ((conferenceParticipants != null ? conferenceParticipants.size() : 0) > 0) {
            this.conferenceParticipants.remove(participant);
        }
        SdkParticipant currentParticipant = this.currentParticipant;
        // Objects.equals treats two null ids as equal. Example: current id "a" with a leaving id
        // "b" is forwarded; a leaving id "a" is not.
        if (currentParticipant == null || !Objects.equals(currentParticipant.id, participant.id)) {
            ParticipantsViewModel participantViewModel = this.participantViewModel;
            if (participantViewModel != null) {
                participantViewModel.onParticipantLeft(participant);
            }
        }
        Log.i(this.TAG, "participant@@size = " + this.conferenceParticipants.size());
    }

    @NotNull
    public final List<SdkParticipant> getAllParticipantsList() {
        // A new list each call, so a caller that changes it leaves the internal list alone.
        // Example: current A with remote B and C gives [A, B, C].
        java.util.List<SdkParticipant> list = new ArrayList<>();
        SdkParticipant currentParticipant = this.currentParticipant;
        if (currentParticipant != null) {
            list.add(currentParticipant);
        }
        list.addAll(conferenceParticipants);
        return list;
    }

    /**
     * Returns the empty string until a local participant has joined.
     */
    @Nullable
    public final String getLocalParticipantUri() {
        return localParticipantUri;
    }

    @Nullable
    public final ParticipantsViewModel getParticipantViewModel() {
        return participantViewModel;
    }

    @NotNull
    public final String getTAG() {
        return TAG;
    }
}
