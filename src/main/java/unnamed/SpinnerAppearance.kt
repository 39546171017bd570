package unnamed

/** Colour scheme of a Spinner. An unknown code gives NORMAL. */
enum class SpinnerAppearance(val code: Int) {
    NORMAL(1),
    VIBRANT(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): SpinnerAppearance = entries.firstOrNull { it.code == code } ?: NORMAL
    }
}
