package unnamed

/** Size of a design-system Button. An unknown code gives Medium. */
enum class ButtonSize(val code: Int) {
    Small(1),
    Medium(2),
    Large(3);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ButtonSize = entries.firstOrNull { it.code == code } ?: Medium
    }
}
