/*
 * Orders participants by participantState through compareValues; a null state sorts first.
 */
package org.galsavik.meet.conference.view.fragment

import org.galsavik.sdk.participants.JioParticipant

class ParticipantStateComparator<T>
    : Comparator<T>{

    override fun compare(val1: T, val2: T): Int {

        return compareValues((val1 as JioParticipant).participantState, (val2 as JioParticipant).participantState)
    }
}
