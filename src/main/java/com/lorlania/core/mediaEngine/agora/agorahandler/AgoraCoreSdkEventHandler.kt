/*
 * Relays Agora RTC engine callbacks into the app's shared event stream. Each override calls the
 * base implementation and may log. It then launches a coroutine in the supplied scope that wraps
 * the callback data in an AgoraEvent and passes it to the SharedEventFlow, so the SDK callback
 * does not wait on delivery. Each event gets its own coroutine, so nothing here fixes the order in
 * which events arrive. The handler keeps two pieces of state: the uid recorded on join, which is
 * attached to the leave event, and one JMNetwork instance that takes every known quality reading.
 */
package com.lorlania.core.mediaEngine.agora.agorahandler

import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.agora.agoraevent.ActiveSpeaker
import com.lorlania.core.mediaEngine.agora.agoraevent.AgoraEvent
import com.lorlania.core.mediaEngine.agora.agoraevent.ConnectionLost
import com.lorlania.core.mediaEngine.agora.agoraevent.ConnectionStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.JoinChannelSuccess
import com.lorlania.core.mediaEngine.agora.agoraevent.LeaveChannel
import com.lorlania.core.mediaEngine.agora.agoraevent.LocalNetworkQualityEvent
import com.lorlania.core.mediaEngine.agora.agoraevent.LoudestParticipantIsLocalSDK
import com.lorlania.core.mediaEngine.agora.agoraevent.OnRtcStats
import com.lorlania.core.mediaEngine.agora.agoraevent.RejoinChannelSuccess
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteAudioStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.RemoteVideoStateChanged
import com.lorlania.core.mediaEngine.agora.agoraevent.UserJoined
import com.lorlania.core.mediaEngine.agora.agoraevent.UserOffline
import com.lorlania.core.mediaEngine.agora.agoraevent.UserSpeakingWhileMute
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant
import com.lorlania.core.shareevent.SharedEventFlow
import com.lorlania.core.utils.JMNetwork
import com.lorlania.core.utils.JMNetworkQuality
import com.lorlania.core.utils.NetworkInfoStats
import io.agora.rtc.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope and the flow come from the caller, so cancelling that scope silently drops any event
 * not yet emitted.
 */
