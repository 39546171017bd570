/*
 * Request body whose two nullable fields serialize under the JSON keys waitingRoomId and
 * lorlaniaId.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class WaitingStopRoomRequest(
    @SerializedName("waitingRoomId") var waitingRoomId: String? = null,
    @SerializedName("lorlaniaId") var lorlaniaId: String? = null,
)
