/*
 * Receives peer-to-peer RTM messages, parses their text into a ConferenceMessage and publishes an
 * event on the shared flow it is given. In customized mode it forwards the raw text and the
 * sender's JSON as a LorlaNiaEventMessage; otherwise MessageEventFactory picks a typed event. Each
 * publish runs in a new IO coroutine, so the listener callback returns without waiting. Connection
 * changes are only logged, and the token and peer-status callbacks do nothing.
 */
package com.lorlania.core.mediaEngine.agora.message

import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.LorlaNiaEventMessage
import com.lorlania.core.mediaEngine.conference.message.event.MessageEventFactory
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.conference.model.SdkParticipant
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgoraMessageClientCallback(
    private val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>,
) : RtmClientListener {
    private companion object {
        private const val TAG = "AgoraMessageClientCallback"
    }

    override fun onConnectionStateChanged(
        state: Int,
        reason: Int,
    ) {
        Logger.debug(TAG, "onConnectionStateChanged with state = [$state], reason = [$reason]")
    }

    override fun onMessageReceived(
        message: RtmMessage,
        peerId: String,
    ) {
        // A null result from unparsable text is still logged below before the method returns.
        val jioConferenceMessage: ConferenceMessage? = ConferenceMessage.fromJson(message.text)
        // peerId fills both id fields, and the sender name falls back to an empty string when it
        // is missing.
        val participant =
            SdkParticipant(
                peerId,
                peerId,
                jioConferenceMessage?.sender?.name ?: "",
            )
        Logger.debug(TAG, "RtmClientListener onMessageReceived with $jioConferenceMessage, $participant")
        jioConferenceMessage ?: return
        if (BaseUrl.isCustomize) {
            // The scope is not kept, so nothing cancels these launches.
            CoroutineScope(Dispatchers.IO)
                .launch {
                    channelMessageSharedFlowEvent.invokeEvent(
                        LorlaNiaEventMessage(
                            message.text,
                            participant.toJsonString(),
                        ),
                    )
                }
        } else {
            // A null from the factory means no event is published for this message.
            MessageEventFactory.INSTANCE.getMessageEvent(jioConferenceMessage, participant)?.let {
                CoroutineScope(Dispatchers.IO)
                    .launch { channelMessageSharedFlowEvent.invokeEvent(it) }
            }
        }
    }

    override fun onTokenExpired() {
    }

    override fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>) {
    }

    override fun onTokenPrivilegeWillExpire() {
    }
}
