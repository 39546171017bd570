package com.lorlania.core.main.models

/** The text styles a chat message can be written in. */
enum class MARKDOWN {
    PLAIN, BOLD, ITALIC, STRIKETHROUGH
}
