package org.galsavik.sdk.group.data.source

import unnamed.FieldName

/**
 * Only id and userId are required. The contact fields are nullable and default to an empty string.
 */
data class Members(
    @FieldName("_id")
    val id: String,
    @FieldName("userId")
    val userId: String,
    @FieldName("phoneNo")
    val phoneNo: String? = "",
    @FieldName("name")
    val name: String? = "",
    @FieldName("lname")
    val lname: String? = "",
    @FieldName("email")
    val email: String? = ""
)
