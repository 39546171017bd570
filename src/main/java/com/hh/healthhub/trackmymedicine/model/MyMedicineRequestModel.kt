/*
 * Pairs an order id with a jhhId as request data.
 */
package com.hh.healthhub.trackmymedicine.model

import androidx.annotation.Keep

/**
 * Both fields are non-null and fixed once built.
 */
@Keep
data class  MyMedicineRequestModel(
    val orderId: String,
    val jhhId: String,
)
