package org.galsavik.sdk.chat.model

import unnamed.JsonKey

/**
 * Only userId differs from its wire key "_id"; every other key matches its property name.
 */
data class ConversationMember(
  @field:JsonKey("_id") var userId: String = "",
  @field:JsonKey("name") var name: String? = "",
  @field:JsonKey("lname") var lname: String? = "",
  @field:JsonKey("email") var email: String? = "",
  @field:JsonKey("phoneNo") var phoneNo: String? = "",
  @field:JsonKey("imgData") var imgData: ProfilePicMetaData? = null,
  @field:JsonKey("imageMeta") var imageMeta: ProfilePicMetaData? = null
)
