package org.galsavik.sdk.chat.util

/** The formatting a chat message's editor applies to the selected text; NOT_SET clears it. */
enum class MARKDOWN {
    BOLD, ITALIC, STRIKE_THROUGH, UNDERLINE, NOT_SET
}
