package com.lorlania.core.mediaEngine.conference.model

/**
 * Kind of an SdkParticipant; NONE when not given.
 */
enum class Type {
    NONE
}
