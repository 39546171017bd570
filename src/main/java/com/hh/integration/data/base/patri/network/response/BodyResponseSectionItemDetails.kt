/*
 * Holds details for one section: its labels, last update, and separate parameter lists for
 * critical, other and feeling entries.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Keep retains the class and members under shrinking.
 */
@Keep
data class BodyResponseSectionItemDetails(
    var jhh_id: String,
    var section_name: String,
    var color_indicator: String,
    var display_name: String,
    var title: String,
    var last_updated_on: String,
    var critical_parameters: List<Parameters>,
    var other_parameters: List<Parameters>,
    var how_are_you_feeling: List<Parameters>,
)
