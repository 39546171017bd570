package unnamed

/** Which side of a Button's label an icon goes on. */
enum class IconSide { Left, Right }
