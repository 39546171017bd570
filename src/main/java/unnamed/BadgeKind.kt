package unnamed

/** Kind of a Badge. An unknown code gives Normal. */
enum class BadgeKind(val value: Int) {
    Normal(1),
    Service(2);

    companion object {
        @JvmStatic
        fun getByValue(value: Int): BadgeKind = entries.firstOrNull { it.value == value } ?: Normal
    }
}
