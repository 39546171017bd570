/*
 * Holds one response parameter with its value, units, normal range, timestamps, colour indicator
 * and nested dependent parameters.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class and its fields.
 */
@Keep
data class Parameters(
    var id: String,
    var name: String,
    var display_name: String,
    var value: String,
    var units: String,
    var display_unit: String,
    var normal_range: String,
    var expiry_date: String,
    var last_updated_on: String,
    var color_indicator: String,
    var next_screen: String,
    var dependent_parameters: List<DependentParameters>,
    var workflow_id: String
)
