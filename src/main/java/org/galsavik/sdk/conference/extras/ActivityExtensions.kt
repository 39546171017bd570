/*
 * Builds an AlertDialog from an optional title, message, custom view, two buttons and
 * single-choice list, and shows it only while the Activity is still alive. Because alert is a
 * member extension of ActivityExtensions, callers need an instance in scope, for example
 * with(ActivityExtensions()) { activity.alert(...) }.
 */
package org.galsavik.sdk.conference.extras

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class ActivityExtensions {
    fun Activity.alert(
        title: String? = null,
        message: String? = null,
        view: View? = null,
        cancelable: Boolean = true,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        items: Array<String>? = null,
        checkedItem: Int = -1,
        itemListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setView(view)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)

        // The single-choice list is added only when items is non-null; the default checkedItem of
        // -1 leaves no item selected.
        items?.let {
            dialogBuilder.setSingleChoiceItems(items, checkedItem, itemListener)
        }

        val dialog = dialogBuilder.create()

        if (isFinishing || isDestroyed) {
            //Cannot attach Activity finished.
        } else {
            dialog.show()
        }
        // The dialog is returned even when it was not shown, so callers of a finishing or
        // destroyed Activity get an unshown dialog.
        return dialog
    }
}
