package unnamed

/** Vertical alignment of a ListBlock's sections. An unknown code gives MIDDLE. */
enum class VerticalAlignment(val value: Int) {
    MIDDLE(0),
    TOP(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): VerticalAlignment = entries.firstOrNull { it.value == value } ?: MIDDLE
    }
}
