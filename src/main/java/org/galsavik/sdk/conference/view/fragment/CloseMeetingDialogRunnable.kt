/*
 * Shows the fragment's end-call dialog when one exists and is not already showing; it is posted to
 * the UI thread because it touches a dialog.
 */
package org.galsavik.sdk.conference.view.fragment

internal class CloseMeetingDialogRunnable(private val fragment: VidyoFragment) : Runnable {

    override fun run() {

        if (fragment.endCallDialog != null && fragment.endCallDialog?.isShowing == false) {
            fragment.endCallDialog?.show()
        }
    }
}
