/*
 * Pairs a status string with a BodyResponseExpiredReport body held in contents.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class GetExpiredReportForUserResponse(
    var status: String,
    var contents: BodyResponseExpiredReport
)
