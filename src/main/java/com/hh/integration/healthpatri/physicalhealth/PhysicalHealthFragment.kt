/*
 * Shows a physical-health summary made of a title, a relative "last update" line and a list of
 * section items, all loaded through the view model. On each resume and each pull-to-refresh,
 * loadData detaches the previous observers. When connected, it observes both the stored summary
 * and the network summary; when offline, it observes only the stored one. Every successful result
 * goes through renderSummary, which rebuilds the list and can open one item named by the
 * REDIRECT_TO_ID argument. Item actions route on nextScreen to a chart, the symptoms screen or
 * details, and each logs an analytics event.
 */
package com.hh.integration.healthpatri.physicalhealth

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.HealthPartiActivity
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.KnowMoreAdapter.ArticleListener
import unnamed.ArticleItem
import unnamed.DateUtils4
import unnamed.ExploreMoreAdapter.DetailsListener
import unnamed.DimenResources2
import unnamed.HealthPatriSectionItemAdapter
import unnamed.HealthPatriSectionItemAdapter.ClickListener
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.PhysicalHealthBinding
import unnamed.ResourceStatus
import unnamed.SummaryData
import unnamed.SpacingItemDecoration2
import unnamed.TextUtils2
import unnamed.ToastUtils
import com.hh.healthhub.R

/**
 * The view model passed in is used when given. Otherwise the lazy fallback calls requireActivity
 * on first read, so the fallback must not be read before the fragment is attached; its first read
 * is in loadData.
 */
