package unnamed

/** The filter type pane of the doctor listing filter screen, as the screen drives it. */
interface DoctorListingFilterTypeListener {
    /** Position of the highlighted type. */
    fun getSelectedPosition(): Int

    fun setSelectedPosition(filterTransactedId: Int)

    /** Drops every type's selection mark. */
    fun resetSelection()

    /** Marks the type with that id as having chosen values. */
    fun selectFilterType(filterTransactedId: Int)

    fun deselectFilterType(filterTransactedId: Int)

    /** Marks every type whose id has a non-empty set in selectedIds. */
    fun restoreSelections(selectedIds: HashMap<Int, HashSet<Int>>)

    fun setServiceFilters(serviceFilter: ArrayList<FilterType>)
}
