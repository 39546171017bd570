/*
 * Without SerializedName, each serialized key must match its property name exactly.
 */
package com.lorlania.core.network.api.chat.model

data class Member(
    val _id: String,
    val isDeleted: Boolean,
    val lname: String,
    val name: String,
    val phoneNo: String
)
