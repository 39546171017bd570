package org.galsavik.meet.chat.ui

/**
 * A chat screen that gets the answer of a media preview: the uploaded files' urls, whether the user
 * sent them (false: cancelled), and the caption typed.
 */
interface SendPreviewResult {
    fun getPreviewResult(metaMessageHashMap: HashMap<String, String>?, isSentByA: Boolean, message: String)
}
