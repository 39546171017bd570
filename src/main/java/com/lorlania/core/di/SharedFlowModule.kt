/*
 * Declares nine SharedEventFlow properties, each typed by the events it carries. Types repeat:
 * three carry ConferenceMessageShareEvent, two carry ParticipantUpdateEvent and two carry
 * JmClientEvent. The compiler will therefore not flag a producer or collector wired to the wrong
 * property of the same type, and only the name tells them apart.
 */
package com.lorlania.core.di

import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.ParticipantUpdateEvent
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.websocket.model.SocketMessageEvent

interface SharedFlowModule {
    val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>
    val participantUpdateSocketEventFlow: SharedEventFlow<ParticipantUpdateEvent>
    val screenShareEventFlow: SharedEventFlow<ScreenShareEvent>
    val agoraChannelMessageCallbackFlow: SharedEventFlow<ConferenceMessageShareEvent>
    val agoraMessageClientCallbackFlow: SharedEventFlow<ConferenceMessageShareEvent>
    val jmClientEventFlow: SharedEventFlow<JmClientEvent>
    val jmClientNetworkFlow: SharedEventFlow<JmClientEvent>
    val participantUpdateEventFlow: SharedEventFlow<ParticipantUpdateEvent>
    val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>
}
