/*
 * Shows the latest-data resource's message as a toast when one is present.
 */
package com.hh.trends.ui.details

import com.hh.integration.domain.entities.LatestDataDetail
import unnamed.ConnectivityHelper
import unnamed.Resource2 as Resource

class LatestEntityToastAction(
    private val resource: Resource<List<LatestDataDetail>>,
    private val fragment: TrendsDetailsFragment
) {
    suspend operator fun invoke() {
        val err = resource.message

        err?.let {
            ConnectivityHelper.showToast(fragment.activity?.applicationContext!!, it)
        }

        // Runs whether or not there was a message, so the dialog also closes after a successful
        // load.
        fragment.dismissLoadingDialog()
    }
}
