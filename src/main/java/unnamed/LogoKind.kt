package unnamed

/** Logo shown at the start of a Header. An unknown code gives BadgeName. */
enum class LogoKind(val code: Int) {
    None(0),
    BadgeName(1),
    Dot(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): LogoKind = entries.firstOrNull { it.code == code } ?: BadgeName
    }
}
