package unnamed

import android.app.Activity

/**
 * Module of the corporate-id screens (used by CorporateProfileComponent): the screen and the view
 * model factory it is injected with.
 */
class CorporateProfileModule(private val activity: Activity) {

    fun provideActivity(): Activity = activity

    fun provideViewModelFactory(): CorporateProfileViewModelFactory = CorporateProfileViewModelFactory()
}
