package unnamed

/** What an Avatar draws, from the `avatarKind` attribute code. An unknown code gives Initials. */
enum class AvatarKind(val code: Int) {
    Icon(1),
    Image(2),
    Initials(3);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AvatarKind = entries.firstOrNull { it.code == code } ?: Initials
    }
}
