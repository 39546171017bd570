/*
 * Gson-mapped group member, identified only by the JSON userId string.
 */
package org.galsavik.sdk.chat.model

import com.google.gson.annotations.SerializedName

data class Member (

	@SerializedName("userId") val userId : String
)
