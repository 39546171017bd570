/*
 * Carries the index page body: flags and counts as strings, plus lists of well-doing items,
 * attention items and sections.
 */
package com.hh.healthhub.dynamic.ui

import androidx.annotation.Keep

@Keep
data class BodyResponseIndexPage (
    var jhh_id: String,
    var color_indicator: String,
    var is_data_present:String,
    var expired_reports_count:String,
    var doing_well_on: List<DoingWellOn>,
    var attention_needed: List<AttentionNeeded>,
    var sections: List<Sections>
)
