package unnamed

/** Where a Selector item places its icon. An unknown code gives LEFT. */
enum class IconPlacement(val value: Int) {
    LEFT(1),
    TOP(2),
    RIGHT(3),
    BOTTOM(4);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): IconPlacement = entries.firstOrNull { it.value == value } ?: LEFT
    }
}
