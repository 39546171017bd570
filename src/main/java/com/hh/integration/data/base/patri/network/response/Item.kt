/*
 * Holds one measured parameter from a network response: its value, units, normal range, update and
 * expiry dates, color indicator, next screen and the parameters that depend on it.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class Item(
    var id: String,
    var name: String,
    var display_name: String,
    var tab_display_name: String,
    var value: String,
    var units: String,
    var display_unit: String,
    var normal_range: String,
    var last_updated_on: String,
    var expiry_date: String,
    var color_indicator: String,
    var next_screen: String,
    var dependent_parameters: List<DependentParameters>

)
