/*
 * Pairs one date string with a list of symptom strings, both mutable and non-null.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class Indicator(
    var date: String,
    var symptoms: List<String>
)
