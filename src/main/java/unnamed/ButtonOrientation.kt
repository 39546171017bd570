package unnamed

/** How a ContentBlock lays out its buttons. An unknown code gives Horizontal. */
enum class ButtonOrientation(val value: Int) {
    None(0),
    Horizontal(1),
    Vertical(2);

    companion object {
        @JvmStatic
        fun from(value: Int): ButtonOrientation = entries.firstOrNull { it.value == value } ?: Horizontal
    }
}
