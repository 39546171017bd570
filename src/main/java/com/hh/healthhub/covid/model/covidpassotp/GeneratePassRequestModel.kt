/*
 * Groups five string identifiers into one immutable value whose instances are compared field by
 * field.
 */
package com.hh.healthhub.covid.model.covidpassotp

data class GeneratePassRequestModel(
    val partnerId: String,
    val clientId: String,
    val partnerUserId: String,
    val type: String,
    val siteId: String
)
