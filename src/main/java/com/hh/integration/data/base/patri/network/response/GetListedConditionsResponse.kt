/*
 * Pairs a status string with a BodyListedConditionsResponse body held in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetListedConditionsResponse(
    var status: String,
    var contents: BodyListedConditionsResponse
)
