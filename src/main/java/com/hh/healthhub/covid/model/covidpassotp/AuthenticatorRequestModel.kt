/*
 * Holds a single string identifier as an immutable value with generated equality and copy.
 */
package com.hh.healthhub.covid.model.covidpassotp

data class AuthenticatorRequestModel(val jioHHId: String)
