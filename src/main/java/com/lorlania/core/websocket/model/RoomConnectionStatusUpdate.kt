/*
 * Parses a room connection status frame. The extension function reads the raw socket text, takes
 * its "data" object and maps that with Gson onto RoomConnectionStatusUpdate. Inside that object, a
 * nested "data" key holds the participant list. A JSON parse failure is logged, and the function
 * then returns null.
 */
package com.lorlania.core.websocket.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorlania.core.log.Logger
import com.lorlania.core.network.api.participants.model.JioParticipant
import org.json.JSONException
import org.json.JSONObject

data class RoomConnectionStatusUpdate(
    @SerializedName("eventType")
    var eventType: String,
    @SerializedName("isPortal")
    var isPortal: Boolean,
    @SerializedName("lorlaniaId")
    var lorlaniaId: String?,
    @SerializedName("sourceName")
    var sourceName: String?,
    @SerializedName("actionType")
    var actionType: String?,
    @SerializedName("targetParticipantId")
    var targetParticipantId: String?,
    @SerializedName("data")
    var jioParticipants: List<JioParticipant>?,
    @SerializedName("sourceId")
    var sourceId: String?
)

fun String.getRoomConnectionStatus(): RoomConnectionStatusUpdate? {
    var roomConnectionStatusUpdate: RoomConnectionStatusUpdate? = null
    try {
        // optJSONObject gives null when "data" is missing or is not an object. For example,
        // {"data":"x"} leaves the result null.
        val optJSONObject = JSONObject(this).optJSONObject("data")
        if (optJSONObject != null) {
            roomConnectionStatusUpdate = Gson().fromJson(optJSONObject.toString(), RoomConnectionStatusUpdate::class.java)
            Logger.debug("RoomConnectionStatusUpdate", "debug: setRoomConnectionStatus: roomConnectionStatusUpdate: $roomConnectionStatusUpdate")
        }
    } catch (e: JSONException) {
        Logger.error("RoomConnectionStatusUpdate", "Could not process roomConnectionStatusUpdate $e")
    }
    return roomConnectionStatusUpdate
}
