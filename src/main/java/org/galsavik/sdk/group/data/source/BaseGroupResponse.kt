package org.galsavik.sdk.group.data.source

import unnamed.FieldName

data class BaseGroupResponse(
    @FieldName("_id")
    val id: String,
    @FieldName("userId")
    val userId: String,
    @FieldName("title")
    val title: String,
    @FieldName("avatar")
    val avatar: String,
    @FieldName("cOn")
    val cOn: String,
    @FieldName("mOn")
    val mOn: String,
    @FieldName("ownerName")
    val ownerName: String,
    @FieldName("ownerLName")
    val ownerLName: String,
    @FieldName("ownerPhoneNo")
    val ownerPhoneNo: String,
    @FieldName("ownerEmailId")
    val ownerEmailId: String,
    @FieldName("members")
    val members: List<Members>
)
