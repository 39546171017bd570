/*
 * Dialog button listener that does nothing, leaving the dialog open.
 */
package org.galsavik.meet.conference.view.fragment

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
