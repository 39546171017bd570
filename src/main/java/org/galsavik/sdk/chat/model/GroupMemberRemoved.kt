package org.galsavik.sdk.chat.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name.
 */
data class GroupMemberRemoved(

	@SerializedName("data") val data : Data,
	@SerializedName("event") val event : String
)
