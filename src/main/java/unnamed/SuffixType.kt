package unnamed

/** What a ListBlock shows at its end. An unknown code gives NONE. */
enum class SuffixType(val value: Int) {
    NONE(0),
    BUTTON(1),
    ICON(2),
    LINK(3),
    TEXT(4);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SuffixType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