class AgoraCoreSdkEventHandler(
    private val coroutineScope: CoroutineScope,
    private val agoraSharedEventFlow: SharedEventFlow<AgoraEvent>,
) : IRtcEngineEventHandler() {

    private companion object {
        private val TAG = AgoraCoreSdkEventHandler::class.java.simpleName
    }

    /**
     * Stays 0 until onJoinChannelSuccess runs, so a leave that arrives before any join reports uid
     * 0. Nothing resets it on leave, so a later leave reports the last joined uid.
     */
    private var localUserUid: Int = 0
    /**
     * One instance lives as long as the handler, so every onNetworkQuality call feeds the same
     * object before its current quality is read.
     */
    private val localNetworkQuality = JMNetwork()

    /**
     * Forwarded without logging, unlike most callbacks here.
     */
    override fun onActiveSpeaker(uid: Int) {
        super.onActiveSpeaker(uid)
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(ActiveSpeaker(uid))
        }
    }

    override fun onAudioVolumeIndication(
        audioVolumeInfos: Array<out AudioVolumeInfo>?,
        totalVolume: Int,
    ) {
        super.onAudioVolumeIndication(audioVolumeInfos, totalVolume)

        // A null array emits nothing. Because let is inline, the empty check's return exits the
        // whole callback, so no LoudestParticipantIsLocalSDK is sent for an empty array either.
        audioVolumeInfos?.let { volumeInfoList ->

            if (volumeInfoList.isEmpty()) return

            var isLocalParticipantIsSpeaking = false
            val listActiveParticipant = mutableListOf<ActiveParticipant>()

            // Every entry goes into the list, including the local one under uid "0".
            for (audioVolumeInfo in volumeInfoList) {
                // uid 0 stands for the local participant
                if (audioVolumeInfo.uid == 0) {
                    // The flag is true only when the SDK's voice activity detection value is 1. It
                    // is emitted for each local entry, whatever that entry's volume.
                    val audioVolumeIsSpeakingWhileMute = (audioVolumeInfo.vad == 1)
                    // Set whenever a uid 0 entry exists, even if its volume is 0 or no voice was
                    // detected.
                    isLocalParticipantIsSpeaking = true
                    coroutineScope.launch {
                        agoraSharedEventFlow.invokeEvent(
                            UserSpeakingWhileMute(audioVolumeIsSpeakingWhileMute),
                        )
                    }
                }

                listActiveParticipant.add(
                    ActiveParticipant(
                        uid = audioVolumeInfo.uid.toString(),
                        volume = audioVolumeInfo.volume,
                    ),
                )
            }

            // Leaves out the local entry. Four entries including uid 0 give 3, and three entries
            // without uid 0 also give 3. If uid 0 appeared twice, only one would be subtracted.
            val numberOfLoudestSpeakers = if (isLocalParticipantIsSpeaking) {
                audioVolumeInfos.size - 1
            } else {
                audioVolumeInfos.size
            }

            // Launched only after the loop ends, so the list it captures is complete and is not
            // changed afterwards.
            coroutineScope.launch {
                agoraSharedEventFlow.invokeEvent(
                    LoudestParticipantIsLocalSDK(
                        isLocalParticipantIsSpeaking = isLocalParticipantIsSpeaking,
                        numberOfLoudestSpeakers = numberOfLoudestSpeakers,
                        listActiveParticipant = listActiveParticipant,
                        totalVolume = totalVolume,
                    ),
                )
            }
        }
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        Logger.info(TAG, "onConnectionLost")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(ConnectionLost)
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        Logger.info(TAG, "onConnectionStateChanged = $state and reason = $reason")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(ConnectionStateChanged(state, reason))
        }
    }

    /**
     * Errors are only logged, and no event reaches the flow for them.
     */
    override fun onError(error: Int) {
        super.onError(error)
        Logger.error(TAG, "onError with value = $error")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Logger.info(TAG, "Local Participant Joining RTC Channel -> uid = $uid and channel = $channel")
        // Stored synchronously, before the launch, so a leave callback that follows sees the new
        // uid.
        localUserUid = uid
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(JoinChannelSuccess(channel, uid, elapsed))
        }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
        Logger.info(TAG, "Local Participant has left RTC Channel")
        coroutineScope.launch {
            // Stats may be null here and are passed on unchanged, together with the remembered
            // local uid.
            agoraSharedEventFlow.invokeEvent(LeaveChannel(stats, localUserUid))
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        Logger.debug(TAG, "txQuality:$txQuality and rxQuality:$rxQuality")
        // a quality of 0 means the quality is unknown
        if (txQuality == 0 && rxQuality == 0) {
            return
        }
        // When one direction is unknown, only the known value is passed. For example, tx 0 and rx
        // 3 give checkConnection(3), and tx 2 and rx 5 give checkConnection(2, 5).
        if (txQuality == 0) {
            localNetworkQuality.checkConnection(rxQuality)
        } else if (rxQuality == 0) {
            localNetworkQuality.checkConnection(txQuality)
        } else {
            localNetworkQuality.checkConnection(txQuality, rxQuality)
        }
        // An event is emitted only when JMNetwork returns a non-null quality, so a reading can
        // update its state without producing an event.
        localNetworkQuality.getCurrentQuality()?.let {
            coroutineScope.launch {
                agoraSharedEventFlow.invokeEvent(LocalNetworkQualityEvent(it))
            }
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        Logger.info(TAG, "onRejoinChannelSuccess = $uid and channel = $channel")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(RejoinChannelSuccess(channel, uid, elapsed))
        }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        Logger.info(TAG, "Remote Participant Audio status with UID  = $uid and state = $state")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(
                RemoteAudioStateChanged(
                    uid,
                    state,
                    reason,
                    elapsed,
                ),
            )
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        Logger.info(TAG, "Remote Participant video status with UID = $uid and state = $state")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(
                RemoteVideoStateChanged(
                    uid,
                    state,
                    reason,
                    elapsed,
                ),
            )
        }
    }

    override fun onRtcStats(stats: RtcStats?) {
        super.onRtcStats(stats)
        // Null stats emit nothing. Only the last-mile delay and the two packet-loss rates are
        // carried into NetworkInfoStats, and the rest of RtcStats is dropped.
        stats?.let {
            val networkStats =
                NetworkInfoStats(it.lastmileDelay, it.txPacketLossRate, it.rxPacketLossRate)
            coroutineScope.launch {
                agoraSharedEventFlow.invokeEvent(OnRtcStats(networkStats))
            }
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        Logger.info(TAG, "Remote Participant has Joined RTC Channel with UID = $uid")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(UserJoined(uid, elapsed))
        }
    }

    /**
     * The reason code is forwarded as-is, so listeners must tell a user quitting apart from a user
     * dropping out.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        Logger.info(TAG, "Remote Participant has Left RTC Channel with UID  = $uid")
        coroutineScope.launch {
            agoraSharedEventFlow.invokeEvent(UserOffline(uid, reason))
        }
    }
}
