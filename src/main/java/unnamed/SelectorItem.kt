package unnamed

/** One Selector entry: its label, icon drawable id (0 for none) and whether it is disabled. */
data class SelectorItem(val label: String?, val icon: Int?, val disabled: Boolean?)
