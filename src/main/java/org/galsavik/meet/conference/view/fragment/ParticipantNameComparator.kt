/*
 * Sorts participants by a given comparator, breaking ties by lowercase English-locale name;
 * "alice" precedes "Bob" because "alice" < "bob", and a null name sorts first.
 */
package org.galsavik.meet.conference.view.fragment

import java.util.Locale
import org.galsavik.sdk.participants.JioParticipant

internal class ParticipantNameComparator<T>(private val comparator: Comparator<T>) :
    Comparator<T> {

    /**
     * Both values are cast to JioParticipant, so any other type throws ClassCastException.
     */
    override fun compare(val1: T, val2: T): Int {
        var compareVal = comparator.compare(val1, val2)
        if (compareVal == 0) {
            var val1String = (val1 as JioParticipant).name
            if (val1String != null) {
                val1String = val1String.lowercase(Locale.ENGLISH)
            }
            var val2String = (val2 as JioParticipant).name
            if (val2String != null) {
                val2String = val2String.lowercase(Locale.ENGLISH)
            }
            compareVal = compareValues(val1String, val2String)
        }
        return compareVal
    }
}
