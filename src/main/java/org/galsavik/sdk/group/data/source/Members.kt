/*
 * Gson model for one group member, bound to JSON keys via @SerializedName.
 */
package org.galsavik.sdk.group.data.source

import com.google.gson.annotations.SerializedName

/**
 * The contact fields accept null, so callers must check them before use.
 */
data class Members(
    @SerializedName("_id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("phoneNo")
    val phoneNo: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("lname")
    val lname: String? = "",
    @SerializedName("email")
    val email: String? = ""
)
