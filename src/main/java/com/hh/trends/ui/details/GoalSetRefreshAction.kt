/*
 * Starts a loading indicator: the listener's when the fragment already has data, otherwise the
 * fragment's loading dialog.
 */
package com.hh.trends.ui.details

class GoalSetRefreshAction(
    private val fragment: TrendsDetailsFragment
) {
    suspend operator fun invoke() {
        if (fragment.dataLoaded) {
            fragment.listener?.onShowLoading()
        } else {
            fragment.showLoadingDialog()
        }
    }
}
