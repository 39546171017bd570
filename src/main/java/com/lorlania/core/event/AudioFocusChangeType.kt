package com.lorlania.core.event

/**
 * Audio focus changes as AudioManager reports them.
 */
enum class AudioFocusChangeType {
    GAIN, LOSS, LOSS_TRANSIENT, LOSS_TRANSIENT_CAN_DUCK
}
