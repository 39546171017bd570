package unnamed

import android.app.Activity

/**
 * Module of the doctor listing screens (used by DaggerDoctorListingComponent): the view model
 * factory they are injected with.
 */
class DoctorListingModule(private val activity: Activity) {

    fun provideViewModelFactory(): DoctorListingViewModelFactory = DoctorListingViewModelFactory()
}
