package unnamed

/** How a Header offers search. An unknown code gives Icon. */
enum class SearchHeaderKind(val code: Int) {
    Icon(1),
    SearchTrigger(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): SearchHeaderKind = entries.firstOrNull { it.code == code } ?: Icon
    }
}
