/*
 * Builds reaction asset URLs from a base URL and a count.
 */
package com.lorlania.core.network.api.authentication.model

import com.google.gson.annotations.SerializedName

data class CoreReactions(
    @SerializedName("reactionsbaseurl")
    val reactionsbaseurl: String = "",
    @SerializedName("reactionsCount")
    val reactionsCount: Int? = 0,
) {
    /**
     * Index is zero-based: 0 appends Reaction1.json directly, adding no separator.
     */
    fun getReactionUrl(index: Int) = "${reactionsbaseurl}Reaction${index.plus(1)}.json"
}
