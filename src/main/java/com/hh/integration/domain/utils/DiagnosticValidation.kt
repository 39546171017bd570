/*
 * Holds value-checking rules: type flags, integer and float bounds, and categorical values that
 * default to an empty list; only the float bounds can be reassigned.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticValidation(
    val is_int_value:Boolean,
    val is_float_value:Boolean,
    val is_string_value:Boolean,
    val int_lower_limit:Int,
    val int_upper_limit:Int,
    var float_lower_limit:Float,
    var float_upper_limit:Float,
    val possible_categorical_values: List<CategoricalValue>? = ArrayList<CategoricalValue>()
    )
