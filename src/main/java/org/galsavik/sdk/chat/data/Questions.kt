/*
 * Holds one question record read by Gson, with JSON keys mapped to nullable mutable fields, so
 * absent keys stay null. Its natural ordering, used by sorted(), puts later mOn strings first.
 */
package org.galsavik.sdk.chat.data

import com.google.gson.annotations.SerializedName

data class Questions(
    @SerializedName("_id") var _id: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("answerLive") var answerLive: Boolean? = null,
    @SerializedName("target") var target: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("refId") var refId: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("cOn") var cOn: String? = null,
    @SerializedName("mOn") var mOn: String? = null,
    @SerializedName("__v") var __v: Int? = null,
    @SerializedName("answer") var answer: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("answererUserId") var answererUserId: String? = null,
    @SerializedName("answererName") var answererName: String? = null
) : Comparable<Questions> {
    // Orders by mOn descending; a missing mOn on either side compares as equal
    override fun compareTo(other: Questions): Int {
        // Calling compareTo on other's mOn makes the order descending: for this.mOn "2" and
        // other.mOn "5", "5".compareTo("2") is positive, so this sorts after other; strings
        // compare by character, not parsed time.
        return mOn?.let { other.mOn?.compareTo(it) } ?: 0
    }
}
