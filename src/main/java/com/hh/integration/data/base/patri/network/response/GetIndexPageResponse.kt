/*
 * Pairs a status string with a BodyResponseIndexPage body held in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetIndexPageResponse(
    var status: String,
    var contents: BodyResponseIndexPage
)
