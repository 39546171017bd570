package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/**
 * Network check, toasts and keyboard hiding for the health integration screens. The screens call
 * the same checks and toasts under several names.
 */
object ConnectivityHelper {

    /** Id of this app session (one per process), sent with published events. */
    val sessionId: String = java.util.UUID.randomUUID().toString()

    /** True when the active network has internet capability. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isInternetAvailable(context: Context): Boolean = isConnected(context)

    /** A short toast; a null or empty message shows nothing. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun showError(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A count for display: a whole number without decimals (3.0 shows as 3). */
    @JvmStatic
    fun format(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
