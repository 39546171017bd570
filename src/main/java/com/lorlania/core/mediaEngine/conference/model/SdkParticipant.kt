/*
 * Holds one conference participant and converts it to and from JSON with Gson. Each conversion
 * call builds its own Gson instance.
 */
package com.lorlania.core.mediaEngine.conference.model

import com.google.gson.Gson

data class SdkParticipant(val uri: String, val id: String, var name: String = "", val type: Type = Type.NONE) {
    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this, SdkParticipant::class.java)
    }

    companion object {
        fun fromJson(json: String): SdkParticipant? {
            val gson = Gson()
            // Malformed input makes Gson throw JsonSyntaxException rather than return null.
            return gson.fromJson(json, SdkParticipant::class.java)
        }
    }

    override fun toString(): String {
        return "SdkParticipant(uri=$uri, id=$id, name=$name, type=$type)"
    }

}
