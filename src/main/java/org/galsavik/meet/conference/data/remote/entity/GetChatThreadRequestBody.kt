/*
 * Gson body for fetching a chat thread by lorlaniaId or groupId; each defaults to null.
 */
package org.galsavik.meet.conference.data.remote.entity

import com.google.gson.annotations.SerializedName

data class GetChatThreadRequestBody(
    @SerializedName("lorlaniaId")
    val lorlaniaId: String? = null,
    @SerializedName("groupId")
    val groupId:String? =null
)
