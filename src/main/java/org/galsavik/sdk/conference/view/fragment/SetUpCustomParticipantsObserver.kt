/*
 * Runs the same steps as CheckCustomParticipantsObserver. Each non-null participant list is
 * published to the BehaviorSubject. Each web participant's mute state is set to the inverse of its
 * microphone status, and tile names are then refreshed.
 */
package org.galsavik.sdk.conference.view.fragment

import androidx.lifecycle.Observer

import org.galsavik.sdk.participants.JioParticipant

import io.reactivex.subjects.BehaviorSubject

internal class SetUpCustomParticipantsObserver<T>(
    private val participantsSubject: BehaviorSubject<ArrayList<JioParticipant>>,
    private val fragment: VidyoFragment,
) :
    Observer<T> {
    override fun onChanged(it: T) {
        // A null list is skipped entirely, with no publish and no adapter or tile updates.
        val participants = it as ArrayList<JioParticipant>?
        participants?.let { participant ->
            participantsSubject.onNext(participant)
            for (name in participant) {
                if ("web" == name.deviceType) {
                    // Any web participant must have a non-null uri, because it is dereferenced
                    // with !! here.
                    fragment.mCompositeAdapter.setUserMutedState(
                        name.uri!!,
                        !name.microPhoneStatus
                    )
                }
            }
            fragment.updateParticipantTileName(participant)
            participant.joinToString()
        }
    }
}
