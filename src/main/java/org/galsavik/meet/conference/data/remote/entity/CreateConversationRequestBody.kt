/*
 * Gson-serialized body for creating a conversation: lists of member and admin ids, plus a name and
 * context that stay null unless given.
 */
package org.galsavik.meet.conference.data.remote.entity

import com.google.gson.annotations.SerializedName

data class CreateConversationRequestBody(
    @SerializedName("members")
    val members: List<String>,
    @SerializedName("admins")
    val admins: List<String>,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("context")
    val context: String? = null,
) {
    override fun toString(): String {
        // Unlike the generated data-class form, this wraps the members list in quotes and prints
        // context before name.
        return "CreateConversationRequestBody(members='$members', admins=$admins, context=$context, name=$name)"
    }
}
