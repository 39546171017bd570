package unnamed

/**
 * Feedback state of an input, from the `state` attribute code: 0 clear, 1 success, 2 error,
 * 3 warning (the codes the pin fields of InputCode read too). An unknown code gives Clear.
 */
enum class FeedbackState(val value: Int) {
    Clear(0),
    Success(1),
    Error(2),
    Warning(3);

    /** The status code of a pin field (PinItemView.setStatusColor): the same numbers. */
    fun toPinStatus(): Int = value

    companion object {
        @JvmStatic
        fun fromValue(value: Int): FeedbackState = entries.firstOrNull { it.value == value } ?: Clear
        @JvmStatic
        fun fromInt(value: Int): FeedbackState = entries.firstOrNull { it.value == value } ?: Clear
    }
}
