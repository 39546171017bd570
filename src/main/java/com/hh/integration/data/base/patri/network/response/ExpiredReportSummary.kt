/*
 * Groups a name, id and display_name with a list of DependentParametersForExpiredReports entries.
 */
package com.hh.integration.data.base.patri.network.response

import androidx.annotation.Keep

@Keep
data class ExpiredReportSummary(
    var name: String,
    var id: String,
    var display_name: String,
    var parameters: List<DependentParametersForExpiredReports>
)
