/*
 * Models one page of conference call history parsed by Gson, with the JSON keys moreAvailable and
 * callHistory mapped onto these properties.
 */
package org.galsavik.sdk.conference.model

import com.google.gson.annotations.SerializedName

/**
 * The list stays null when callHistory is absent, so callers must handle null as well as an empty
 * list.
 */
data class GetConferenceHistoryResponse(
    @SerializedName("moreAvailable")
    var isMoreAvailable: Boolean = false,
    @SerializedName("callHistory")
    var conferenceHistoryModelList: List<ConferenceHistoryModel>? = null
) {
    override fun toString(): String {
        return "GetConferenceHistoryResponse{" +
                "moreAvailable=" + isMoreAvailable +
                ", conferenceHistoryModelList=" + conferenceHistoryModelList +
                '}'
    }
}
