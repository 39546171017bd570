/*
 * Acts on a Boolean close signal. When the signal is true, it shows the end-call dialog on the UI
 * thread and ends the call at most once; false does nothing.
 */
package org.galsavik.sdk.conference.view.fragment

import androidx.lifecycle.Observer

internal class VidyoFragmentCloseObserver<T>(
    private val fragment: VidyoFragment,
) : Observer<T> {
    override fun onChanged(it: T) {
        if (it as Boolean) {
            fragment.fragmentActivity?.runOnUiThread(CloseMeetingDialogRunnable(fragment))
            // Setting the flag before calling endVidyoCall stops repeated true events from ending
            // the call twice.
            if (!fragment.isAlreadyClosing) {
                fragment.isAlreadyClosing = true
                fragment.endVidyoCall()
            }
        }
    }
}
