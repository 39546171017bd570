package unnamed

/**
 * One filter type of the consultation list's filter screen: its id (the key under which the
 * screen keeps the chosen value ids), its title and its values, shown as chips once chosen.
 */
class ServiceFilter(
    var filterId: Int = 0,
    var name: String = "",
    var contents: ArrayList<RemovableChip> = ArrayList()
)
