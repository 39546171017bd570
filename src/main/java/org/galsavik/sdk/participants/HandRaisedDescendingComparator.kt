package org.galsavik.sdk.participants

import kotlin.comparisons.compareValues

/**
 * Defers to a previous comparator and, only when it ties, sorts participants with a raised hand
 * first.
 */
class HandRaisedDescendingComparator(private val previous: Comparator<JioParticipant>) : Comparator<JioParticipant> {
    override fun compare(a: JioParticipant, b: JioParticipant): Int {
        val result = previous.compare(a, b)
        // Passing b before a inverts the natural false-before-true order, so raised hands lead.
        return if (result == 0) compareValues(b.isHandRaised, a.isHandRaised) else result
    }
}
