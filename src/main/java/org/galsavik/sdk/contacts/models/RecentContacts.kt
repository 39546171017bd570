/*
 * Gson-mapped page of recent contacts. The outer class carries the list, a flag for more results
 * and a total, and the nested class models each contact keyed by the JSON _id.
 */
package org.galsavik.sdk.contacts.models

import com.google.gson.annotations.SerializedName
import org.galsavik.sdk.chat.model.ProfilePicMetaData

data class RecentContacts(
        @SerializedName("moreAvailable") var moreAvailable: Boolean,
        @SerializedName("recentContacts") var recentContacts: List<RecentContact>,
        @SerializedName("total") var total: Int
) {
    /**
     * Only email, imageMeta, lname and phoneNo are nullable; id, name and profilePic are declared
     * non-null.
     */
    data class RecentContact(
            @SerializedName("email") var email: String? = null,
            @SerializedName("_id") var id: String,
            @SerializedName("imageMeta") var imageMeta: ProfilePicMetaData?,
            @SerializedName("lname") var lname: String? = "",
            @SerializedName("name") var name: String,
            @SerializedName("phoneNo") var phoneNo: String? = null,
            @SerializedName("profilePic") var profilePic: String
    )

}
