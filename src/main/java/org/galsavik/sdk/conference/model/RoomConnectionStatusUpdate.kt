/*
 * Holds a room connection status event for Gson, where each SerializedName fixes the JSON key for
 * its property. Apart from eventType and isPortal, the fields may be null; data lists
 * JioParticipant entries.
 */
package org.galsavik.sdk.conference.model

import org.galsavik.sdk.participants.JioParticipant
import com.google.gson.annotations.SerializedName

data class RoomConnectionStatusUpdate (
    @SerializedName("eventType") var eventType: String = "",
    @SerializedName("isPortal") var isPortal: Boolean = false,
    @SerializedName("lorlaniaId") var lorlaniaId: String? = null,
    @SerializedName("sourceName") var sourceName: String? = null,
    @SerializedName("actionType") var actionType: String? = null,
    @SerializedName("targetParticipantId") var targetParticipantId: String? = null,
    @SerializedName("data") var data: List<JioParticipant>? = arrayListOf()
)
