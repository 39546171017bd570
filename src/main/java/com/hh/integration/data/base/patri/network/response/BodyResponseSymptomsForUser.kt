/*
 * Pairs a jhh_id with that user's list of symptom Indicator entries.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseSymptomsForUser(
    var jhh_id: String,
    var symptoms_list: List<Indicator>,
)
