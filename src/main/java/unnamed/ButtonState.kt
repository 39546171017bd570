package unnamed

/** Feedback state of a Button. An unknown code gives Normal. */
enum class ButtonState(val value: Int) {
    Normal(1),
    Positive(2),
    Destructive(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ButtonState = entries.firstOrNull { it.value == value } ?: Normal
    }
}
