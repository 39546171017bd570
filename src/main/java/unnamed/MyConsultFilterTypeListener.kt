package unnamed

/** The filter type list of the consultation filter screen, as the screen drives it. */
interface MyConsultFilterTypeListener {
    val selectedPosition: Int

    fun selectPosition(position: Int)

    /** Marks the type at position as having chosen values. */
    fun selectItem(position: Int)

    fun removeItem(position: Int)

    fun clearSelection()

    fun setServiceFilters(serviceFilter: ArrayList<ServiceFilter>)

    /** Marks every type whose id has a non-empty set in selectedIds. */
    fun restoreSelections(selectedIds: HashMap<Int, HashSet<Int>>)
}
