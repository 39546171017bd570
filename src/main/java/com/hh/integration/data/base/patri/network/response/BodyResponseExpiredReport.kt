/*
 * Groups one string id with a list of ExpiredReportSummary entries, both kept by @Keep.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class BodyResponseExpiredReport(
        var jhh_id: String,
        var expired_reports: List<ExpiredReportSummary>
)
