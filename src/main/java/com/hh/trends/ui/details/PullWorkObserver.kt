/*
 * Turns status updates from a data-pull work request into a reload of the trends details fragment.
 * On success it records a period view and moves rangeEnd to now when rangeStart falls today. It
 * then reloads latest data for a range starting today, or the chart for any other range. Finally
 * it hides the loading dialog and the swipe-refresh spinner.
 */
package com.hh.trends.ui.details

import android.text.format.DateUtils
import androidx.work.WorkInfo
import unnamed.DateUtils4
import unnamed.Logger

class PullWorkObserver(private val trendsFragment: TrendsDetailsFragment) {
    fun onWorkInfoChanged(workInfo: WorkInfo?) {
        Logger.d("PullDataWorker::", "Trendsdetailfragment workInfo=$workInfo ")
        // Null info and unfinished states are ignored; a failed or cancelled pull dismisses the
        // spinner and loading dialog without reloading.
        workInfo?.let {
            Logger.d("PullDataWorker::", "Trendsdetailfragment workInfo=${it.state} ")

            if (it.state == WorkInfo.State.SUCCEEDED) {
                Logger.d("PullDataWorker::", "Trendsdetailfragment PULL_TO_REFRESH_TRENDS_DETAILS SUCCEEDED")

                // Forward the period view
                trendsFragment.trackPeriodView(trendsFragment.period)

                Logger.d("PullDataWorker::", "startDateTime: ${DateUtils4.formatIsoDateTimeUtc(trendsFragment.rangeStart)}")
                // DateUtils.isToday compares against the current local day, so a range that starts
                // today has its end pushed to the current time before reloading.
                if (DateUtils.isToday(trendsFragment.rangeStart)) {
                    trendsFragment.rangeEnd = System.currentTimeMillis()
                }

                Logger.d("PullDataWorker::", "endDateTime: ${DateUtils4.formatIsoDateTimeUtc(trendsFragment.rangeEnd)}")

                // A range starting today reloads through loadLatestData; any earlier range reloads
                // the chart with the stored rangeStart and rangeEnd.
                if (DateUtils.isToday(trendsFragment.rangeStart)) {
                    trendsFragment.loadLatestData(
                        trendsFragment.metricIdentifier,
                        trendsFragment.buildCompositeItems(),
                        true
                    )

                } else {
                    trendsFragment.loadTrends(
                        trendsFragment.chartData!!,
                        trendsFragment.period,
                        trendsFragment.metricIdentifier,
                        trendsFragment.rangeStart,
                        trendsFragment.rangeEnd,
                        true
                    )
                }
                // This cleanup runs after either load call has been issued, whichever branch ran.
                trendsFragment.dismissLoadingDialog()
                trendsFragment.binding.swipeRefresh.isRefreshing = false
            } else if (it.state.isFinished) {
                trendsFragment.dismissLoadingDialog()
                trendsFragment.binding.swipeRefresh.isRefreshing = false
            }
        }
    }
}
