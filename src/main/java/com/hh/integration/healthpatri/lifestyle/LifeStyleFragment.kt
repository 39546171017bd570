/*
 * Shows the lifestyle part of a health record screen: a list of section items and two horizontal
 * rows of recommended articles, loaded through the host activity's view model. onResume and
 * pull-to-refresh call getSectionSummary. It observes the cached summary and, when connected, the
 * server summary as well. Each successful summary rebuilds the section list and then requests
 * recommendations, online or offline depending on connectivity at that moment. Item and article
 * clicks go to the host's navigation methods and are logged to analytics. The host must be a
 * HealthPartiActivity, and onCreateView must run first because it fills the lateinit fields
 * everything else reads.
 */
package com.hh.integration.healthpatri.lifestyle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.HealthPartiActivity
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity
import unnamed.AppContext
import unnamed.ArticleItem
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.DateUtils4
import kotlinx.coroutines.Dispatchers
import unnamed.DimenResources2
import unnamed.ExploreMoreAdapter
import unnamed.HealthPatriSectionItemAdapter
import androidx.core.text.HtmlCompat
import unnamed.KnowMoreAdapter
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.PhysicalHealthBinding
import unnamed.Resource2 as Resource
import unnamed.ResourceStatus
import unnamed.SectionRecommendations
import unnamed.SpacingItemDecoration2
import unnamed.SummaryData
import unnamed.ToastUtils
import kotlinx.coroutines.launch
import com.hh.healthhub.R

/**
 * The view model is passed in by the host, not obtained from a provider. Re-created by the fragment
 * manager (after a rotation or a process restore), the fragment takes its host's view model.
 */
