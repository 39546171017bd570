/*
 * When the aggregated-metric resource carries a message, closes the fragment's loading dialog and
 * shows that message as a toast; otherwise it does nothing.
 */
package com.hh.trends.ui.details

import unnamed.AggregatedMetricData
import unnamed.ConnectivityHelper
import unnamed.Resource2 as Resource

class DiagnosticToastAction(
    private val resource: Resource<AggregatedMetricData>,
    private val fragment: TrendsDetailsFragment
) {
    suspend operator fun invoke() {
        val err = resource.message

        err?.let {
            fragment.dismissLoadingDialog()
            ConnectivityHelper.showToast(fragment.activity?.applicationContext!!, it)
        }
    }
}
