package com.lorlania.core.websocket

import com.google.gson.Gson
import com.lorlania.core.event.LiveStreamingSocketEventTypes
import com.lorlania.core.network.api.chat.model.ChatMessage
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.preferences.PreferenceHelper
import com.lorlania.core.websocket.model.ChatMessageReceivedEvent
import com.lorlania.core.websocket.model.LiveStreamingSocketResponse
import com.lorlania.core.websocket.model.SocketLiveStreamingEvents
import com.lorlania.core.websocket.model.SocketMessageEvent
import com.lorlania.core.websocket.model.SocketReceivedChatMessage
import com.lorlania.core.websocket.model.StartRecording
import com.lorlania.core.websocket.model.StopRecording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SocketPushCentral(
    private val preferenceHelper: PreferenceHelper,
    private val gson: Gson,
    private val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>
) : ISocketMessage {
    override fun onSocketMessage(
        socketMessage: String,
        type: String,
        coroutineScope: CoroutineScope?
    ) {
        when {
            type.contains("chatMessage") -> {
                val eventData = gson.fromJson(socketMessage, ChatMessageReceivedEvent::class.java)
                eventData?.chatMessage?.let { message: ChatMessage ->
                    val unreadCount = preferenceHelper.getChatTotalCount()
                    val mentionCount = preferenceHelper.getChatUnreadCount()
                    preferenceHelper.putChatTotalCount(unreadCount + 1)
                    preferenceHelper.putChatUnreadCount(mentionCount + 1)
                    coroutineScope?.let { scope ->
                        if (scope.isActive) {
                            scope.launch {
                                socketSharedFlowEvent.invokeEvent(
                                    SocketReceivedChatMessage(
                                        message
                                    )
                                )
                            }
                        }
                    }
                }
            }
            type.contains("recordingStarted") -> {
                coroutineScope?.let { scope ->
                    if (scope.isActive) {
                        scope.launch { socketSharedFlowEvent.invokeEvent(StartRecording) }
                    }
                }
            }
            type.contains("recordingStopped") -> {
                coroutineScope?.let { scope ->
                    if (scope.isActive) {
                        scope.launch { socketSharedFlowEvent.invokeEvent(StopRecording) }
                    }
                }
            }

            (type == "ytlivestream" || type == "fblivestream" || type == "customlivestream") -> {
                val socketResponse =
                    Gson().fromJson(
                        socketMessage,
                        LiveStreamingSocketResponse::class.java
                    )
                socketResponse?.let {
                    val socketType =
                        if (socketResponse.data.streaming == true) {
                            LiveStreamingSocketEventTypes.STREAMING_STARTED_SUCCESSFULLY
                        } else {
                            LiveStreamingSocketEventTypes.STREAMING_STOPPED_SUCCESSFULLY
                        }
                    if (type.startsWith("yt", true)) {
                        socketResponse.data.platform = "Youtube"
                    } else if (type.startsWith("fb", true)) {
                        socketResponse.data.platform = "Facebook"
                    }
                    coroutineScope?.let { scope ->
                        if (scope.isActive) {
                            scope.launch {
                                socketSharedFlowEvent.invokeEvent(
                                    SocketLiveStreamingEvents(
                                        socketType,
                                        socketResponse
                                    )
                                )
                            }
                        }
                    }
                }
            }

            (type == "ytlivestreamerror" || type == "fblivestreamerror" || type == "customlivestreamerror") -> {
                val liveStreamResponse =
                    Gson().fromJson(
                        socketMessage,
                        LiveStreamingSocketResponse::class.java
                    )
                liveStreamResponse.errorMessage = "Due to Wrong key/Other reason live streaming didn't start. Please Check."
                val socketType = LiveStreamingSocketEventTypes.LIVE_STREAMING_ERROR
                coroutineScope?.let { scope ->
                    if (scope.isActive) {
                        scope.launch {
                            socketSharedFlowEvent.invokeEvent(
                                SocketLiveStreamingEvents(
                                    socketType,
                                    liveStreamResponse
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
