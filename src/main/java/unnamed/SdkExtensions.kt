@file:JvmName("SdkExtensions")

package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.galsavik.sdk.chat.fragments.ChatImagePreviewFragment
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.util.MaxLengthTextWatcher
import org.galsavik.sdk.util.loadImageView
import org.galsavik.sdk.util.setOnSingleClickListener

/** Helpers the older meeting stacks' chat screens call as extensions. */

/** Whether a Wi-Fi, cellular or Ethernet network is up (the SDK's own check). */
fun Context.isNetworkAvailable(): Boolean = NetworkManager.isInternetAvailable(this)

fun Context.isInternetAvailable(): Boolean = NetworkManager.isInternetAvailable(this)

fun Context.isNetworkConnected(): Boolean = NetworkManager.isInternetAvailable(this)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.closeKeyboard() {
    view?.hideKeyboard()
}

/** A click that runs block once, then ignores clicks for the interval. */
fun View.onClickDebounce(block: () -> Unit, intervalMillis: Long = 1000L) =
    setOnSingleClickListener(View.OnClickListener { block() }, intervalMillis)

fun View.setOnDebounceClickListener(block: () -> Unit) = onClickDebounce(block)

/** Dismisses the dialog after a short delay, letting the screen it started come up first. */
fun DialogFragment.dismissDelayed(delayMillis: Long = 300L) {
    Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) dismissAllowingStateLoss() }, delayMillis)
}

/** Watches the field through MaxLengthTextWatcher (50 characters), reporting to listener. */
fun EditText.addTextChangeListener(listener: MaxLengthTextWatcher.TextChangeListener) =
    addTextChangedListener(MaxLengthTextWatcher(this, listener))

/** Gives the preview its PrefHelper, which its property initializer could not get before attach. */
fun ChatImagePreviewFragment.inject() {
    mPrefHelper = PrefHelperFactory.create(requireContext())
}

fun ImageView.loadImage(url: String, placeholder: Int) = loadImageView(url, placeholder)

/** The contact's full name, or the phone number when the contact has no name. */
fun Context.displayName(name: String?, lastName: String?, phoneNumber: String?): String {
    val fullName = HelperUtility.getFullNameOfLocalSyncContact(name, lastName, this)
    return if (fullName.isNullOrBlank()) phoneNumber.orEmpty() else fullName
}
