package unnamed

/** One tab of Tabs: its label, icon drawable id (0 for none) and whether it is disabled. */
data class TabItem(val label: String, val icon: Int?, val disabled: Boolean?)
