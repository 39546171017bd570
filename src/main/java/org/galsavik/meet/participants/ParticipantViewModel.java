/*
 * Keeps the participant list and the local participant as LiveData, fed by Vidyo Participant
 * callbacks. Each handler reads currentParticipants, finds entries by an ID made from userId, and
 * posts the outcome. Joins copy the list before adding. A join whose ID is already listed reposts
 * the same list unchanged. The local* methods change a JioParticipant passed in by the caller and
 * repost it only on localParticipantLiveData. postValue lets handlers run off the main thread;
 * several posts before dispatch reach observers as the last value only.
 */
package org.galsavik.meet.participants;

import com.vidyo.VidyoClient.Endpoint.Participant;
import org.galsavik.sdk.participants.JioParticipant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.MutableLiveData;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModel;

/**
 * Objects of this class are responsible for updating the UI based on participant events.
 *
 * Provides participant list using live data.
 */
public final class ParticipantViewModel extends ViewModel {
    /**
     * State changes edit entries in place and pass the same list object back. Joins that add an
     * entry and onParticipantLeft pass on a new list.
     */
    private MutableLiveData<List<JioParticipant>> participantListLiveData = new MutableLiveData<>();
    /**
     * volatile makes a reference written by one callback thread visible to reads on another. Each
     * handler swaps the reference with a single write.
     */
    private volatile List<JioParticipant> currentParticipants;
    private MutableLiveData<JioParticipant> localParticipantLiveData = new MutableLiveData<>();

    public ParticipantViewModel() {
        currentParticipants = new ArrayList<>();
        // setValue delivers at once and, unlike postValue, must run on the main thread. Observers
        // therefore start with an empty list.
        participantListLiveData.setValue(currentParticipants);
    }

    @NotNull
    public final MutableLiveData<List<JioParticipant>> getParticipantList() {
        return participantListLiveData;
    }

    @NotNull
    public final MutableLiveData<JioParticipant> getLocalParticipant() {
        return localParticipantLiveData;
    }

    public final void onLocalParticipantJoined(@NotNull Participant participant) {
        JioParticipant localParticipant = new JioParticipant();
        localParticipant.uri = participant.id;
        String userId = participant.userId;
        // Every handler below derives the ID from userId through StringsKt.removePrefix with "Guest_" in the same
        // way. Changing the derivation here means changing it everywhere, or lookups stop
        // matching.
        localParticipant.participantID = userId != null ? StringsKt.removePrefix(userId, "Guest_") : null;
        localParticipant.name = participant.name;
        // Only the local entry gets the "Android" device type and the LOCAL state.
        // ParticipantViewHolder uses that state to show the self label.
        localParticipant.deviceType = "Android";
        localParticipant.setParticipantState(JioParticipant.State.LOCAL);
        // Posted before the list check, so the local participant is published even when an entry
        // with its ID is already listed.
        localParticipantLiveData.postValue(localParticipant);
        List<JioParticipant> participants = currentParticipants;
        if (participants != null) {
            boolean isListed = false;
            // Example: userId "Guest_42" gives ID "42". If an entry "42" exists, the list
            // reference is kept and reposted as is.
            for (JioParticipant it : participants) {
                if (Objects.equals(it.participantID, localParticipant.participantID)) {
                    isListed = true;
                    break;
                }
            }
            if (!isListed) {
                // Copying leaves the previously posted list untouched and hands observers a new
                // object.
                participants = new ArrayList<>(participants);
                participants.add(localParticipant);
            }
        }
        // If currentParticipants was null, it stays null and null is posted.
        currentParticipants = participants;
        participantListLiveData.postValue(participants);
    }

