/*
 * Parses incoming text messages from a messaging channel and re-emits them as conference events on
 * a shared event flow. Only onMessageReceived does any work; the member, count and attribute
 * callbacks are empty. The global BaseUrl.isCustomize flag chooses the output: either the raw text
 * plus the sender as JSON, or a typed event built by MessageEventFactory.
 */
package com.lorlania.core.mediaEngine.agora

import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.LorlaNiaEventMessage
import com.lorlania.core.mediaEngine.conference.message.event.MessageEventFactory
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.conference.model.SdkParticipant
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgoraChannelMessageCallback(private val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>) : RtmChannelListener {
    companion object {
        private const val TAG = "AgoraChannelMessageCallback"
    }
    override fun onMemberCountUpdated(count: Int) {
    }

    override fun onAttributesUpdated(attributeList: MutableList<RtmChannelAttribute>) {
    }

    override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
        val conferenceMessage = ConferenceMessage.fromJson(message.text)
        // The sender's userId fills both id fields, and the name comes from the parsed message, or
        // is empty if parsing returned null.
        val participant = SdkParticipant(fromMember.userId, fromMember.userId, conferenceMessage?.sender?.name ?: "")
        Logger.debug(TAG, "RtmChannelListener onMessageReceived with $conferenceMessage, $participant")
        // Messages that failed to parse are still logged above and are dropped here.
        conferenceMessage ?: return

        if (BaseUrl.isCustomize) {
            // Each emission runs in its own new coroutine on Dispatchers.Default, so the listener
            // callback returns without waiting; delivery order between separate messages is
            // therefore not fixed.
            CoroutineScope(Dispatchers.Default).launch {
                channelMessageSharedFlowEvent.invokeEvent(LorlaNiaEventMessage(message.text, participant.toJsonString()))
            }
        } else {
            val messageEvent = MessageEventFactory.INSTANCE.getMessageEvent(conferenceMessage, participant)
            // When the factory returns null for a message, nothing is emitted.
            messageEvent?.let {
                CoroutineScope(Dispatchers.Default).launch {
                    channelMessageSharedFlowEvent.invokeEvent(messageEvent)
                }
            }
        }
    }

    override fun onMemberJoined(member: RtmChannelMember) {

    }

    override fun onMemberLeft(member: RtmChannelMember) {
    }
}
