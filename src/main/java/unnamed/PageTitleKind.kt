package unnamed

/** Page title shown in a Header. An unknown code gives None. */
enum class PageTitleKind(val code: Int) {
    None(0),
    PageTitle(1),
    PageTitleAvatar(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): PageTitleKind = entries.firstOrNull { it.code == code } ?: None
    }
}
