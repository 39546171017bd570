/*
 * Holds an invitation's status and invitee email, with equality decided by the email alone.
 */
package org.galsavik.sdk.contacts.models

import java.util.Objects
import com.google.gson.annotations.SerializedName

data class GetEmailResponse(
    @SerializedName("status")
    var status: String="",
    @SerializedName("inviteeEmail")
    var inviteeEmail: String? = "") {

    /**
     * Status is ignored, so "sent" and "rejected" entries for one email are equal; a null email
     * equals only the same instance.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o is GetEmailResponse) {
            val that = o
            return inviteeEmail != null && inviteeEmail == that.inviteeEmail
        }
        return false
    }

    /**
     * Hashes only the email, so objects that are equal share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(inviteeEmail)
    }
}
