package org.galsavik.sdk.chat.model

import unnamed.lt3

/**
 * Each lt3 key matches its property name.
 */
data class GroupMemberRemoved(

	@lt3("data") val data : Data,
	@lt3("event") val event : String
)
