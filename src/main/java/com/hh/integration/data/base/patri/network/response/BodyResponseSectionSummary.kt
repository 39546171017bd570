/*
 * Carries a section summary: ids, names, a title, its items and a last-updated string.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseSectionSummary(
    var jhh_id: String,
    var section_id: String,
    var section_name: String,
    var display_name: String,
    var title: String,
    var items: List<Item>,
    var last_updated_on: String,
)
