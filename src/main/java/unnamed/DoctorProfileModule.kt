package unnamed

import android.app.Activity

/**
 * Module of the doctor profile screen (used by DaggerDoctorProfileComponent): the view model
 * factory it is injected with.
 */
class DoctorProfileModule(private val activity: Activity) {

    fun provideViewModelFactory(): DoctorListingProfileViewModelFactory = DoctorListingProfileViewModelFactory()
}
