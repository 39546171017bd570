/*
 * Holds type flags and integer bounds only, with no float limits or categorical values.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class Validation(
    val is_int_value: Boolean,
    val is_float_value: Boolean,
    val is_string_value: Boolean,
    val int_lower_limit: Int,
    val int_upper_limit: Int
)
