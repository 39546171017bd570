/*
 * Pages the doctor list by reading paging state from DoctorListingListActivity and asking it for
 * more doctors in whichever mode is active.
 */
package com.hh.healthhub.doctorlisting.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.EndlessScrollListener
import unnamed.StringUtils

class LoadMoreScrollListener(manager: LinearLayoutManager, private val activity: DoctorListingListActivity) : EndlessScrollListener(manager) {

    override fun isLastPage(): Boolean = activity.hasMore

    override fun isLoading(): Boolean = activity.loadingMore

    // Requests the next page for whichever listing mode is currently active.
    override fun loadMore() {
        if (!activity.hasMore) {
            // Modes are checked in this order. Search suggestions request with no type, key or
            // filters. Applied filters send the chosen filter ids. A reset with a suggestion type
            // and key sends both along with the ids.
            if (activity.searchSuggestionActive) {
                activity.loadMoreDoctors(0, "", hashMapOf())
            } else if (activity.filterApplied) {
                activity.loadMoreDoctors(0, "", activity.appliedFilterIds)
            } else if (activity.filterReset && activity.suggestionTypeId != 0 && StringUtils.isNotEmpty(activity.typeKey)) {
                activity.loadMoreDoctors(activity.suggestionTypeId, activity.typeKey, activity.appliedFilterIds)
            }
        }
    }
}
