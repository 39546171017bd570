package org.galsavik.meet.chat.view.fragment

/** Told when the user discards the file upload in progress from the shared-files screen. */
interface DiscardUploadListener {
    fun onDiscard()
}