class PhysicalHealthFragment(viewModel: PatriViewModel? = null) : Fragment(),
    ClickListener,
    ArticleListener, DetailsListener {

    // Re-created by the fragment manager (after a rotation or a process restore), the fragment
    // takes its host's view model.
    private val viewModel by lazy { viewModel ?: (requireActivity() as HealthPartiActivity).viewModel }

    /**
     * Assigned in onCreateView, so every method that uses it must run after the view has been
     * created.
     */
    private lateinit var mActivity: HealthPartiActivity
    private lateinit var binding: PhysicalHealthBinding
    /**
     * The user id and language are copied from the host once per view creation and passed to both
     * summary requests.
     */
    private lateinit var jhhUserId: String
    private lateinit var language: String
    private lateinit var adapter: HealthPatriSectionItemAdapter
    /**
     * Sent with both summary requests to select the section this screen shows.
     */
    private var screenName = "physical_health"
    private lateinit var mScrollView: ScrollView
    /**
     * An empty value means no redirect. It is cleared after its first match, so the redirect opens
     * only once.
     */
    private var redirectId: String = ""
    /**
     * -1 means no item is waiting to be opened.
     */
    private var pendingPosition: Int = -1
    /**
     * Keeps the last network LiveData and the stored-summary LiveData so loadData can detach their
     * observers before adding new ones. Without this, each refresh would stack another observer
     * and render the same result several times.
     */
    private var summaryLiveData: LiveData<*>? = null
    private var offlineLiveData: LiveData<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_key_vitals, container, false)
        mActivity = requireActivity() as HealthPartiActivity

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // The dimension is truncated to whole pixels and used for both spacing arguments.
        val spacingInPx = resources.getDimension(DimenResources2.val_5dp).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration2(spacingInPx, spacingInPx))

        jhhUserId = mActivity.userId
        language = mActivity.language

        mScrollView = binding.containerScrollView
        arguments?.let {
            // The redirect id is read only when arguments were supplied; otherwise it stays empty.
            redirectId = requireArguments().getString("REDIRECT_TO_ID").toString()
        }


        // Placeholder texts are bound before any data arrives; renderSummary later replaces the
        // title with the summary's own title.
        bindTexts()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isResumed) {
            // The scroll reset is posted so it runs after the pending layout. fling(0) stops any
            // fling still in progress before the view scrolls to the top.
            mScrollView.post {
                mScrollView.fling(0)
                mScrollView.smoothScrollTo(0, 0)
            }
            AppContext.analytics?.track("Physical Health", "Health patri", "No. of clicks on Physical Health")
        }
        // Reloading on every resume refreshes the list after returning from a chart, the details
        // screen or the symptoms screen.
        loadData()
    }

    private fun loadData() {
        summaryLiveData?.removeObservers(viewLifecycleOwner)
        offlineLiveData?.removeObservers(viewLifecycleOwner)
        // Both branches observe the stored summary. Only this branch adds the network request and
        // the progress dialog.
        if (ConnectivityHelper.isConnected(mActivity)) {
            // The offline summary observer is registered on every online load, so stored data can
            // render before or without the network result.
            observeSummary()
            viewModel.getSectionSummaryForUser(
                jhhUserId,
                language,
                screenName,
                mActivity.sharedPreferences
            ).also { summaryLiveData = it }.observe(viewLifecycleOwner) { ps ->
                if (ps != null) {
                    when (ps.status) {
                        ResourceStatus.LOADING -> {
                            // The dialog shown while loading is dismissed by the SUCCESS and ERROR
                            // branches.
                            mActivity.showDialog()
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        }

                        ResourceStatus.SUCCESS -> {
                            mActivity.dismissDialog()
                            val wa = ps.data
                            if (wa != null && ps.data != null) {
                                renderSummary(wa)
                            }
                        }

                        ResourceStatus.ERROR -> {
                            mActivity.dismissDialog()
                            CoroutineScope(Dispatchers.Main).launch {
                                // An error without a message neither shows a toast nor opens the
                                // server-down screen.
                                ps.message?.let { message ->
                                    ToastUtils.showToast(mActivity, message)
                                    mActivity.openServerDownScreen()
                                }
                            }

                        }

                        else -> {
                        }
                    }
                }
            }
        } else {
            // Offline, the user is told about connectivity, and only the stored summary is
            // observed.
            ToastUtils.showToast(
                mActivity,
                LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR")
            )
            viewModel.getSectionSummaryForUserOffline(
                jhhUserId,
                language,
                screenName,
                mActivity.sharedPreferences
            ).also { offlineLiveData = it }.observe(viewLifecycleOwner) { ps ->
                if (ps != null) {
                    // No dialog is shown here, so the states only render the data or report an
                    // error.
                    when (ps.status) {
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        }

                        ResourceStatus.SUCCESS -> {
                            val wa = ps.data
                            if (wa != null && ps.data != null) {
                                renderSummary(wa)
                            }
                        }

                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                ps.message?.let { message ->
                                    ToastUtils.showToast(mActivity, message)
                                    mActivity.openServerDownScreen()
                                }
                            }

                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by both the stored and network observers, so it can run twice in one load; each call
     * rebuilds the adapter. The redirect search runs only while redirectId is set. For example,
     * with item ids a, b, c and redirectId "b", pendingPosition becomes 1 and redirectId is
     * cleared. onItemAction then opens item 1, and pendingPosition returns to -1, so later renders
     * do not repeat it.
     */
    private fun renderSummary(wa: SummaryData) {
        val data: List<SectionItem>? = wa.items
        binding.titleLabel.text = wa.title
        val ts = wa.lastUpdatedOn
        val millis: Long = DateUtils4.parseIsoDateTimeZ(ts)
        // The relative time is wrapped in bold tags and parsed as HTML below, giving a line of the
        // form "LAST_UPDATE: <b>time</b>, PULL_DOWN_TO_REFRESH" with localized texts.
        val lastUpdate = LocalizedStrings.getInstance().get("LAST_UPDATE") + ": <b>" + DateUtils4.formatRelativeTime(millis) + "</b>, " + LocalizedStrings.getInstance().get("PULL_DOWN_TO_REFRESH")
        val rtime: Spanned = HtmlCompat.fromHtml(lastUpdate, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.lastUpdateLabel.text = rtime
        // items must be non-null and a MutableList at runtime, because the cast throws otherwise.
        adapter = HealthPatriSectionItemAdapter(data as MutableList<SectionItem>, this, false)
        binding.recyclerView.adapter = adapter
        if (TextUtils2.isNotEmpty(redirectId)) {
            for (i in data.indices) {
                if (redirectId == data[i].id) {
                    pendingPosition = i
                    redirectId = ""
                    break
                }
            }
        }
        if (pendingPosition != -1) {
            onItemAction(data, pendingPosition)
            pendingPosition = -1
        }
    }

    /**
     * Sets localized labels and hides the know-more and explore-more headers.
     */
    private fun bindTexts() {
        binding.titleLabel.text = LocalizedStrings.getInstance().get("PHYSICAL_HEALTH_SUMMARY")
        binding.descriptionLabel.text = LocalizedStrings.getInstance().get("PHYSICAL_HEALTH_DESCRIPTION")
        binding.editLabel.text = LocalizedStrings.getInstance().get("EDIT")
        binding.syncLabel.text = LocalizedStrings.getInstance().get("SYNC")
        binding.knowMoreLabel.text = LocalizedStrings.getInstance().get("KNOW_MORE")
        binding.exploreMoreLabel.text = LocalizedStrings.getInstance().get("EXPLORE_MORE")
        binding.knowMoreLabel.visibility = View.GONE
        binding.exploreMoreLabel.visibility = View.GONE

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
            // The swipe indicator is turned off at once because progress is shown by the host's
            // dialog, not by the refresh layout.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Opens the article through the host and logs the click.
     */
    override fun onArticleClick(currentItem: ArticleItem) {
        mActivity.openArticle(currentItem)
        AppContext.analytics?.track("Articles", "HP_Physical Health", "No. of clicks on articles")
    }

    override fun onDetailsClick(currentItem: ArticleItem, position: Int) {
        mActivity.openHealthFeed(currentItem)
    }

    /**
     * The list must be an ArrayList at runtime for the cast to succeed. The detail screen receives
     * the whole list along with the tapped position.
     */
    override fun onItemClick(data: List<SectionItem>, position: Int) {
        val activity = "Total clicks on " + data[position].displayName
        mActivity.openDetail(data as ArrayList<SectionItem>, data[position].displayName, position, 2)
        AppContext.analytics?.track("Body Profiles", "HP_Physical Health", activity)
    }

    /**
     * Routes on nextScreen. Any other value, including null, does nothing. The chart route
     * requires both id and displayName to be non-null.
     */
    override fun onItemAction(data: List<SectionItem>, position: Int) {
        when (data[position].nextScreen) {
            "chart" -> {
                mActivity.openChart(data[position].id!!, data[position].displayName!!)
                val activity = "Total No. of clicks on " + data[position].displayName
                AppContext.analytics?.track("Body Profiles", "HP_Physical Health", activity)
            }

            "symptoms" -> {
                // The symptoms screen is started directly rather than through the host activity.
                val i = Intent(requireActivity(), SymptomsSummaryActivity::class.java)
                startActivity(i)
                AppContext.analytics?.track("Symptoms", "HP_Physical Health", "No. of clicks on Symptoms")
            }

            "details" -> {
                val activity = "Total clicks on " + data[position].displayName
                mActivity.openDetail(data as ArrayList<SectionItem>, data[position].displayName, position, 2)
                AppContext.analytics?.track("Body Profiles", "HP_Physical Health", activity)
            }
        }
    }

    /**
     * Observes the stored summary without a progress dialog. It replaces offlineLiveData so the
     * next loadData can detach this observer.
     */
    private fun observeSummary() {
        viewModel.getSectionSummaryForUserOffline(
            jhhUserId,
            language,
            screenName,
            mActivity.sharedPreferences
        ).also { offlineLiveData = it }.observe(viewLifecycleOwner) { ps ->
            if (ps != null) {
                when (ps.status) {
                    ResourceStatus.SUCCESS -> {
                        val wa = ps.data
                        if (wa != null && ps.data != null) {
                            renderSummary(wa)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // As in loadData, an error without a message is silently ignored.
                        CoroutineScope(Dispatchers.Main).launch {
                            ps.message?.let { message ->
                                ToastUtils.showToast(mActivity, message)
                                mActivity.openServerDownScreen()
                            }
                        }

                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

}
