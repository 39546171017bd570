package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * What the trends and health-record screens ask of their host activity: show another fragment
 * (with its arguments) and change the toolbar title.
 */
interface TrendsActivityNavigation {
    fun openFragment(fragment: Fragment, bundle: Bundle?)

    fun onTitleChanged(title: String)
}
