/*
 * Wraps the history id and phone number as JSON, and Gson's defaults leave null fields out.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class NotifyJoinCallRequest(
    @SerializedName("historyId") private val historyId: String? = null,
    @SerializedName("phoneNo") private val phoneNo: String? = null
)
