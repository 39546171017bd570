@file:JvmName("SdkFunctions")

package unnamed

import android.content.Context
import androidx.fragment.app.DialogFragment
import org.galsavik.sdk.network.NetworkManager

/** The older meeting stacks' helpers that take their receiver as an argument. */

fun isNetworkAvailable(context: Context): Boolean = NetworkManager.isInternetAvailable(context)

fun dismissDelayed(fragment: DialogFragment, delayMillis: Long) = fragment.dismissDelayed(delayMillis)

/** Closes the contact's info once the chat it opened has started. */
fun refresh(fragment: DialogFragment) = fragment.dismissDelayed()
