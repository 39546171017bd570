/*
 * Holds one history record parsed by Gson, with each JSON key mapped through @SerializedName onto
 * a nullable, mutable property.
 */
package org.galsavik.sdk.socket.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "userStatusArr" fills userStatusData, so this property's name differs from its JSON
 * key.
 */
data class HistoryData(
    @SerializedName("historyId")
    var historyId: String? = null,
    @SerializedName("userStatusArr")
    var userStatusData: List<UserStatusData>? = emptyList(),
    @SerializedName("isSCIOfficial")
    var isSCIOfficial: Boolean? = false,
    @SerializedName("hosts")
    var hosts: ArrayList<String>? = arrayListOf(),
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("caseId")
    var caseId: String? = null,
    @SerializedName("accountType")
    var accountType: String? = null
)
