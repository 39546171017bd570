/*
 * Carries one report parameter's value, normal range and expiry date, plus an is_expired flag and
 * an expiry_in_days count.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Stops code shrinking from stripping or renaming these fields.
 */
@Keep
data class DependentParametersForExpiredReports(

    var name: String,

    var id: String,

    var display_name: String,

    var value: String,

    var units: String,

    var display_unit: String,

    var normal_range: String,

    var last_updated_on: String,

    var expiry_date: String,

    var is_expired: Boolean,

    var expiry_in_days: Int,

    var color_indicator: String
)
