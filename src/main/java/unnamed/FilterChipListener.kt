package unnamed

/** Told when a chosen filter value leaves the chip strip. */
interface FilterChipListener {
    fun removeFilter(filterBean: FilterContent)
}