class LifeStyleFragment(viewModel: PatriViewModel? = null) : Fragment(), HealthPatriSectionItemAdapter.ClickListener,
    KnowMoreAdapter.ArticleListener,
    ExploreMoreAdapter.DetailsListener {

    /**
     * Copied from the host in onCreateView and sent with every view model request; later changes
     * in the activity are seen only after the view is re-created.
     */
    lateinit var jhhUserId: String
    lateinit var language: String
    lateinit var binding: PhysicalHealthBinding
    lateinit var mActivity: HealthPartiActivity
    lateinit var adapter: HealthPatriSectionItemAdapter
    lateinit var mScrollView: ScrollView
    lateinit var knowMoreAdapter: KnowMoreAdapter
    lateinit var exploreMoreAdapter: ExploreMoreAdapter
    /**
     * Holds the last online summary LiveData so the next getSectionSummary call can detach its
     * observer before attaching a new one.
     */
    private var summaryLiveData: LiveData<*>? = null
    /**
     * Holds the last cached summary LiveData, set by both the offline branch and getOfflineData,
     * so a refresh detaches it as well.
     */
    private var offlineLiveData: LiveData<*>? = null
    /**
     * Resolved once on first access: the constructor argument wins, otherwise the host activity's
     * view model is used and kept from then on.
     */
    val viewModel by lazy { viewModel ?: (requireActivity() as HealthPartiActivity).viewModel }
    /**
     * Sent as the page type in every summary and recommendation request, which selects the
     * lifestyle data.
     */
    var pageType = "lifestyle"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the binding generated for this layout is not
        // PhysicalHealthBinding.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_key_vitals,
            container, false
        ) as PhysicalHealthBinding
        // Every later step reads user id, language, shared preferences, dialogs and navigation
        // from this field, so any other host type fails here.
        mActivity = requireActivity() as HealthPartiActivity
        binding.sectionsRecycler.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        // The same 5dp dimension is passed as both spacing arguments.
        binding.sectionsRecycler.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimension(DimenResources2.val_5dp).toInt(),
                resources.getDimension(DimenResources2.val_5dp).toInt()
            )
        )
        jhhUserId = mActivity.userId
        language = mActivity.language
        mScrollView = binding.containerScrollView
        // Needs binding to be set; it also attaches the pull-to-refresh listener.
        initTexts()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        if (isResumed) {
            // Posted so the reset runs after the pending layout pass rather than before the
            // content is measured.
            mScrollView.post { resetScroll() }
            AppContext.analytics
                ?.trackEvent("Lifestyle", "Health patri", "No. of clicks on Lifestyle")
        }
        // Runs on every resume, so returning from an add-record or chart screen opened here
        // reloads the summary.
        getSectionSummary()
    }


    /**
     * The swipe spinner is cleared at once, not when data arrives; while online, the LOADING state
     * shows the activity's dialog instead.
     */
    private fun onPullRefresh() {
        getSectionSummary()
        binding.swipeRefresh.isRefreshing = false
    }

    private fun resetScroll() {
        // Stops any fling still in progress so the smooth scroll to the top is not overridden by
        // it.
        mScrollView.fling(0)
        mScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Chooses the online or offline source by connectivity at call time. Each call attaches a new
     * observer, tied to the view lifecycle, to the LiveData the view model returns. SUCCESS with
     * data fills both article rows, ERROR shows the message if there is one, and LOADING does
     * nothing visible.
     */
    private fun getSectionRecommendation() {
        if (ConnectivityHelper.isConnected(mActivity)) {
            viewModel.getSectionRecommendationsForUser(
                jhhUserId,
                language,
                pageType,
                "",
                mActivity.sharedPreferences
            ).observe(
                viewLifecycleOwner
            ) { listResource: Resource<SectionRecommendations?>? ->
                when (listResource?.status) {
                    // Only SUCCESS with non-null data reaches showRecommendations; a null resource
                    // or status falls to the else branch.
                    ResourceStatus.SUCCESS -> if (listResource.data != null && listResource.data != null) {
                        showRecommendations(listResource.data)
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            listResource.message?.let {
                                ConnectivityHelper.showErrorMessage(
                                    mActivity,
                                    it
                                )
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }

                    else -> {}
                }
            }
        } else {
            // Without a connection the user is told, and cached recommendations are shown if the
            // view model has any.
            ToastUtils.showToast(
                mActivity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
            viewModel.getSectionRecommendationsForUserOffline(
                jhhUserId,
                language,
                pageType,
                "",
                mActivity.sharedPreferences
            ).observe(
                viewLifecycleOwner
            ) { listResource: Resource<SectionRecommendations?>? ->
                when (listResource?.status) {
                    ResourceStatus.SUCCESS -> if (listResource.data != null && listResource.data != null) {
                        showRecommendations(listResource.data)
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            listResource.message?.let {
                                ConnectivityHelper.showErrorMessage(
                                    mActivity,
                                    it
                                )
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getSectionSummary() {
        // Detaching both previous LiveData objects keeps a refresh from leaving older callbacks
        // that would rebuild the list again.
        summaryLiveData?.removeObservers(viewLifecycleOwner)
        offlineLiveData?.removeObservers(viewLifecycleOwner)
        if (ConnectivityHelper.isConnected(mActivity)) {
            // The cached summary is requested first so something shows at once; the server result
            // then arrives and rebuilds the list again. Every successful summary, cached or online,
            // leads to a recommendations request through showSectionSummary.
            getOfflineData()
            viewModel.getSectionSummaryForUser(
                jhhUserId,
                language,
                pageType,
                mActivity.sharedPreferences
            ).also { summaryLiveData = it }.observe(
                viewLifecycleOwner
            ) { listResource: Resource<SummaryData?>? ->
                when (listResource?.status) {
                    // Closes the dialog shown in the LOADING branch before the list is rebuilt.
                    ResourceStatus.SUCCESS -> {
                        mActivity.dismissDialog()
                        if (listResource.data != null && listResource.data != null) {
                            showSectionSummary(listResource.data)
                        }
                    }

                    // The dialog is always dismissed, but the toast and the server-down screen
                    // appear only when the error carries a message.
                    ResourceStatus.ERROR -> {
                        mActivity.dismissDialog()
                        CoroutineScope(Dispatchers.Main).launch {
                            listResource.message?.let {
                                ToastUtils.showToast(
                                    mActivity,
                                    it
                                )
                                mActivity.openServerDownScreen()
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        // Shown while the online request runs; only SUCCESS or ERROR on this
                        // LiveData dismisses it.
                        mActivity.showDialog()
                        CoroutineScope(Dispatchers.Main).launch {}
                    }

                    else -> {}
                }
            }
        } else {
            // Offline, only the cached summary is observed, and no loading dialog is shown.
            ToastUtils.showToast(
                mActivity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
            viewModel.getSectionSummaryForUserOffline(
                jhhUserId,
                language,
                pageType,
                mActivity.sharedPreferences
            ).also { offlineLiveData = it }.observe(
                viewLifecycleOwner
            ) { listResource: Resource<SummaryData?>? ->
                when (listResource?.status) {
                    ResourceStatus.SUCCESS -> if (listResource.data != null && listResource.data != null) {
                        showSectionSummary(listResource.data)
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            listResource.message?.let {
                                ToastUtils.showToast(
                                    mActivity,
                                    it
                                )
                                mActivity.openServerDownScreen()
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Requires non-null data, since the !! throws otherwise. The server title replaces the
     * localized one set by initTexts. With R being formatRelativeTime's output, the HTML
     * "LAST_UPDATE: <b>R</b>, PULL_DOWN_TO_REFRESH" renders R in bold; the flag 0 is HtmlCompat's
     * legacy parsing mode.
     */
    private fun showSectionSummary(summaryData: SummaryData?) {
        val sectionList = summaryData!!.items
        binding.summaryTitle.text = summaryData.title
        val mLastUpdated = DateUtils4.parseIsoDateTimeZ(summaryData.lastUpdatedOn)
        HtmlCompat.fromHtml(
            LocalizedStrings.getInstance().getString("LAST_UPDATE")
                    + ": <b>" + DateUtils4.formatRelativeTime(mLastUpdated) + "</b>, "
                    + LocalizedStrings.getInstance().getString("PULL_DOWN_TO_REFRESH"),
            0
        ).also {
            binding.lastUpdated.text = it
            binding.lastUpdated.text = it
        }
        // A new adapter replaces the old one on every summary, so cached and online results each
        // rebuild the list from scratch.
        adapter = HealthPatriSectionItemAdapter(sectionList as MutableList<SectionItem>, this)
        binding.sectionsRecycler.adapter = adapter
        // Chained here so recommendations always follow a shown summary; a cached summary and an
        // online summary each trigger their own request.
        getSectionRecommendation()
    }

    /**
     * The item name is passed as both arguments to openAddRecord, and the !! throws if it is null.
     * For an item named Sleep, the analytics label is "No. of clicks on Sleep manual entry".
     */
    override fun onItemClick(data: List<SectionItem>, position: Int) {
        val type = data[position].name!!
        val name = data[position].name!!
        mActivity.openAddRecord(type, name)
        val stringBuilder = StringBuilder()
        stringBuilder.append("No. of clicks on ")
        stringBuilder.append(data[position].name)
        stringBuilder.append(" manual entry")
        AppContext.analytics
            ?.trackEvent("Manual entry", "HP_Lifestyle", stringBuilder.toString())
    }

    /**
     * Requires non-null data. Both headers are made visible only here, and each call builds fresh
     * horizontal layout managers and adapters for the two rows.
     */
    private fun showRecommendations(data: SectionRecommendations?) {
        val exploreMoreList = data!!.exploreMoreList

        binding.exploreMoreHeader.visibility = View.VISIBLE
        exploreMoreAdapter = ExploreMoreAdapter(
            exploreMoreList as MutableList<ArticleItem>,
            this
        )

        binding.exploreMoreList.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.HORIZONTAL, false
        )
        binding.exploreMoreList.adapter = exploreMoreAdapter

        binding.knowMoreHeader.visibility = View.VISIBLE
        val knowMoreList = data.knowMoreList
        knowMoreAdapter = KnowMoreAdapter(
            knowMoreList as MutableList<ArticleItem>,
            this
        )

        binding.knowMoreList.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.HORIZONTAL, false
        )
        binding.knowMoreList.adapter = knowMoreAdapter

    }

    override fun onDetailsClick(currentItem: ArticleItem, position: Int) {
        // Navigation happens first; the branch below only picks the analytics labels.
        mActivity.openHealthFeed(currentItem)
        val analyticsEvent: String
        val analyticsEventCategory: String
        // Only the exact action type "booktest" counts as BAT; any other value, null included, is
        // logged under Consults.
        if (currentItem.actionType == "booktest") {
            analyticsEvent = "No. of clicks on Lifestyle BAT"
            analyticsEventCategory = "BAT"
        } else {
            analyticsEvent = "No. of clicks on Lifestyle consults"
            analyticsEventCategory = "Consults"
        }
        AppContext.analytics?.trackEvent(
            analyticsEventCategory,
            "HP_Lifestyle", analyticsEvent
        )
    }

    override fun onArticleClick(currentItem: ArticleItem) {
        // Every article click is logged under the same Articles category, whatever the article is.
        mActivity.openArticle(currentItem)
        AppContext.analytics?.trackEvent(
            "Articles",
            "HP_Lifestyle", "No. of clicks on Lifestyle articles"
        )
    }

    /**
     * "chart" opens a chart keyed and titled by the item name. "symptoms" starts
     * SymptomsSummaryActivity. Any other nextScreen value, null included, does nothing and logs
     * nothing.
     */
    override fun onItemAction(data: List<SectionItem>, position: Int) {
        if (data[position].nextScreen == "chart") {
            val key = data[position].name!!
            val mName = data[position].name!!
            mActivity.openChart(key, mName)
            val stringBuilder = StringBuilder()
            stringBuilder.append("Total No. of clicks on ")
            stringBuilder.append(data[position].name)
            AppContext.analytics
                ?.trackEvent("Parameters", "HP_Lifestyle", stringBuilder.toString())

        } else if (data[position].nextScreen == "symptoms") {
            startActivity(Intent(requireActivity(), SymptomsSummaryActivity::class.java))
            AppContext.analytics
                ?.trackEvent("Symptoms", "HP_Lifestyle", "No. of clicks on Symptoms")
        }
    }

    /**
     * These texts are placeholders until a summary arrives; summaryTitle is then overwritten by
     * showSectionSummary.
     */
    private fun initTexts() {
        binding.summaryTitle.text = LocalizedStrings.getInstance().getString("LIFESTYLE_SUMMARY")
        binding.description.text = LocalizedStrings.getInstance().getString("LIFESTYLE_DESCRIPTION")
        binding.editButton.text = LocalizedStrings.getInstance().getString("EDIT")
        binding.syncButton.text = LocalizedStrings.getInstance().getString("SYNC")
        binding.knowMoreHeader.text = LocalizedStrings.getInstance().getString("KNOW_MORE")
        binding.exploreMoreHeader.text = LocalizedStrings.getInstance().getString("EXPLORE_MORE")
        binding.swipeRefresh.setOnRefreshListener { onPullRefresh() }
    }

    /**
     * Called by getSectionSummary just before the online request, so cached data fills the screen
     * first. Unlike the offline branch it shows no connectivity toast. An error with a message
     * still opens the server-down screen even though the online request may still succeed. The
     * LiveData is stored in offlineLiveData so the next refresh detaches it.
     */
    private fun getOfflineData() {
        viewModel.getSectionSummaryForUserOffline(
            jhhUserId,
            language,
            pageType,
            mActivity.sharedPreferences
        ).also { offlineLiveData = it }.observe(viewLifecycleOwner) { listResource: Resource<SummaryData?>? ->
            when (listResource?.status) {
                ResourceStatus.SUCCESS -> if (listResource.data != null && listResource.data != null) {
                    showSectionSummary(listResource.data)
                }

                ResourceStatus.ERROR -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        listResource.message?.let {
                            ToastUtils.showToast(
                                mActivity,
                                it
                            )
                            mActivity.openServerDownScreen()
                        }
                    }
                }

                ResourceStatus.LOADING -> {
                    CoroutineScope(Dispatchers.Main).launch {

                    }
                }

                else -> {}
            }
        }
    }


}
