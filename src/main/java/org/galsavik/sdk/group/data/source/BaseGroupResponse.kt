/*
 * Gson binds each JSON key named in @SerializedName to a property, giving one group record with
 * its owner's details and a nested list of Members.
 */
package org.galsavik.sdk.group.data.source

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" fills id; every other key matches its property name.
 */
data class BaseGroupResponse(
    @SerializedName("_id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("cOn")
    val cOn: String,
    @SerializedName("mOn")
    val mOn: String,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("ownerLName")
    val ownerLName: String,
    @SerializedName("ownerPhoneNo")
    val ownerPhoneNo: String,
    @SerializedName("ownerEmailId")
    val ownerEmailId: String,
    @SerializedName("members")
    val members: List<Members>
)
