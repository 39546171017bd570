package unnamed

/** The value pane of the doctor listing filter screen, as the screen drives it. */
interface DoctorListingFilterValueListener {
    /** A chip was removed: its value is unchecked in the pane. */
    fun deselectFilter(filterBean: FilterContent)

    /**
     * Shows the values of filter, with the ids in selectedIds checked; checking and unchecking
     * values changes that set in place.
     */
    fun updateSelection(filter: FilterType, selectedIds: MutableSet<Int>)

    fun clearSelection()
}
