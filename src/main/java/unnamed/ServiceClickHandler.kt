package unnamed

/** Told which service of the ABDM profile screen was tapped. */
interface ServiceClickHandler {
    fun onServiceClick(data: ExploreService)
}
