/*
 * Wraps a JoinCallRequestInfo so Gson writes it under the "data" key.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class JoinCallRequest(
    @SerializedName("data")
    val joinCallRequestInfo: JoinCallRequestInfo
)
