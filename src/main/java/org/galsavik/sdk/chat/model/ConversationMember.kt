/*
 * Maps a conversation member's JSON object for Gson. The "_id" key binds to userId, and both
 * imgData and imageMeta hold ProfilePicMetaData. Most fields default to empty strings, and the
 * image fields default to null.
 */
package org.galsavik.sdk.chat.model

import com.google.gson.annotations.SerializedName

data class ConversationMember(
  @field:SerializedName("_id") var userId: String = "",
  @field:SerializedName("name") var name: String? = "",
  @field:SerializedName("lname") var lname: String? = "",
  @field:SerializedName("email") var email: String? = "",
  @field:SerializedName("phoneNo") var phoneNo: String? = "",
  @field:SerializedName("imgData") var imgData: ProfilePicMetaData? = null,
  @field:SerializedName("imageMeta") var imageMeta: ProfilePicMetaData? = null
)
