/*
 * Pairs a status string with a list of BodyResponseHealthPatriFAQs entries, unlike the single-body
 * wrappers.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class HealthPatriFAQResponse(
    var status: String,
    var contents: List<BodyResponseHealthPatriFAQs>
)
