/*
 * Carries one user's index page: identity, status strings, lists of strengths and concerns, and
 * its sections.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

/**
 * Keep retains this class and its members when code shrinking runs.
 */
@Keep
data class BodyResponseIndexPage(
    var jhh_id: String,
    var user_name: String,
    var color_indicator: String,
    var profile_image: String,
    var is_data_present: String,
    var expired_reports_count: String,
    var doing_well_on: List<DoingWellOn>,
    var attention_needed: List<AttentionNeeded>,
    var sections: List<Sections>,
)