    public final void onParticipantLeft(@NotNull Participant vidyoParticipant) {
        List<JioParticipant> participants = currentParticipants;
        List<JioParticipant> remaining = null;
        if (participants != null) {
            // The new list keeps every entry whose ID differs, so all entries matching the ID are
            // dropped, duplicates included. Example: userId "Guest_7" removes every entry with ID
            // "7". A null userId removes entries whose ID is null.
            remaining = new ArrayList<>();
            for (JioParticipant it : participants) {
                String userId = vidyoParticipant.userId;
                if (!Objects.equals(it.participantID, userId != null ? StringsKt.removePrefix(userId, "Guest_") : null)) {
                    remaining.add(it);
                }
            }
        }
        currentParticipants = remaining;
        participantListLiveData.postValue(remaining);
    }

    /**
     * Works like onLocalParticipantJoined, but sets no device type or state and posts nothing on
     * the local participant LiveData.
     */
    public final void onRemoteParticipantJoined(@NotNull Participant participant) {
        JioParticipant remoteParticipant = new JioParticipant();
        remoteParticipant.uri = participant.id;
        String userId = participant.userId;
        remoteParticipant.participantID = userId != null ? StringsKt.removePrefix(userId, "Guest_") : null;
        remoteParticipant.name = participant.name;
        List<JioParticipant> participants = currentParticipants;
        if (participants != null) {
            boolean isListed = false;
            for (JioParticipant it : participants) {
                if (Objects.equals(it.participantID, remoteParticipant.participantID)) {
                    isListed = true;
                    break;
                }
            }
            if (!isListed) {
                participants = new ArrayList<>(participants);
                participants.add(remoteParticipant);
            }
        }
        currentParticipants = participants;
        participantListLiveData.postValue(participants);
    }

    public final void remoteCameraState(@NotNull Participant participant, boolean cameraState) {
        List<JioParticipant> participants = currentParticipants;
        if (participants != null) {
            // Only the first match is changed, because the loop breaks there.
            for (JioParticipant it : participants) {
                String userId = participant.userId;
                if (Objects.equals(it.participantID, userId != null ? StringsKt.removePrefix(userId, "Guest_") : null)) {
                    it.setCameraStatus(cameraState);
                    break;
                }
            }
        }
        // Posted even when no entry matched, so observers are called back either way.
        participantListLiveData.postValue(participants);
    }

    public final void remoteMicState(@NotNull Participant participant, boolean microPhoneState) {
        List<JioParticipant> participants = currentParticipants;
        if (participants != null) {
            for (JioParticipant it : participants) {
                String userId = participant.userId;
                if (Objects.equals(it.participantID, userId != null ? StringsKt.removePrefix(userId, "Guest_") : null)) {
                    it.setMicroPhoneStatus(microPhoneState);
                    break;
                }
            }
        }
        participantListLiveData.postValue(participants);
    }

    public final void remoteParticipantRaiseHand(@NotNull Participant participant, boolean state) {
        List<JioParticipant> participants = currentParticipants;
        if (participants != null) {
            for (JioParticipant it : participants) {
                String userId = participant.userId;
                if (Objects.equals(it.participantID, userId != null ? StringsKt.removePrefix(userId, "Guest_") : null)) {
                    // Set on the field directly, whereas mic and camera changes go through
                    // setters.
                    it.isHandRaised = state;
                    break;
                }
            }
        }
        participantListLiveData.postValue(participants);
    }

    /**
     * A null participant is still posted, which sets the observed local participant to null.
     */
    public final void localRaiseHandState(@Nullable JioParticipant jioParticipant, boolean state) {
        if (jioParticipant != null) {
            jioParticipant.isHandRaised = state;
        }
        localParticipantLiveData.postValue(jioParticipant);
    }

    /**
     * Same flow as localRaiseHandState, but for the microphone flag.
     */
    public final void localMicSate(@Nullable JioParticipant jioParticipant, boolean state) {
        if (jioParticipant != null) {
            jioParticipant.setMicroPhoneStatus(state);
        }
        localParticipantLiveData.postValue(jioParticipant);
    }

    /**
     * Same flow as localRaiseHandState, but for the camera flag.
     */
    public final void localCameraSate(@Nullable JioParticipant jioParticipant, boolean state) {
        if (jioParticipant != null) {
            jioParticipant.setCameraStatus(state);
        }
        localParticipantLiveData.postValue(jioParticipant);
    }
}
