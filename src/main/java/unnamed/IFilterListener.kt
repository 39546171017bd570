package unnamed

/**
 * The consultation filter screen as its two list fragments see it: the type list reports the
 * tapped type, the value list reports chosen and removed values and whether its type still has any.
 */
interface IFilterListener {
    fun onFilterSelected(filter: ServiceFilter)

    /** The type at position (its filter id) has chosen values. */
    fun markSelected(position: Int)

    /** The type at position (its filter id) has none left. */
    fun markCleared(position: Int)

    fun removeFilterValue(filterBean: RemovableChip)

    /** A value was picked or unpicked: selected chips join the strip, the others leave it. */
    fun showFilterContent(content: RemovableChip)
}
