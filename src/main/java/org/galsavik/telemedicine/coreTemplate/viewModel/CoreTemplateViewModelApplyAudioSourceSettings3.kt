/*
 * Starts audio on the given device type once a 500 ms pause has elapsed.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import com.lorlania.core.audio.AudioDeviceType
import com.lorlania.core.audio.AudioManagerWrapper
import kotlinx.coroutines.delay

private suspend fun applyAudioSourceSettings(
        audioManager: AudioManagerWrapper,
        audioDeviceType: AudioDeviceType
    ) {
        delay(500)
        // Runs only if the coroutine survives the pause.
        audioManager.playAudio(audioDeviceType)
    }
