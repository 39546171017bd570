package unnamed

/** Feedback state of an input: clear, success, warning or error, from the `state` attribute code. An unknown code gives Clear. */
enum class FeedbackState(val value: Int) {
    Clear(0),
    Success(1),
    Warning(2),
    Error(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): FeedbackState = entries.firstOrNull { it.value == value } ?: Clear
        @JvmStatic
        fun fromInt(value: Int): FeedbackState = entries.firstOrNull { it.value == value } ?: Clear
    }
}
