package unnamed

/** Plain link or rich text with a link inside. An unknown code gives NORMAL. */
enum class LinkKind(val value: Int) {
    NORMAL(1),
    RICH_TEXT(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): LinkKind = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
