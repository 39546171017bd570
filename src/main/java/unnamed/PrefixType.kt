package unnamed

/** What a ListBlock shows at its start. An unknown code gives NONE. */
enum class PrefixType(val value: Int) {
    NONE(0),
    AVATAR(1),
    ICON(2),
    IMAGE(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PrefixType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
