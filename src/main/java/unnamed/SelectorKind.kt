package unnamed

/** What a Selector item shows. An unknown code gives LABEL. */
enum class SelectorKind(val value: Int) {
    LABEL(1),
    ICON(2),
    LABEL_ICON(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SelectorKind = entries.firstOrNull { it.value == value } ?: LABEL
    }
}
