package com.lorlania.core.utils

/**
 * Where the call's audio plays: the loudspeaker, the phone's earpiece (or a headset), or nowhere.
 */
enum class AudioSource {
    SPEAKER, PHONE, OFF
}
