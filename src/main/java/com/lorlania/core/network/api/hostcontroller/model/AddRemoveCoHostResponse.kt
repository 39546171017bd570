/*
 * Holds a response body that Gson fills from the success and message JSON keys.
 */
package com.lorlania.core.network.api.hostcontroller.model

import com.google.gson.annotations.SerializedName

data class AddRemoveCoHostResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
