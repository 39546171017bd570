/*
 * Shows one health section's summary list, a last-update line and two horizontal article rows, and
 * passes taps on to the host activity's screens and to analytics. Loading starts in onResume,
 * which calls getSectionSummary. That method observes the cached summary and, when the device is
 * connected, the server summary too, and feeds each delivered summary to showSummary. showSummary
 * rebuilds the list and then calls getSectionRecommendation, whose results go to
 * showRecommendations. onCreateView casts the host to HealthPartiActivity and fills the lateinit
 * fields, so the fragment only works inside that activity and every loading method depends on
 * onCreateView having run first.
 */
package com.hh.integration.healthpatri.vital

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.ArticleItem
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.HealthPartiActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DateUtils4
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.DimenResources2
import unnamed.ExploreMoreAdapter
import unnamed.HealthPatriSectionItemAdapter
import unnamed.KnowMoreAdapter
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.PhysicalHealthBinding
import unnamed.ResourceStatus
import unnamed.SectionRecommendations
import unnamed.SpacingItemDecoration
import unnamed.SpacingItemDecoration2
import unnamed.SummaryData
import unnamed.ToastUtils
import com.hh.healthhub.R

/**
 * Shows the key vitals section of the health screen. The view model comes in through the
 * constructor (re-created by the fragment manager after a rotation or a process restore, the
 * fragment takes its host's), and all requests use sectionKey to pick the section.
 */
class KeyVitalsFragment(viewModel: PatriViewModel? = null) : Fragment(), HealthPatriSectionItemAdapter.ClickListener, KnowMoreAdapter.ArticleListener, ExploreMoreAdapter.DetailsListener {

    /**
     * Resolved on first use. The constructor argument is used when given; otherwise the host
     * activity's view model is taken, which requires the fragment to be attached to
     * HealthPartiActivity at that moment.
     */
    private val viewModel by lazy { viewModel ?: (requireActivity() as HealthPartiActivity).viewModel }

    private lateinit var binding: PhysicalHealthBinding
    private lateinit var mActivity: HealthPartiActivity
    /**
     * Copied from the host in onCreateView and sent with every view-model request, together with
     * language and the host's shared preferences.
     */
    private lateinit var jhhUserId: String
    private lateinit var adapter: HealthPatriSectionItemAdapter
    private lateinit var knowMoreAdapter: KnowMoreAdapter
    private lateinit var exploreMoreAdapter: ExploreMoreAdapter
    /**
     * Fixed key sent with every summary and recommendation request, online and offline.
     */
    private var sectionKey = "key_vitals"
    private lateinit var language: String
    private lateinit var mScrollView: ScrollView
    /**
     * Hold the latest summary LiveData from getSectionSummary and getOfflineData so the next
     * reload can detach their observers before attaching new ones.
     */
    private var summaryLiveData: LiveData<*>? = null
    private var offlineLiveData: LiveData<*>? = null


    /**
     * Inflates the layout and gives the section list a vertical layout manager with spacing. It
     * also caches the host, user id and language and sets the labels; all of this must happen
     * before any load call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_key_vitals, container, false)
        binding.sectionRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // The same 5dp dimension is passed as both spacing arguments of the decoration.
        binding.sectionRecyclerView.addItemDecoration(SpacingItemDecoration2(resources.getDimension(DimenResources2.val_5dp).toInt(), resources.getDimension(DimenResources2.val_5dp).toInt()))
        mActivity = requireActivity() as HealthPartiActivity
        jhhUserId = mActivity.userId
        language = mActivity.language
        mScrollView=binding.containerScrollView
        setLabels()
        return binding.root
    }

    /**
     * Swipe-to-refresh handler. The swipe spinner is stopped at once, so any progress shown after
     * this comes from the host's dialog, driven by the LOADING branch of getSectionSummary.
     */
    private fun onRefreshRequested() {
        binding.swipeRefreshLayout.isRefreshing = false
        getSectionSummary()
    }

