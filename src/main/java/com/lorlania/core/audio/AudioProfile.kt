package com.lorlania.core.audio

/**
 * Kind of audio focus asked for: a call or media playback.
 */
enum class AudioProfile {
    VOICE_COMMUNICATION, MUSIC
}
