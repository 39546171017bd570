/*
 * Turns media SDK callbacks into app events. Most callbacks log, then launch a coroutine on the
 * injected scope that publishes one JMMediaEvent on the shared media flow. Broadcast messages take
 * another path: the JSON is parsed into a ConferenceMessage, then either forwarded raw or mapped
 * through MessageEventFactory, depending on BaseUrl.isCustomize, and emitted on the
 * channel-message flow. Network quality readings go into a JMNetwork instance that persists
 * between calls, and that instance decides whether anything is published. A few callbacks only log
 * or do nothing.
 */
package com.lorlania.core.mediaEngine.jmmedia

import com.galsavik.jmmediasdk.ActiveParticipant
import com.galsavik.jmmediasdk.IJMMediaEngineEventHandler
import com.galsavik.jmmediasdk.JMCONNECTIONSTATE
import com.galsavik.jmmediasdk.NetworkStatistics
import com.galsavik.jmmediasdk.UserInfo
import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.LorlaNiaEventMessage
import com.lorlania.core.mediaEngine.conference.message.event.MessageEventFactory
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage
import com.lorlania.core.mediaEngine.conference.model.SdkParticipant
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.BaseUrl
import com.lorlania.core.utils.JMNetwork
import com.lorlania.core.utils.JMNetworkQuality
import com.lorlania.core.utils.NetworkInfoStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class JMMediaSdkEventHandler(
    private val coroutineScope: CoroutineScope,
    private val jmMediaSharedEventFlow: SharedEventFlow<JMMediaEvent>,
    private val channelMessageSharedFlowEvent: SharedEventFlow<ConferenceMessageShareEvent>,
) : IJMMediaEngineEventHandler {

    /**
     * Kept for the handler's lifetime. onNetworkQuality writes each reading into it through
     * checkConnection and reads the result back through getCurrentQuality.
     */
    private val localNetworkQuality = JMNetwork()

    companion object {
        private val TAG = JMMediaSdkEventHandler::class.java.simpleName
    }

    /**
     * Both broadcast callbacks end up here. If parsing returns null, nothing is emitted. The
     * participant is built before that null check, so a missing sender or missing field becomes an
     * empty string. The sender uri fills both of the first two participant fields.
     */
    private fun handleBroadcastMessages(msg: JSONObject) {
        val conferenceMessage = ConferenceMessage.fromJson(msg.toString())

        val sdkParticipant = SdkParticipant(
            conferenceMessage?.sender?.uri ?: "",
            conferenceMessage?.sender?.uri ?: "",
            conferenceMessage?.sender?.name ?: "",
        )
        conferenceMessage?.let {

            // Channel messages are emitted from a separate scope, not the handler's scope
            if (BaseUrl.isCustomize) {

                // A new scope is created for each message, so these emissions are not cancelled
                // when the injected coroutineScope is cancelled.
                CoroutineScope(Dispatchers.IO).launch {
                    // In customize mode the factory is skipped. The untouched original JSON is
                    // sent along with the participant serialized as a JSON string.
                    val jioMessage = LorlaNiaEventMessage(msg.toString(), sdkParticipant.toJsonString())
                    channelMessageSharedFlowEvent.invokeEvent(jioMessage)
                }
            } else {
                // The factory chooses the event type. A null result drops the message without any
                // log.
                val eventMessage = MessageEventFactory.INSTANCE.getMessageEvent(it, sdkParticipant)
                eventMessage?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        channelMessageSharedFlowEvent.invokeEvent(it)
                    }
                }
            }
        }
    }

    override fun onBroadcastMessage(msg: JSONObject) {
        Logger.info(TAG, msg.toString())
        handleBroadcastMessages(msg)
    }

    override fun onBroadcastMessageToPeer(msg: JSONObject) {
        Logger.info(TAG, msg.toString())
        handleBroadcastMessages(msg)
    }

    /**
     * Camera failures are ignored: no log and no event.
     */
    override fun onCamFailed(message: String) {
    }

    /**
     * This is not an interface override, so it runs only when called directly. It wraps the stats
     * string in a JMClose event.
     */
    fun onClose(stats: String) {
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMClose(stats))
        }
    }

    override fun onConnectionStateChanged(state: JMCONNECTIONSTATE) {
        Logger.info(TAG, "onConnectionStateChanged to $state")

        // Only three states publish an event. Any other state is just logged, and the earlier line
        // has already logged it once.
        when (state) {
            JMCONNECTIONSTATE.DISCONNECTED -> {
                coroutineScope.launch {
                    jmMediaSharedEventFlow.invokeEvent(JMConnectionLost)
                }
            }

            JMCONNECTIONSTATE.CONNECTED -> {
                coroutineScope.launch {
                    // CONNECTED is reported as a rejoin success with the fixed values "JMMedia", 0
                    // and 0, so the event carries nothing that tells a first connection from a
                    // reconnect.
                    jmMediaSharedEventFlow.invokeEvent(JMOnRejoinChannelSuccess("JMMedia", 0, 0))
                }
            }

            JMCONNECTIONSTATE.RECONNECTING -> {
                coroutineScope.launch {
                    // RECONNECTING is published with the fixed arguments 4 and 0, not with values
                    // taken from the SDK.
                    jmMediaSharedEventFlow.invokeEvent(JMConnectionStateChanged(4, 0))
                }
            }

            else -> {
                Logger.info(TAG, "onConnectionStateChanged to $state")
            }
        }
    }

    override fun onDeviceChanged(devices: HashMap<String, JSONObject>) {
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMdeviceChanged(devices))
        }
    }

    /**
     * Errors are only logged and never reach either flow.
     */
    override fun onError(errorMsg: String) {
        Logger.error(TAG, errorMsg.toString())
    }

    override fun onJoinSuccess(uId: String) {
        Logger.info(TAG, "Local Used Join Success with UID  = $uId")
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMonJoinSuccess(uId))
        }
    }

    /**
     * Microphone failures are ignored in the same way as camera failures.
     */
    override fun onMicFailed(message: String) {
    }

    override fun onNetworkQuality(stats: NetworkStatistics) {
        Logger.debug("stats", "stats : $stats")
        // This must run before getCurrentQuality so that the read sees the current reading. The
        // stats object is not passed to JMNetwork, only its networkQuality value.
        localNetworkQuality.checkConnection(stats.networkQuality)
        // Without a current quality nothing is reported, not even the raw stats
        val currentQuality: JMNetworkQuality = localNetworkQuality.getCurrentQuality() ?: return
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMOnNetworkQualityEvent(currentQuality))
        }
        // Only jitter and the local and remote packet loss are carried over from
        // NetworkStatistics. Quality and stats are published as two separate events from two
        // separate launches.
        val networkStats = NetworkInfoStats(
            stats.jitter,
            stats.localPacketLoss,
            stats.remotePacketLoss,
        )
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(
                JMOnNetworkStats(networkStats),
            )
        }
    }

    override fun onTopSpeakers(listActiveParticipant: List<ActiveParticipant>) {
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMtopSpeakers(listActiveParticipant))
        }
    }

    /**
     * The user callbacks from here on each log the id and publish one event that carries the SDK's
     * arguments unchanged.
     */
    override fun onUserJoined(user: UserInfo) {
        Logger.info(TAG, "Remote Participant has Joined with UID = ${user.userId}")
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMuserJoined(user))
        }
    }

    override fun onUserLeft(
        id: String,
        reason: String
    ) {
        Logger.info(TAG, "onUserLeft with UID  = $id")
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMuserLeft(id, reason))
        }
    }

    override fun onUserPublished(
        id: String,
        type: String
    ) {
        Logger.info(TAG, "Remote Participant onUserPublished with UID  = $id")
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMuserPublished(id, type))
        }
    }

    override fun onUserUnPublished(
        id: String,
        type: String
    ) {
        Logger.info(TAG, "Remote Participant onUserUnPublished with UID  = $id")
        coroutineScope.launch {
            jmMediaSharedEventFlow.invokeEvent(JMuserUnPublished(id, type))
        }
    }

    /**
     * Only a debug log. No event is published, unlike publish and unpublish.
     */
    override fun onVideoUnavailable(userId: String) {
        Logger.debug(TAG, "video unavailable for user $userId")
    }
}
