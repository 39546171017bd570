package com.lorlania.core.main

import com.lorlania.core.audio.AudioDeviceType
import com.lorlania.core.audio.AudioManagerWrapper
import com.lorlania.core.audio.ExternalDeviceState
import com.lorlania.core.event.CustomSharedFlow
import com.lorlania.core.event.HeadsetStateChangedEvent
import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.main.event.OnHeadSetConnected
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager
import com.lorlania.core.shareevent.SharedEventFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JMClient @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val jmClientNetwork: JMClientNetwork,
    val jmClientEvent: SharedEventFlow<JmClientEvent>,
    private val userManager: UserManager,
    private val participantController: ParticipantControlManager, private val audioWrapperManager: AudioManagerWrapper
) {
    /**
     * This must be assigned before any call that reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentRoom: JMCurrentRoom
    private var participantUpdateJob: Job? = null
    private var agoraSharedEventJob: Job? = null
    private var chatMessageJob: Job? = null
    private var messageSharedFlowJob: Job? = null
    private var jMMediaMessageSharedEventFlowJob: Job? = null
    private var headsetStateChangedEventJob: Job? = null

    fun init() {
        audioWrapperManager.registerHeadsetStateChangeListener()
        // Each observer job is cancelled before it is relaunched, so calling init again does not
        // leave two collectors on the same flow.
        participantUpdateJob?.cancel()
        participantUpdateJob = coroutineScope.launch { observeParticipantUpdate() }
        agoraSharedEventJob?.cancel()
        agoraSharedEventJob = coroutineScope.launch { observeAgoraSharedEventFlow() }
        chatMessageJob?.cancel()
        chatMessageJob = coroutineScope.launch { observerSocketMessageFlow() }
        messageSharedFlowJob?.cancel()
        messageSharedFlowJob = coroutineScope.launch { observeMessageSharedFlowEvent() }
        jMMediaMessageSharedEventFlowJob?.cancel()
        jMMediaMessageSharedEventFlowJob = coroutineScope.launch {
            observeJMMediaMessageSharedEventFlow()
        }
        headsetStateChangedEventJob?.cancel()
        headsetStateChangedEventJob = coroutineScope.launch {
            CustomSharedFlow.subscribe<HeadsetStateChangedEvent> { event ->
                handleHeadsetStateChanged(event)
            }
        }
    }
    suspend fun hardMuteAllParticipantsAudio(hardMute: Boolean) {
        // The first argument is the negation of hardMute, so hardMute = true sends false.
        jmClientNetwork.muteAllParticipantsAudio(!hardMute, true, currentRoom).collect { response ->
            onHardMuteAllParticipantsAudioResponse(response, hardMute)
        }
    }
    suspend fun hostStopParticipantScreenShare(participantId: String) {
        // An unknown participant id gives null, and then nothing is sent.
        getParticipantById(currentRoom, participantId)?.let {
            participantController.onHostStopParticipantScreenShare(it, currentRoom)
        }
    }
    fun initializeAudioWrapper() {
        audioWrapperManager.initialize()
        coroutineScope.launch {
            // Wait before querying the connected audio devices
            delay(2000)
            // Bluetooth is checked before wired, so it wins when both are connected; with neither,
            // audio goes to the speaker.
            val type =
                if (audioWrapperManager.isBluetoothHeadsetConnected()) {
                    // The event is emitted before configureAudio runs for the same device.
                    jmClientEvent.invokeEvent(
                        OnHeadSetConnected(
                            HeadsetStateChangedEvent(
                                ExternalDeviceState.CONNECTED, AudioDeviceType.BLUETOOTH
                            )
                        )
                    )
                    AudioDeviceType.BLUETOOTH
                } else
                    if (audioWrapperManager.isWiredHeadsetConnected()) {
                        jmClientEvent.invokeEvent(
                            OnHeadSetConnected(
                                HeadsetStateChangedEvent(
                                    ExternalDeviceState.CONNECTED, AudioDeviceType.WIRED
                                )
                            )
                        )
                        AudioDeviceType.WIRED
                    } else
                        AudioDeviceType.SPEAKER
            audioWrapperManager.configureAudio(type)

        }
        // This runs right away, before the delayed device check finishes, because launch does not
        // wait for its coroutine.
        audioWrapperManager.requestAudioFocus()
    }

}
