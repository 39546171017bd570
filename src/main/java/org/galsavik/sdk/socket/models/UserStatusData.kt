/*
 * Gson model of one user's status entry, where the JSON key "_id" fills userId and every field
 * defaults to an empty string.
 */
package org.galsavik.sdk.socket.models

import com.google.gson.annotations.SerializedName

data class UserStatusData(
    @SerializedName("_id")
    var userId: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("lname")
    var lname: String? = "",
    @SerializedName("status")
    var status: String? = ""
)
