package unnamed

/** What the My Consults menu tells its screen. */
interface MyConsultListContract {
    interface ItemClickListener {
        /** A row was tapped; position is its place in the list the screen built. */
        fun onItemClick(model: MyConsultListItem, position: Int)
    }
}
