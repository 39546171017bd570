package unnamed

/**
 * Module of the ABDM start and health id screens (used by DaggerAbdmComponent): the screen as its
 * AbdmView and the view model factory it is injected with.
 */
class AbdmModule(private val view: AbdmView) {

    fun provideView(): AbdmView = view

    fun provideViewModelFactory(): AbdmViewModelFactory = AbdmViewModelFactory()
}
