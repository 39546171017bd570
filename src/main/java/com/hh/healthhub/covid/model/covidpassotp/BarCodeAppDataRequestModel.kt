/*
 * Wraps one barcode string in an immutable value with generated equality, hashCode and copy.
 */
package com.hh.healthhub.covid.model.covidpassotp

data class BarCodeAppDataRequestModel(val barCode: String)
