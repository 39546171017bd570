/*
 * On a true value, shows the end-call dialog on the UI thread, creating it if absent, and ends the
 * call once.
 */
package org.galsavik.meet.conference.view.fragment

import androidx.lifecycle.Observer

internal class CloseMeetingObserver<T>(private val fragment: VidyoFragment) :Observer<Boolean>{

    override fun onChanged(shouldCloseMeeting: Boolean) {
        if (shouldCloseMeeting) {
            fragment.activity?.runOnUiThread(Runnable {
                if (fragment.endCallDialog == null) {
                    fragment.initiateEndCallDialog()
                } else if (!fragment.endCallDialog!!.isShowing) {
                    fragment.endCallDialog!!.show()
                }
            })
            // The call is ended on the observer's thread, even when there is no activity to show
            // the dialog.
            if (!fragment.isAlreadyClosing) {
                fragment.isAlreadyClosing = true
                fragment.endVidyoCall()
            }
        }
    }

}
