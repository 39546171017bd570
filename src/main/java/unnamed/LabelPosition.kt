package unnamed

/** Where a Spinner puts its label. An unknown code gives RIGHT. */
enum class LabelPosition(val code: Int) {
    RIGHT(1),
    BOTTOM(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): LabelPosition = entries.firstOrNull { it.code == code } ?: RIGHT
    }
}
