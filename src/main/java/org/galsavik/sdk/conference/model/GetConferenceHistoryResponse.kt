package org.galsavik.sdk.conference.model

import unnamed.lt3

data class GetConferenceHistoryResponse(
    @lt3("moreAvailable")
    var isMoreAvailable: Boolean = false,
    @lt3("callHistory")
    var conferenceHistoryModelList: List<ConferenceHistoryModel>? = null
) {
    /**
     * A missing list prints as "null"; an empty list prints as "[]".
     */
    override fun toString(): String {
        return "GetConferenceHistoryResponse{" +
                "moreAvailable=" + isMoreAvailable +
                ", conferenceHistoryModelList=" + conferenceHistoryModelList +
                '}'
    }
}
