/*
 * Pairs a status string with a single BodyResponseSectionRecommendations payload in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetSectionRecommendationsForUserResponse(
    var status: String,
    var contents: BodyResponseSectionRecommendations
)
