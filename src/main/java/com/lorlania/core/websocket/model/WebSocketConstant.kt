/*
 * Socket event names that incoming messages are matched against, grouped into lists for
 * live-stream, chat and recording events.
 */
package com.lorlania.core.websocket.model

const val CHAT_MESSAGE = "chatMessage"
const val CHAT_MESSAGE_UPDATE = "chatMessageUpdate"

const val CONVERSATION_CREATED = "chatThreadAddOrEdit"
const val CUSTOM_LIVE_STREAM = "customlivestream"
const val CUSTOM_LIVE_STREAM_ERROR = "customlivestreamerror"
const val DISCONNECT_ACTIVE_CALL = "disconnectActiveCall"
const val FACEBOOK_LIVE_STREAM = "fblivestream"
const val FACEBOOK_LIVE_STREAM_ERROR = "fblivestreamerror"
const val IS_RECORDING_STARTED = "recordingStarted"
const val IS_RECORDING_STOP = "recordingStopped"
const val NOTIFICATION_ADDED = "notificationAdded"

const val ROOM_CONNECTION_STATUS_UPDATE = "roomconnectionstatusupdate"
const val YOUTUBE_LIVE_STREAM = "ytlivestream"
const val YOUTUBE_LIVE_STREAM_ERROR = "ytlivestreamerror"

/**
 * Built once when first loaded, pairing each stream event with its error event. The two lists
 * below are getters that build a new list on each read.
 */
val getLiveStreamEventList: List<String> = listOf(
    CUSTOM_LIVE_STREAM, YOUTUBE_LIVE_STREAM, FACEBOOK_LIVE_STREAM,
    CUSTOM_LIVE_STREAM_ERROR, YOUTUBE_LIVE_STREAM_ERROR, FACEBOOK_LIVE_STREAM_ERROR
)

/**
 * Uses the literal chatMessage, the same value as CHAT_MESSAGE.
 */
val chatEventList: List<String>
    get() = listOf(DISCONNECT_ACTIVE_CALL, "chatMessage", CHAT_MESSAGE_UPDATE, CONVERSATION_CREATED, NOTIFICATION_ADDED)

val recordingEvent: List<String>
    get() = listOf(IS_RECORDING_STARTED, IS_RECORDING_STOP)
