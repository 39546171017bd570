package unnamed

/**
 * The doctor listing filter screen as its type and value panes see it: the tapped type, values
 * checked or unchecked, whether a type still has checked values, and the loading state.
 */
interface DoctorListingFilterCallback {
    fun onFilterSelected(serviceFilter: FilterType)

    fun onFilterContentChanged(content: FilterContent)

    fun onFilterTypeSelected(filterTransactedID: Int)

    fun onFilterTypeDeselected(filterTransactedID: Int)

    fun showLoading()

    fun hideLoading()
}
