/*
 * Watches a participant list and republishes each non-null list through an Rx BehaviorSubject,
 * whose subscribers also receive the latest list. For every web-device participant it sets the
 * composite adapter's mute state from the microphone status, then refreshes the fragment's tile
 * names from the same list.
 */
package org.galsavik.sdk.conference.view.fragment

import androidx.lifecycle.Observer

import org.galsavik.sdk.participants.JioParticipant

import io.reactivex.subjects.BehaviorSubject

internal class CheckCustomParticipantsObserver<T>(
    private val participantsSubject: BehaviorSubject<ArrayList<JioParticipant>>,
    private val fragment: VidyoFragment,
) :
    Observer<T> {
    override fun onChanged(it: T) {
        // A null value is ignored: nothing is published and no tiles are touched.
        val participants = it as ArrayList<JioParticipant>?
        participants?.let { participant ->
            participantsSubject.onNext(participant)
            for (name in participant) {
                // Only web participants get their mute state set here; muted is the inverse of
                // microphone status, so a participant with the microphone on is marked not muted.
                if ("web" == name.deviceType) {
                    fragment.mCompositeAdapter.setUserMutedState(
                        name.uri!!,
                        !name.microPhoneStatus
                    )
                }
            }
            fragment.updateParticipantTileName(participant)
        }
    }
}
