/*
 * Forwards a discard-upload callback straight to the ChatFragment it was built with, calling its
 * discardFileAndClose.
 */
package org.galsavik.meet.chat.fragments

import org.galsavik.meet.chat.view.fragment.DiscardUploadListener

/**
 * Listener for discard upload events.
 */
internal class ChatFragmentDiscardListener(
    private val fragment: ChatFragment
) : DiscardUploadListener {
    override fun onDiscard() {
        fragment.discardFileAndClose()
    }
}
