package org.galsavik.sdk.downloadSDK

import com.google.gson.annotations.SerializedName

/** The body of the join-call request: the joining user's id and the call's token, under "data". */
data class joinapicallreqbody(
    @SerializedName("data")
    var data: Data
)
