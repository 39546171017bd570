/*
 * Extends the search filter fragment with a share button. The button is set up on the inherited
 * layout's share container and checks connectivity and the adapter's selected report ids before it
 * does anything. A non-empty selection goes to the host activity through ShareListener, which
 * onAttach takes from the host. An empty selection only shows a toast.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.hh.healthhub.R
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionFragment
import unnamed.AppUtils2
import unnamed.LocalizedStrings

class SearchFilterMyCareTeamFragment : SearchFilterOffersSectionFragment(){

    /**
     * Looked up in onCreateView, so it is null until the view exists.
     */
    internal var shareContainer: LinearLayout? = null

    private var listener: ShareListener? = null

    private fun setupShareButton() {
        // The container's first child must be a TextView, or this cast throws.
        val shareText = shareContainer!!.getChildAt(0) as TextView
        shareText.text = LocalizedStrings.getInstance().getString("SHARE")
        shareText.isAllCaps = false
    }

    private fun onShareClick(view: View) {
        // With no network the click ends here with a toast, and the selection is never read.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            AppUtils2.showShortToast(activity,LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            return
        }
        val reportIds = searchFilterAdapter.selectedIds
        if (reportIds == null || reportIds.isEmpty()) {
            Toast.makeText(activity, LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show()
        } else {
            // listener is set only in onAttach. A host that does not implement ShareListener
            // leaves it null.
            listener!!.onShareRequested(reportIds)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that does not implement the interface is tolerated here: the cast failure is
            // swallowed.
            listener = activity as ShareListener
        } catch (e: ClassCastException) {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The parent's onCreateView must return a view that contains
        // search_filter_share_container.
        shareContainer = view!!.findViewById<View>(R.id.search_filter_share_container) as LinearLayout
        setupShareButton()
        shareContainer!!.setOnClickListener { onShareClick(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * SearchFilterMyCareTeamActivity implements this to receive the chosen ids.
     */
    interface ShareListener {
        fun onShareRequested(selectedIds: IntArray?)
    }
}
