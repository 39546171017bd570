/*
 * Wraps a single list of ListedConditionsSummary entries, with the field name preserved by @Keep.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyListedConditionsResponse(
        var listed_conditions: List<ListedConditionsSummary>
)
