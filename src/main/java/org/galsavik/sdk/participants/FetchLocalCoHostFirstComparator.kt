/*
 * Puts a participant who is a co-host in LOCAL state ahead of everyone else; every other pair
 * compares equal.
 */
package org.galsavik.sdk.participants

import kotlin.comparisons.compareValues

class FetchLocalCoHostFirstComparator : Comparator<JioParticipant> {
    override fun compare(a: JioParticipant, b: JioParticipant): Int {
        val bLiveCoHostFirst = b.isCoHost == true && b.participantState == JioParticipant.State.LOCAL
        val aLiveCoHostLast = a.isCoHost == true && a.participantState == JioParticipant.State.LOCAL
        // Example: a is a local co-host and b is not, so compareValues(false, true) gives -1 and a
        // sorts first.
        return compareValues(bLiveCoHostFirst, aLiveCoHostLast)
    }
}
