/*
 * Reads the "status" string that Gson fills from a leave reply's JSON.
 */
package com.lorlania.core.network.api.participants.model

import com.google.gson.annotations.SerializedName

data class LeaveResponse(
    @SerializedName("status")
    private val status: String? = ""
)
