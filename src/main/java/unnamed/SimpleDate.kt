package unnamed

/** A calendar date with a 1-based month. */
data class SimpleDate(val day: Int, val month: Int, val year: Int)
