package unnamed

/** Colour scheme of a Search field. An unknown code gives Default. */
enum class SearchKind(val value: Int) {
    Default(0),
    Inverse(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SearchKind = entries.firstOrNull { it.value == value } ?: Default
    }
}
