/*
 * Models one conference signalling message as a Gson-serialisable data class with every field
 * optional, plus a nested sender record. toJsonString and fromJson convert between it and JSON
 * text.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: targetParticipantUri is written as
 * targetParticipantId, and participants as users. Renaming a property keeps the wire format, but
 * editing a SerializedName value changes it.
 */
data class ConferenceMessage(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("targetHostUserId")
    var targetHostUserId: String? = null,
    @SerializedName("targetParticipantGuestId")
    var targetParticipantGuestId: String? = null,
    @SerializedName("targetParticipantId")
    var targetParticipantUri: String? = null,
    @SerializedName("targetParticipantName")
    var targetParticipantName: String? = null,
    @SerializedName("users")
    var participants: ArrayList<CallUser>? = null,
    @SerializedName("wbUrl")
    var wbUrl: String? = null,
    @SerializedName("sender")
    var sender: Sender? = null
) {

    fun toJsonString(): String {
        // A plain Gson instance skips null properties by default, so unset fields are left out of
        // the output.
        return Gson().toJson(this, ConferenceMessage::class.java)
    }

    companion object {
        fun fromJson(json: String): ConferenceMessage? {
            // Keys missing from the text leave their properties null, while malformed JSON makes
            // Gson throw instead of returning null.
            return Gson().fromJson(json, ConferenceMessage::class.java)
        }
    }

    /**
     * The participantId key is read into uri, which matches the outer class's targetParticipantId
     * mapping.
     */
    data class Sender(
        @JvmField
        @SerializedName("name")
        var name: String? = null,
        @JvmField
        @SerializedName("participantId")
        var uri: String? = null,
        @JvmField
        @SerializedName("userId")
        var userId: String? = null
    )
}
