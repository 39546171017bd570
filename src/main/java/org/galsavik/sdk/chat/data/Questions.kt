package org.galsavik.sdk.chat.data

import unnamed.lt3

/**
 * Every field is nullable and defaults to null, so anything left unset stays null.
 */
data class Questions(
    @lt3("_id") var _id: String? = null,
    @lt3("status") var status: String? = null,
    @lt3("answerLive") var answerLive: Boolean? = null,
    @lt3("target") var target: String? = null,
    @lt3("title") var title: String? = null,
    @lt3("refId") var refId: String? = null,
    @lt3("userId") var userId: String? = null,
    @lt3("cOn") var cOn: String? = null,
    @lt3("mOn") var mOn: String? = null,
    @lt3("__v") var __v: Int? = null,
    @lt3("answer") var answer: String? = null,
    @lt3("name") var name: String? = null,
    @lt3("answererUserId") var answererUserId: String? = null,
    @lt3("answererName") var answererName: String? = null
) : Comparable<Questions> {
    // Orders by mOn descending; a missing mOn on either side compares as equal
    override fun compareTo(other: Questions): Int {
        // Comparing other against this reverses String order, so mOn "b" sorts before "a"; the
        // text is compared as written, character by character.
        return mOn?.let { other.mOn?.compareTo(it) } ?: 0
    }
}
