/*
 * Wraps one page of conference history read from JSON, with a flag that tells whether more entries
 * remain.
 */
package org.galsavik.sdk.contacts.models

import com.google.gson.annotations.SerializedName

data class GetConferenceHistoryResponse(
    @SerializedName("moreAvailable")
    var isMoreAvailable: Boolean = false,

    @SerializedName("callHistory")
    var conferenceHistoryModelList: MutableList<ConferenceHistoryModel>? = null
) {

    /**
     * Prints the list through its own toString, so entries appear as their model renders them.
     */
    override fun toString(): String {
        return "GetConferenceHistoryResponse{" +
                "moreAvailable=" + isMoreAvailable +
                ", conferenceHistoryModelList=" + conferenceHistoryModelList +
                '}'
    }
}
