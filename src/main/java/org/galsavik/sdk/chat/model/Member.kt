package org.galsavik.sdk.chat.model

import unnamed.lt3

/**
 * Equality and hashCode depend on userId alone.
 */
data class Member (

	@lt3("userId") val userId : String
)
