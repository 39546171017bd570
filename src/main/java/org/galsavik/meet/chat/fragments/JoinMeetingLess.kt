package org.galsavik.meet.chat.fragments

/** How a guest joins a group's meeting from the chat: without a passcode, by the group's id. */
data class JoinMeetingLess(
    val disablePasscode: Boolean,
    val defaultSetting: Boolean,
    val creatorName: String,
    val creatorId: String,
    val groupID: String
)
