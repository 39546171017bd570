/*
 * Pairs a status string with a single BodySharedHealthPatriResponse payload in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetSharedHealthPatriListResponse(
    var status: String,
    var contents: BodySharedHealthPatriResponse
)
