/*
 * Gson model that wraps the "members" JSON array as a list of Member.
 */
package org.galsavik.sdk.chat.model

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("members")
    val members: List<Member>
)
