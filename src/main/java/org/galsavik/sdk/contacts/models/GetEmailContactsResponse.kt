/*
 * Carries a contacts response: synced contacts plus sent, received, rejected and declined
 * invitation lists, each nullable, and a paging flag.
 */
package org.galsavik.sdk.contacts.models

import java.util.ArrayList
import org.galsavik.sdk.contacts.LocalSyncContacts
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetEmailContactsResponse(

    @SerializedName("moreAvailable")
    var isMoreAvailable: Boolean = false,

    @SerializedName("contacts")
    var localSyncContacts: ArrayList<LocalSyncContacts>? = null,

    @SerializedName("sentInvitations")
    var sentInvitations: ArrayList<GetEmailResponse>? = null,

    @SerializedName("recievedInvitations")
    var recievedInvitations: ArrayList<ReceivedInvitationContact>? = null,

    @SerializedName("rejectedInvitations")
    var rejectedInvitations: ArrayList<GetEmailResponse>? = null,

    @SerializedName("declinedInvitations")
    var declinedInvitations: ArrayList<LocalSyncContacts>? = null,

    @Expose(serialize = false, deserialize = false)
    @Transient
    var loadedContactsSize: Int = 0
)
