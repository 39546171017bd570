/*
 * Holds one contact record read from JSON by Gson, with each property bound to its JSON key; id,
 * name and tenantId must be non-null, while the rest may be null.
 */
package org.galsavik.sdk.contacts.models

import org.galsavik.sdk.chat.model.ProfilePicMetaData
import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("email")
    var email: String?="",

    @SerializedName("_id")
    var id: String,

    @SerializedName("imageMeta")
    var imageMeta: ProfilePicMetaData?,

    @SerializedName("lname")
    var lname: String?="",

    @SerializedName("name")
    var name: String,

    @SerializedName("phoneNo")
    var phoneNo: String?="",

    @SerializedName("profilePic")
    var profilePic: String? ="",

    @SerializedName("tenantId")
    var tenantId: String
)
