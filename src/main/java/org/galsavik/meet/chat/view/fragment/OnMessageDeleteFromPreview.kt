package org.galsavik.meet.chat.view.fragment

/** A chat screen that deletes a message when one of its preview dialogs asks to. */
interface OnMessageDeleteFromPreview {
    fun onDeleteFromPreview(messageId: String)
}
