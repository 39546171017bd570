/*
 * Gson maps the JSON key lname to lastName; every property defaults to an empty string when
 * omitted.
 */
package com.lorlania.core.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class UserAddedOrRemoved(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("lname") val lastName: String = "",
    @field:SerializedName("userId") val userId: String = ""
)
