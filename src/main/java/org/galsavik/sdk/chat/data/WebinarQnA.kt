/*
 * Gson wrapper for a count and a list of question records, both nullable.
 */
package org.galsavik.sdk.chat.data

import com.google.gson.annotations.SerializedName

data class WebinarQnA(
    @SerializedName("count") var count: Int? = null,
    @SerializedName("questions") var questions: List<Questions>? = null
)
