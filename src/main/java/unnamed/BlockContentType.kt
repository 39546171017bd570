package unnamed

/** What a ListBlock caption/title/helper slot holds, from its attribute code. An unknown code gives NONE. */
enum class BlockContentType(val value: Int) {
    NONE(0),
    TEXT(1),
    TAG(2),
    BADGE(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): BlockContentType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
