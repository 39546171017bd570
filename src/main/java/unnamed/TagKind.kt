package unnamed

/** Kind of a Tag. An unknown code gives NORMAL. */
enum class TagKind(val value: Int) {
    NORMAL(1),
    FILTER(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): TagKind = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
