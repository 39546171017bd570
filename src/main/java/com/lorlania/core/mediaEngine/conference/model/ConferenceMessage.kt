package com.lorlania.core.mediaEngine.conference.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A signal sent between participants as JSON: type is "PublicChat" or "PrivateChat", message is
 * one of MessageEventFactory's command strings (or chat text), target fields name whom a private
 * signal is for, sender who sent it.
 */
data class ConferenceMessage(
    val type: String? = null,
    val message: String? = null,
    val targetHostUserId: String? = null,
    val targetParticipantUri: String? = null,
    val targetParticipantGuestId: String? = null,
    val targetParticipantName: String? = null,
    val sender: Sender? = null,
    val agoraShareUid: String? = null,
    val reactionType: String? = null,
) {
    data class Sender(
        val name: String? = null,
        val uri: String? = null,
        val userId: String? = null,
    )

    fun toJsonString(): String = Gson().toJson(this, ConferenceMessage::class.java)

    companion object {
        /**
         * Null when the text is not a ConferenceMessage in JSON.
         */
        fun fromJson(json: String?): ConferenceMessage? {
            if (json.isNullOrEmpty()) return null
            return try {
                Gson().fromJson(json, ConferenceMessage::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
