package unnamed

/** Divider direction, named in the `dividerAppearance` attribute by its key. */
enum class DividerOrientation(val key: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
}
