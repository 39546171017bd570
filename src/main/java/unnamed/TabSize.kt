package unnamed

/** Height step of Tabs. An unknown code gives Medium. */
enum class TabSize(val code: Int) {
    Small(1),
    Medium(2);

    companion object {
        @JvmStatic
        fun getByCode(code: Int): TabSize = entries.firstOrNull { it.code == code } ?: Medium
    }
}
