/*
 * Exposes two helpers to Java as static calls: hiding the soft keyboard through the fragment's
 * closeKeyboard, and NetworkManager's internet-availability check.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import org.galsavik.sdk.network.NetworkManager

/** The add-participants screen's keyboard and network helpers. */
object UiUtils {
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.closeKeyboard()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkManager.isInternetAvailable(context)
}
