/*
 * Pairs a status string with a BodyResponseColorIndicators body, stored under message rather than
 * contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetColorIndicatorsResponse(
    var status: String,
    var message: BodyResponseColorIndicators
)
