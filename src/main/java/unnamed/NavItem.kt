package unnamed

/** One BottomNav entry: its label, icon drawable id (0 for none) and whether it is disabled. */
data class NavItem(val label: String?, val icon: Int?, val disabled: Boolean?)
