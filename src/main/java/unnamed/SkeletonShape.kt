package unnamed

/** Shape of a Skeleton placeholder. An unknown code gives Rectangle. */
enum class SkeletonShape(val value: Int) {
    Rectangle(0),
    Square(1),
    Circle(2),
    Heading(3),
    Paragraph(4);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): SkeletonShape = entries.firstOrNull { it.value == value } ?: Rectangle
    }
}
