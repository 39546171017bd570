package unnamed

/** Size step of a ContentBlock. An unknown code gives XS. */
enum class ContentBlockSize(val value: Int) {
    XXS(1),
    XS(2),
    S(3),
    M(4),
    L(5),
    XL(6);

    fun toInt(): Int = value

    companion object {
        @JvmStatic
        fun from(value: Int): ContentBlockSize = entries.firstOrNull { it.value == value } ?: XS
    }
}
