package com.lorlania.core.main.models

/** The chat box's style buttons. */
interface ChatTextFormatListener {
    fun onBoldTextFormatSelected()
    fun onItalicTextFormatSelected()
    fun onStrikeThroughTextFormatSelected()
}
