package org.galsavik.sdk.profile

import com.google.gson.annotations.SerializedName

/**
 * A request class that encapsulates the details required to fetch the room details
 *
 * @property deviceType type of device
 * @property transferCall whether it is a transfer call
 * @property role role of the user
 * @property pin pin, if any
 * @property hash the room hash
 * @property memberName the name of the member
 * @property userId the userId of the user
 * @property caseId case id corresponding to the call if any
 * @property isSCIOfficial whether the user is an SCI official
 */
data class RoomDetailsRequest(
    @field:SerializedName("extension") val extension: String? = null,
    @field:SerializedName("hash") val hash: String? = null,
    @field:SerializedName("pin") val pin: String? = null,
    @field:SerializedName("memberName") val memberName: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("caseId") val caseId: String? = null,
    @field:SerializedName("isSCIOfficial") val isSCIOfficial: Boolean = false,
    @SerializedName("role") val role: String? = null,
    @SerializedName("transferCall") val transferCall: Boolean = false,
    @SerializedName("deviceType") val deviceType: String? = null
)
