package unnamed

/** What heads a ContentBlock. An unknown code gives Badge. */
enum class HeaderType(val value: Int) {
    None(0),
    Text(1),
    Tag(2),
    Badge(3);

    fun toInt(): Int = value

    companion object {
        @JvmStatic
        fun from(value: Int): HeaderType = entries.firstOrNull { it.value == value } ?: Badge
    }
}
