package org.galsavik.sdk.network.models

import java.util.ArrayList

import org.galsavik.sdk.participants.JioParticipant

import unnamed.jt3
import unnamed.lt3

/**
 * participants defaults to an empty list but stays nullable, so callers still need a null check.
 * The two video mute flags are non-null and default to false, while the other three flags may be
 * null.
 */
data class GetRoomParticipantsResponse(
    @JvmField
    @jt3
    @lt3("participants")
    var participants: ArrayList<JioParticipant>? = ArrayList(),

    @JvmField
    @jt3
    @lt3("isSoftVideoMute")
    var isSoftVideoMute: Boolean = false,
    @JvmField
    @jt3
    @lt3("isHardVideoMute")
    var isHardVideoMute: Boolean = false,
    @JvmField
    @jt3
    @lt3("whiteboardshared")
    var whiteboardshared: Boolean? = false,
    @JvmField
    @jt3
    @lt3("isHardMute")
    var isHardMute: Boolean? = false,
    @JvmField
    @jt3
    @lt3("isSoftMute")
    var isSoftMute: Boolean? = false
)