    /**
     * fling(0) cancels any remaining scroll momentum first, so the smooth scroll to the top is not
     * overridden by an ongoing fling.
     */
    private fun scrollToTop() {
        mScrollView.fling(0)
        mScrollView.smoothScrollTo(0, 0)
    }



    override fun onResume() {
        super.onResume()
       if(isResumed){
           // Posted to the view's queue so the scroll runs after pending layout work. The scroll
           // and the analytics event run only when isResumed reports true, while the reload below
           // runs in every case.
           mScrollView.post { scrollToTop() }
           AppContext.analytics?.trackEvent("Key Vitals", "Health patri", "No. of clicks on Key Vitals")
       }
       // Runs on every resume, so each return to this fragment requests the summary again.
       getSectionSummary()
    }

    // Online, shows the cached summary first, then loads it from the server; offline, reads it from the cache.
    fun getSectionSummary() {
        // The view lifecycle owner stays the same across pause and resume, so without these
        // removals every resume would add more observers that each redraw the summary.
        summaryLiveData?.removeObservers(viewLifecycleOwner)
        offlineLiveData?.removeObservers(viewLifecycleOwner)
        if (ConnectivityHelper.isConnected(mActivity)) {
            // The cached summary is observed first so content can appear while the server request
            // is still loading. Both observers call showSummary, so the view can be drawn twice,
            // once from cache and once from the server.
            getOfflineData()
            // The observer is tied to the view lifecycle, so it is removed when the view is
            // destroyed.
            viewModel.getSectionSummaryForUser(jhhUserId, language, sectionKey, mActivity.sharedPreferences).also { summaryLiveData = it }.observe(viewLifecycleOwner) { resource ->
                resource?.let { res ->
                    when (res.status) {
                        // SUCCESS closes the dialog opened by LOADING. Null data leaves whatever
                        // is already on screen.
                        ResourceStatus.SUCCESS -> {
                            mActivity.dismissDialog()
                            if (res.data != null) {
                                showSummary(res.data)
                            }
                        }

                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The loading indicator is cleared whether or not the error
                                // carries a message.
                                mActivity.dismissDialog()
                                res.message?.let { message ->
                                    ToastUtils.showToast(mActivity, message)
                                    mActivity.dismissDialog()


                                }
                            }
                        }

                        // LOADING opens the host's dialog; the SUCCESS and ERROR branches above
                        // close it.
                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                            mActivity.showDialog()


                        }
                    }
                }
            }
        } else {
            // Offline path: a connectivity toast, then only the cached summary. No dialog is
            // opened here, because the LOADING branch below does nothing.
            ToastUtils.showToast(mActivity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            viewModel.getSectionSummaryForUserOffline(jhhUserId, language, sectionKey, mActivity.sharedPreferences).also { offlineLiveData = it }.observe(viewLifecycleOwner) { resource ->
                resource?.let { res ->
                    when (res.status) {
                        ResourceStatus.SUCCESS -> {
                            if (res.data != null) {
                                showSummary(res.data)
                            }
                        }
                        // The dialog is closed only when the error carries a message; an error
                        // with a null message leaves it as it is.
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                res.message?.let { message ->

                                    ConnectivityHelper.showMessage(mActivity, message)
                                    mActivity.dismissDialog()


                                }
                            }
                        }

                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes the cached summary and sends it to showSummary. It also replaces offlineLiveData,
     * so the next getSectionSummary call detaches this observer. It is called from the connected
     * branch of getSectionSummary.
     */
    fun getOfflineData() {


        viewModel.getSectionSummaryForUserOffline(jhhUserId, language, sectionKey, mActivity.sharedPreferences).also { offlineLiveData = it }.observe(viewLifecycleOwner) { resource ->
            resource?.let { res ->
                when (res.status) {
                    ResourceStatus.SUCCESS -> {
                        if (res.data != null) {
                            showSummary(res.data)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            res.message?.let { message ->

                                ConnectivityHelper.showMessage(mActivity, message)
                                mActivity.dismissDialog()


                            }
                        }
                    }

                    ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {
                    }
                }
            }
        }
    }

    /**
     * Writes the section title, the last-update line and a new list adapter, then starts the
     * recommendation load. A new adapter is built on every call, so list state does not carry over
     * between renders.
     */
    fun showSummary(data: SummaryData) {

        val summaryData = data.items
        val str_summary_value = data.title

        binding.summaryText.text = str_summary_value

        // The server's lastUpdatedOn string is parsed and then formatted by DateUtils4 for the
        // line below.
        val lastUpdate = DateUtils4.parseIsoDateTimeZ(data.lastUpdatedOn)

        // Builds "<LAST_UPDATE>: <b>time</b>, <PULL_DOWN_TO_REFRESH>", using legacy HTML mode so
        // that only the time is bold.
        val payHourText = LocalizedStrings.getInstance().getString("LAST_UPDATE") + ": <b>" + DateUtils4.formatRelativeTime(lastUpdate) + "</b>," + " " + LocalizedStrings.getInstance().getString("PULL_DOWN_TO_REFRESH")
        binding.lastUpdatedText.text=HtmlCompat.fromHtml(payHourText,HtmlCompat.FROM_HTML_MODE_LEGACY)



        // The cast requires data.items to be a MutableList at runtime; any other type throws
        // ClassCastException here.
        adapter = HealthPatriSectionItemAdapter(summaryData as MutableList<SectionItem>, this)
        binding.sectionRecyclerView.adapter = adapter

        // Runs after every summary render, so a cached render and a server render each start their
        // own recommendation request.
        getSectionRecommendation()
    }

    /**
     * Uses the same connectivity split as the summary and passes an empty string as the fourth
     * argument. The returned LiveData are not kept in fields, so getSectionSummary does not detach
     * them; they end with the view lifecycle.
     */
    fun getSectionRecommendation() {
        if (ConnectivityHelper.isConnected(mActivity)) {
            viewModel.getSectionRecommendationsForUser(jhhUserId, language, sectionKey, "", mActivity.sharedPreferences).observe(viewLifecycleOwner) { resource ->
                resource?.let { res ->
                    when (res.status) {
                        ResourceStatus.SUCCESS -> {
                            if (res.data != null) {
                                showRecommendations(res.data)
                            }
                        }
                        // Errors here show a message only and do not change the dialog state.
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                res.message?.let { message ->
                                    ConnectivityHelper.showMessage(mActivity, message)
                                }
                            }
                        }

                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {

                        }
                    }
                }
            }
        } else {
            viewModel.getSectionRecommendationsForUserOffline(jhhUserId, language, sectionKey, "", mActivity.sharedPreferences).observe(viewLifecycleOwner) { resource ->
                resource?.let { res ->
                    when (res.status) {
                        ResourceStatus.SUCCESS -> {
                            if (res.data != null) {
                                showRecommendations(res.data)
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                res.message?.let { message ->
                                    ConnectivityHelper.showMessage(mActivity, message)
                                }
                            }
                        }

                        ResourceStatus.LOADING -> CoroutineScope(Dispatchers.Main).launch {

                        }
                    }
                }
            }
        }
    }

    /**
     * The two row titles become visible only once recommendations arrive. Each call creates new
     * adapters and horizontal layout managers, and both lists must be MutableList at runtime for
     * the casts to succeed.
     */
    fun showRecommendations(data: SectionRecommendations) {
        val articles = data.knowMoreList
        val explore_articles = data.exploreMoreList

        binding.exploreMoreTitle.visibility = View.VISIBLE
        exploreMoreAdapter = ExploreMoreAdapter(explore_articles as MutableList<ArticleItem>, this)
        binding.exploreMoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.exploreMoreRecyclerView.adapter = exploreMoreAdapter

        binding.knowMoreTitle.visibility = View.VISIBLE
        knowMoreAdapter = KnowMoreAdapter(articles as MutableList<ArticleItem>, this)
        binding.knowMoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.knowMoreRecyclerView.adapter = knowMoreAdapter
    }

    /**
     * The host opens the article; this fragment only records the analytics event.
     */
    override fun onArticleClick(currentItem: ArticleItem) {
        this.mActivity.openArticle(currentItem)
        AppContext.analytics?.trackEvent("Articles", "HP_Key Vitals", "No. of clicks on Key vitals articles")
    }

    /**
     * A nextScreen of "symptoms" starts SymptomsSummaryActivity. Any other value, null included,
     * opens add-record, where both id and displayName must be non-null or the !! throws. For
     * example, a displayName of "Weight" logs "No. of clicks on Weight manual entry".
     */
    override fun onItemClick(list: List<SectionItem>, position: Int) {
        if (list[position].nextScreen == "symptoms") {
            startActivity(Intent(requireActivity(), SymptomsSummaryActivity::class.java))
            AppContext.analytics?.trackEvent("Symptoms", "HP_Key Vitals", "No. of clicks on Symptoms")
        } else {
            mActivity.openAddRecord(list[position].id!!, list[position].displayName!!)
            val str_know_more_user_entry = "No. of clicks on " + list[position].displayName + " manual entry"
            AppContext.analytics?.trackEvent("Manual entry", "HP_Key Vitals", str_know_more_user_entry)
        }
    }


    /**
     * The health feed opens first, then one event is logged. An actionType of "booktest" gives
     * category "BAT"; any other value, null included, gives "Consults", each with its matching
     * label.
     */
    override fun onDetailsClick(currentItem: ArticleItem, position: Int) {
        mActivity.openHealthFeed(currentItem)
        var str_explore_simulation = ""
        val str_explore_more_bat_cons = when (currentItem.actionType) {
            "booktest" -> {
                str_explore_simulation = "No. of clicks on Key vitals BAT"
                "BAT"
            }
            else ->   {
                str_explore_simulation = "No. of clicks on Key vitals consults"
                "Consults"
            }
        }

        AppContext.analytics?.trackEvent(str_explore_more_bat_cons, "HP_Key Vitals", str_explore_simulation)
    }

    /**
     * A nextScreen of "chart" opens the chart with id and displayName, both required non-null.
     * "symptoms" starts SymptomsSummaryActivity, and any other value does nothing. For example,
     * "Pulse" logs "Total No. of clicks on Pulse".
     */
    override fun onItemAction(list: List<SectionItem>, position: Int) {
        if (list[position].nextScreen == "chart") {
            mActivity.openChart(list[position].id!!, list[position].displayName!!)
            val str_know_more_parameters = "Total No. of clicks on " + list[position].displayName
            AppContext.analytics?.trackEvent("Parameters", "HP_Key Vitals", str_know_more_parameters)
        } else {
            if (list[position].nextScreen == "symptoms") {
                startActivity(Intent(requireActivity(), SymptomsSummaryActivity::class.java))
                AppContext.analytics?.trackEvent("Symptoms", "HP_Key Vitals", "No. of clicks on Symptoms")
            }
        }
    }

    /**
     * Sets the static localized labels and attaches the swipe listener. summaryText is later
     * replaced by data.title in showSummary.
     */
    fun setLabels() {

        binding.summaryText.setText(LocalizedStrings.getInstance().getString("VITALS_SUMMARY"))
        binding.descriptionText.setText(LocalizedStrings.getInstance().getString("VITALS_DESCRIPTION"))
        binding.editLabel.setText(LocalizedStrings.getInstance().getString("EDIT"))
        binding.syncLabel.setText(LocalizedStrings.getInstance().getString("SYNC"))
        binding.knowMoreTitle.setText(LocalizedStrings.getInstance().getString("KNOW_MORE"))
        binding.exploreMoreTitle.setText(LocalizedStrings.getInstance().getString("EXPLORE_MORE"))

        binding.swipeRefreshLayout.setOnRefreshListener{onRefreshRequested()}

    }

}
