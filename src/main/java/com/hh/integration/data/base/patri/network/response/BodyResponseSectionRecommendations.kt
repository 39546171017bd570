/*
 * Holds, for one jhh_id and section, its know_more and explore_more action lists.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseSectionRecommendations(
    var jhh_id: String,
    var section_name: String,
    var know_more: List<Action>,
    var explore_more: List<Action>,
)
