package org.galsavik.sdk.util

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog

/**
 * function to create an empty alert dialog using material design widget
 * @param title title of alert dialog to be shown
 * @param message any subtitle message text
 * @param view custom view to be attached later to alert dialog
 * @param cancelable whether can be dismissed or not
 * @param positiveButtonText the text to be shown for positive text view
 * @param positiveButtonListener listener to be attached with positive button view
 * @param negativeButtonText the text to be shown for negative text view
 * @param negativeButtonListener listener to be attached with negative button view
 */
fun Fragment.alert(
    title: String? = null,
    message: String? = null,
    view: View? = null,
    cancelable: Boolean = true,
    positiveButtonText: String? = null,
    positiveButtonListener: DialogInterface.OnClickListener? = null,
    negativeButtonText: String? = null,
    negativeButtonListener: DialogInterface.OnClickListener? = null,
    items: Array<String>? = null,
    checkedItem: Int = -1,
    itemsListener: DialogInterface.OnClickListener? = null
): AlertDialog? {
    // check if fragment is still added to activity
    if (!isAdded) return null

    // create alert dialog
    return requireActivity().alert(
        title = title,
        message = message,
        view = view,
        cancelable = cancelable,
        positiveButtonText = positiveButtonText,
        positiveButtonListener = positiveButtonListener,
        negativeButtonText = negativeButtonText,
        negativeButtonListener = negativeButtonListener,
        items = items,
        checkedItem = checkedItem,
        itemsListener = itemsListener
    )
}

/**
 * method to open app's system settings details
 */
fun Fragment.openAppSettings() {
    // check if fragment is added to activity
    if (!isAdded) return

    // open app's details settings screen
    activity?.openAppSettings()
}

/**
 * method to open image picker using mime type of image
 */
@JvmOverloads
fun Fragment.openImagePicker(requestCode: Int, flags: Int? = null) {
    // create intent instance for image picker
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    // add flags if passed
    if (flags != null) intent.addFlags(flags)

    try {
        // start activity for result with request code passed
        startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        // suppress exception
    }
}
