package unnamed

/** What the doctor listing's list tells its screen. */
interface DoctorListingContract {

    interface Callback {
        /** No doctor matches: the screen shows its empty state. */
        fun showEmptyState()
    }
}
