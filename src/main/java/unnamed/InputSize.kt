package unnamed

/** Size of a radio input. An unknown code gives Medium. */
enum class InputSize(val value: Int) {
    Medium(1),
    Small(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): InputSize = entries.firstOrNull { it.value == value } ?: Medium
    }
}
