package com.lorlania.core.websocket.model

import com.lorlania.core.network.api.chat.model.ChatMessage

/**
 * What the room socket tells the client.
 */
interface SocketMessageEvent

/** A chat message pushed by the socket. */
data class SocketReceivedChatMessage(val chatMessage: ChatMessage) : SocketMessageEvent

/** Recording started in the room. */
object StartRecording : SocketMessageEvent

/** Recording stopped in the room. */
object StopRecording : SocketMessageEvent

/** The socket is connected: start the keep-alive pings. */
object StartPingPong : SocketMessageEvent

/** The socket is closed: stop the keep-alive pings. */
object StopPingPong : SocketMessageEvent
