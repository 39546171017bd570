/*
 * When the integer resource carries a message, stops the loading indicator and then shows the
 * message as a toast; without a message nothing happens.
 */
package com.hh.trends.ui.details

import unnamed.ConnectivityHelper
import unnamed.Resource2 as Resource

class GoalDetailsToastAction(
    private val resource: Resource<Int>,
    private val fragment: TrendsDetailsFragment
) {
    suspend operator fun invoke() {
        val err = resource.message

        err?.let {
            // Uses the same dataLoaded test as GoalDetailsRefreshAction, so the indicator that
            // action started is the one hidden.
            if (fragment.dataLoaded) {
                fragment.listener?.onHideLoading()
            } else {
                fragment.dismissLoadingDialog()
            }
            ConnectivityHelper.showToast(fragment.activity?.applicationContext!!, it)
        }
    }
}
