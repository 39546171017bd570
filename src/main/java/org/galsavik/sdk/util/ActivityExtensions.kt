package org.galsavik.sdk.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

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
fun Activity.alert(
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
): AlertDialog {
    // create dialog builder
    val dialogBuilder = MaterialAlertDialogBuilder(this).run {
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        setView(view)
        setPositiveButton(positiveButtonText, positiveButtonListener)
        setNegativeButton(negativeButtonText, negativeButtonListener)
    }

    // set Items to show data in list view
    if (items != null) dialogBuilder.setSingleChoiceItems(items, checkedItem, itemsListener)

    // create alert dialog
    val dialog = dialogBuilder.create()

    // show dialog if activity is not finishing or destroyed
    if (!isFinishing && !isDestroyed) dialog.show()

    // return the alert dialog created
    return dialog
}

/**
 * function to hide keyboard
 * @param view currently focused view
 */
fun Context.hideKeyboard(view: View) {
    // get input method manager
    val inputMethodManager = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // hide keyboard from window
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * method to open app's system settings details
 */
fun Context.openAppSettings() {
    // open app's details settings screen
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}
