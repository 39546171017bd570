/*
 * Orders history rows newest first: the arguments to compareValues are swapped, so a later
 * timestamp sorts before an earlier one.
 */
package com.hh.trends.ui.details

import unnamed.TrendsDetailsHistoryRow

class ByValueDescComparator : Comparator<TrendsDetailsHistoryRow> {

    override fun compare(first: TrendsDetailsHistoryRow, second: TrendsDetailsHistoryRow): Int {
        return compareValues(
            second.getTimeMilliSeconds(),
            first.getTimeMilliSeconds()
        )
    }
}
