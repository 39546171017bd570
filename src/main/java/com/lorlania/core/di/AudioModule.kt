/*
 * Declares one dependency, the AudioManagerWrapper, for implementations to provide.
 */
package com.lorlania.core.di

import com.lorlania.core.audio.AudioManagerWrapper

interface AudioModule {
    val audioManagerWrapper: AudioManagerWrapper
}
