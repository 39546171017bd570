/*
 * Carries only a jhhId as request data, with no other fields.
 */
package com.hh.healthhub.trackmymedicine.model

import androidx.annotation.Keep

@Keep
data class  RequestModel(
    val jhhId: String,
)
