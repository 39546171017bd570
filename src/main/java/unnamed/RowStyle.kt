package unnamed

/** Row style of a SimpleTable. An unknown code gives Simple. */
enum class RowStyle(val code: Int) {
    Simple(1),
    Striped(2);

    fun hasAlternatingRows(): Boolean = this == Striped

    companion object {
        @JvmStatic
        fun fromCode(code: Int): RowStyle = entries.firstOrNull { it.code == code } ?: Simple
    }
}
