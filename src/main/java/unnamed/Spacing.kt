package unnamed

/** Spacing of a ListBlock. An unknown code gives MEDIUM. */
enum class Spacing(val value: Int) {
    SMALL(1),
    MEDIUM(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Spacing = entries.firstOrNull { it.value == value } ?: MEDIUM
    }
}
