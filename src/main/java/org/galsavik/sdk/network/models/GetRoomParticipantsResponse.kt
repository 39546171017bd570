/*
 * Holds a room participants reply parsed by Gson: the participant list and room-wide mute and
 * whiteboard flags, exposed to Java as plain fields through JvmField.
 */
package org.galsavik.sdk.network.models

import java.util.ArrayList

import org.galsavik.sdk.participants.JioParticipant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep the empty list or false.
 */
data class GetRoomParticipantsResponse(
    @JvmField
    @Expose
    @SerializedName("participants")
    var participants: ArrayList<JioParticipant>? = ArrayList(),

    @JvmField
    @Expose
    @SerializedName("isSoftVideoMute")
    var isSoftVideoMute: Boolean = false,
    @JvmField
    @Expose
    @SerializedName("isHardVideoMute")
    var isHardVideoMute: Boolean = false,
    @JvmField
    @Expose
    @SerializedName("whiteboardshared")
    var whiteboardshared: Boolean? = false,
    @JvmField
    @Expose
    @SerializedName("isHardMute")
    var isHardMute: Boolean? = false,
    @JvmField
    @Expose
    @SerializedName("isSoftMute")
    var isSoftMute: Boolean? = false
)
