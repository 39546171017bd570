package unnamed

import androidx.compose.runtime.collection.mutableVectorOf

/**
 * Mutable collection of [Interval]s.
 */
class IntervalList {

    /**
     * The stored intervals
     */
    val intervals = mutableVectorOf<Interval>()

    /**
     * Add [startIndex], [endIndex] as an [Interval] in [intervals].
     */
    fun addInterval(
        startIndex: Int,
        endIndex: Int
    ): Interval {
        // Duplicates are kept, so adding the same range twice stores two equal intervals.
        val interval = Interval(startIndex = startIndex, endIndex = endIndex)
        intervals.add(interval)
        return interval
    }

    /**
     * Find maximum of all of the endIndex
     */
    fun maxEnd(): Int {
        // first() throws on an empty list, so check hasIntervals() before calling this or
        // minStart().
        var max = intervals.first().endIndex
        intervals.forEach {
            if (it.endIndex > max) {
                max = it.endIndex
            }
        }
        return max
    }

    /**
     * Find minimum of all of the startIndex
     */
    fun minStart(): Int {
        var max = intervals.first().startIndex
        intervals.forEach { if (it.startIndex < max) max = it.startIndex }
        require(max >= 0)
        return max
    }

    /**
     * A range of indices from [startIndex] to [endIndex].
     */
    class Interval(val startIndex: Int, val endIndex: Int) {

        init {
            // A zero-length range such as (3, 3) is allowed. A reversed one such as (5, 2) throws
            // IllegalArgumentException.
            require(startIndex >= 0)
            require(endIndex >= startIndex)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Interval) return false
            if (startIndex != other.startIndex) return false
            if (endIndex != other.endIndex) return false
            return true
        }

        override fun hashCode(): Int {
            // This is consistent with equals: (1, 2) hashes to 31 * 1 + 2 = 33.
            return 31 * startIndex + endIndex
        }

        override fun toString(): String {
            return "Interval(start=$startIndex, end=$endIndex)"
        }
    }

    /**
     * Convenience function to check for [intervals] being empty.
     */
    fun hasIntervals(): Boolean {
        return intervals.isNotEmpty()
    }

    /**
     * Remove an [Interval] from [intervals].
     */
    fun removeInterval(interval: Interval) {
        // Matching is by equals, not identity, and only the first equal interval is removed when
        // duplicates exist.
        intervals.remove(interval)
    }
}
