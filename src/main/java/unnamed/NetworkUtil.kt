package unnamed

import android.content.Context
import androidx.fragment.app.DialogFragment
import org.galsavik.sdk.network.NetworkManager

/** The group-info screen's network check and delayed close. */
object NetworkUtil {
    @JvmStatic
    fun isConnected(context: Context): Boolean = NetworkManager.isInternetAvailable(context)

    @JvmStatic
    fun dismissDelayed(fragment: DialogFragment) = fragment.dismissDelayed()
}
