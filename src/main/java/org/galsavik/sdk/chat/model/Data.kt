package org.galsavik.sdk.chat.model

import unnamed.JsonKey

/**
 * members has no default, so every Data must be given a list.
 */
data class Data(
    @field:JsonKey("members")
    val members: List<Member>
)
