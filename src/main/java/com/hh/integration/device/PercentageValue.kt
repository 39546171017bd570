/*
 * Holds two mutable Double values, Negative and Positive, for one percentage split.
 */
package com.hh.integration.device

import androidx.annotation.Keep

@Keep
data class PercentageValue(
    var Negative: Double,
    var Positive: Double
)
