package unnamed

/** Search field shown in full or collapsed to its icon. An unknown code gives Full. */
enum class SearchState(val value: Int) {
    Full(0),
    Icon(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SearchState = entries.firstOrNull { it.value == value } ?: Full
    }
}
