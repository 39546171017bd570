/*
 * Dialog button listener that dismisses the dialog for any button.
 */
package org.galsavik.meet.conference.view.fragment

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
