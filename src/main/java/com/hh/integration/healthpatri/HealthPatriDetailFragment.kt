/*
 * Shows the details of one health section item: its measured and missing parameters, a symptoms
 * card, a last-update line and article recommendations. Data comes through PatriViewModel from
 * online or offline sources, depending on connectivity. onViewCreated applies the labels and the
 * analytics category. onResume reloads the details, and each successful load runs
 * renderSectionItems, then setupAdapters, then getSectionRecommendation, then
 * applyRecommendations. The parameter lists and selectionFlags are shared, live, with every
 * adapter built here. Adapter clicks return through the implemented listener interfaces and open
 * manual entry, charts, the symptoms summary or article links, each logged to the analytics
 * tracker.
 */
package com.hh.integration.healthpatri

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.AppGlobals
import unnamed.ExploreMoreAdapter
import unnamed.ConnectivityHelper
import unnamed.DateUtils4
import unnamed.DimenResources2
import unnamed.FragmentHealthPatriDetailBinding
import unnamed.HealthPatriSectionItemAdapter
import unnamed.KnowMoreAdapter
import unnamed.LocalizedStrings
import unnamed.ParameterItem
import unnamed.ParamsAdapter
import unnamed.PatriViewModel
import unnamed.ArticleItem
import unnamed.DiagnosticConfig
import unnamed.ResourceStatus
import unnamed.SectionItemDetails
import unnamed.SectionRecommendations
import unnamed.SpacingItemDecoration2
import unnamed.StringUtils
import unnamed.ToastUtils
import com.hh.healthhub.R

/**
 * The fragment is the callback for all four adapter kinds, so each adapter built below receives
 * `this`. The constructor values are used only when a section item is given; otherwise the saved
 * arguments and the activity's view model supply them.
 */
class HealthPatriDetailFragment(viewModel: PatriViewModel? = null, sectionName: String = "", sectionItem: SectionItem? = null) : Fragment(), HealthPatriSectionItemAdapter.ClickListener, KnowMoreAdapter.ArticleListener, ExploreMoreAdapter.DetailsListener, ParamsAdapter.ParamsListener {

    // The section is kept in the arguments, so a fragment re-created by the fragment manager (after
    // a rotation or a process restore) shows it again, with its host's view model.
    init { if (sectionItem != null) arguments = bundleOf("SECTION_NAME" to sectionName, "SECTION_ITEM" to sectionItem) }
    /**
     * A view model passed to the constructor takes precedence. When it is absent, as after
     * re-creation through the default constructor, the activity-scoped instance is used, which the
     * host activity shares. The first access must come after the fragment is attached, or
     * requireActivity throws.
     */
    val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[PatriViewModel::class.java] }
    /**
     * requireArguments throws when there are no arguments, and `!!` throws when the key is
     * missing. A fragment built without a section item and without arguments therefore fails on
     * first use, in onResume at the latest.
     */
    val sectionName by lazy { requireArguments().getString("SECTION_NAME")!! }
    val sectionItem by lazy { requireArguments().getParcelable<SectionItem>("SECTION_ITEM")!! }

    /**
     * Assigned in onCreateView; any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHealthPatriDetailBinding

    /**
     * Set in onCreateView by casting the host, so this fragment may only be hosted by
     * HealthPatriDetailActivity.
     */
    lateinit var mActivty:HealthPatriDetailActivity
    /**
     * The two HealthPatriSectionItemAdapter fields show parameters with no value: critical ones
     * only, or critical plus other. Both are rebuilt on every successful render.
     */
    private lateinit var criticalParamsAdapter: HealthPatriSectionItemAdapter
    private lateinit var allparamsAdapter: HealthPatriSectionItemAdapter
    private lateinit var exploreMoreAdapter: ExploreMoreAdapter
    private lateinit var knowMoreAdapter: KnowMoreAdapter
    /**
     * The independent ParamsAdapter fields show parameters that have values: primaryItems for
     * critical mode, allPrimaryItems for all mode.
     */
    private lateinit var criticalIndependentParamsAdapter: ParamsAdapter
    private lateinit var allIndependentParamsAdapter: ParamsAdapter

    private lateinit var dependentParamsAdapter: ParamsAdapter
    /**
     * Passed to both HealthPatriSectionItemAdapter instances as their click callback.
     */
    var listener: HealthPatriSectionItemAdapter.ClickListener = this

    /**
     * The next three fields are views cached from the binding in onCreateView.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var updateTextView: TextView
    private lateinit var paramsSwitch: SwitchCompat

    /**
     * Read once, when the fragment is constructed. If there is no current user at that moment,
     * Kotlin's nullable toString gives the literal text "null".
     */
    private var userId = AppGlobals.currentUser?.userId.toString()
    /**
     * Holds the current user's language and is sent as the second argument of every view-model
     * request. The `!!` requires a current user when the fragment is constructed.
     */
    private var sessionToken = AppGlobals.currentUser!!.language
    /**
     * Outlives refreshes, so setupAdapters can restore whichever mode the switch last selected.
     */
    private var showAllParams = false
    lateinit var mScrollView: ScrollView
    /**
     * Rows for critical parameters that have no value, converted from emptyPrimaryKqs.
     */
    var emptyPrimaryItems = mutableListOf<SectionItem>()
    /**
     * Rows for critical and other parameters that have no value, converted from allEmptyKqs.
     */
    var allEmptyItems = mutableListOf<SectionItem>()
    /**
     * Critical parameters whose value is non-empty.
     */
    var primaryItems = mutableListOf<ParameterItem>()
    /**
     * Critical parameters whose value is empty.
     */
    var emptyPrimaryKqs = mutableListOf<ParameterItem>()

    /**
     * Other (non-critical) parameters whose value is non-empty.
     */
    var secondaryItems = mutableListOf<ParameterItem>()
    var emptySecondaryKqs = mutableListOf<ParameterItem>()
    /**
     * Parameters with values from both groups, critical first; shown when the switch is on.
     */
    private val allPrimaryItems = mutableListOf<ParameterItem>()
    /**
     * Parameters with empty values from both groups, critical first.
     */
    var allEmptyKqs = mutableListOf<ParameterItem>()
    /**
     * One flag per row position, 100 entries, so positions must be 0 to 99. Every ParamsAdapter
     * receives this same list instance, so selections survive when the switch swaps adapters.
     */
    private var selectionFlags = MutableList(100) { false }

    /**
     * Default category. applyLocalizedText overwrites it for two section names; any other section
     * keeps this value.
     */
    private var analyticsCategory = "HP_Conditions"

    /**
     * Runs only from the listener that setupAdapters registers, so the lateinit adapters already
     * exist here. parametersRv reuses the prebuilt adapters. independentParametersRv gets a fresh
     * ParamsAdapter over the same live list and shared selectionFlags.
     */
    private fun onParamsSwitchChanged(isChecked: Boolean) {
        showAllParams = isChecked
        if (showAllParams) {
            binding.parametersTitleTv.text = LocalizedStrings.getInstance().getString("ALL_PARAMETERS")
            binding.parametersRv.adapter = allparamsAdapter
            binding.independentParametersRv.adapter = ParamsAdapter(allPrimaryItems, mActivty, this, selectionFlags)
        } else {
            binding.parametersTitleTv.text = LocalizedStrings.getInstance().getString("CRITICAL_PARAMETERS")
            binding.parametersRv.adapter = criticalParamsAdapter
            binding.independentParametersRv.adapter = ParamsAdapter(primaryItems, mActivty, this, selectionFlags)
        }
    }

    /**
     * Stops the spinner at once and reloads. A successful reload re-runs setupAdapters, which also
     * refetches recommendations.
     */
    private fun onSwipeRefresh() {
        swipeRefreshLayout.isRefreshing = false
        getSectionItemDetails()
    }

    /**
     * fling(0) stops any running fling so the smooth scroll starts from rest. The offset is
     * truncated toward zero, so 312.7 scrolls to 312.
     */
    private fun scrollToOffset(offset: Float) {
        mScrollView.fling(0)
        mScrollView.smoothScrollTo(0, offset.toInt())
    }

    private fun scrollToTop() {
        mScrollView.fling(0)
        mScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Passes the section item's id, name and display name, plus the parameter's workflow id, to
     * the summary screen. It then logs a click under the current analytics category.
     */
    private fun openSymptomsSummary(item: ParameterItem, v: View) {
        val intent = Intent(requireActivity(), SymptomsSummaryActivity::class.java)
        intent.putExtra("ITEM_ID", sectionItem.id)
        intent.putExtra("ITEM_NAME", sectionItem.name)
        intent.putExtra("WORKFLOW_ID", item.workflowId)
        intent.putExtra("symptoms_for_condition", true)
        intent.putExtra("condition_name", sectionItem.displayName)
        startActivity(intent)

        var mText = "No. of clicks on " + sectionItem.displayName + " Symptoms"
        AppGlobals.analyticsTracker?.let { it.trackEvent("Symptoms", analyticsCategory, mText) }
    }

    /**
     * Called from onResume and from swipe refresh. Each call observes a new LiveData bound to
     * viewLifecycleOwner, so it must run while the view exists; the observer ends when the view is
     * destroyed. With network it loads from the online source, otherwise from the offline one.
     */
    fun getSectionItemDetails() {
        if (ConnectivityHelper.isNetworkAvailable(mActivty)) {
            viewModel.getSectionItemDetailsForUser(
                    userId, sessionToken, sectionName,
                    sectionItem.id, mActivty.sharedPreferences
            ).observe(viewLifecycleOwner) { sectionItemDetailsResource ->
                if (sectionItemDetailsResource != null) {
                    // A null resource is ignored, and for each status only the branch below runs.
                    when (sectionItemDetailsResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val sectionItems = sectionItemDetailsResource.data
                            if (sectionItems != null) {
                                // Loading is hidden only when data arrives. A SUCCESS result with
                                // null data leaves the indicator as it is.
                                mActivty.hideLoading()
                                sectionItemDetailsResource.data?.let {
                                    renderSectionItems(sectionItems)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            // Launching on Dispatchers.Main queues the hide for a later main-loop
                            // turn instead of running it inside the observer callback.
                            CoroutineScope(Dispatchers.Main).launch {
                                mActivty.hideLoading()
                            }
                        }
                        ResourceStatus.LOADING -> {
                            // Shown only on the online path. The offline path never touches the
                            // loading indicator.
                            CoroutineScope(Dispatchers.Main).launch {
                                mActivty.showLoading()
                            }
                        }
                    }
                }
            }
        }
        else{
            // The user is told about connectivity, and then locally stored details are shown if
            // the offline source has them.
            ToastUtils.showToast(mActivty, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            viewModel.getSectionItemDetailsForUserOffline(
                userId, sessionToken, sectionName,
                sectionItem.id, mActivty.sharedPreferences
            ).observe(viewLifecycleOwner) { sectionItemDetailsResource ->
                if (sectionItemDetailsResource != null) {
                    when (sectionItemDetailsResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val sectionItems = sectionItemDetailsResource.data
                            if (sectionItems != null) {
                                sectionItemDetailsResource.data?.let {
                                    renderSectionItems(sectionItems)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                sectionItemDetailsResource.message
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Invoked from setupAdapters, so recommendations are fetched after every successful details
     * render. Unlike the details, recommendations are keyed by the item's name, which must be
     * non-null because of the `!!`.
     */
    fun getSectionRecommendation() {
        if (ConnectivityHelper.isNetworkAvailable(mActivty)) {
            viewModel.getSectionRecommendationsForUser(
                    userId, sessionToken, sectionName,
                    sectionItem.name!!, mActivty.sharedPreferences
            ).observe(viewLifecycleOwner) { sectionRecommendationsResource ->
                if (sectionRecommendationsResource != null) {
                    when (sectionRecommendationsResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val sectionRecommendations = sectionRecommendationsResource.data
                            if (sectionRecommendations != null) {
                                sectionRecommendationsResource.data?.let {
                                    applyRecommendations(sectionRecommendations)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                sectionRecommendationsResource.message
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        }
                    }
                }
            }
        }
        else {
            // Offline path: no toast is shown here, because getSectionItemDetails already showed
            // one.
            val sectionRecommendations =viewModel.getSectionRecommendationsForUserOffline(
                userId, sessionToken, sectionName,
                sectionItem.name!!, mActivty.sharedPreferences
            )
            sectionRecommendations.observe(viewLifecycleOwner) { sectionRecommendationsResource ->
                if (sectionRecommendationsResource != null) {
                    when (sectionRecommendationsResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val sectionRecommendations = sectionRecommendationsResource.data
                            if (sectionRecommendations != null) {
                                sectionRecommendationsResource.data?.let {
                                    applyRecommendations(sectionRecommendations)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The loading indicator is hidden only when the error carries a
                                // message.
                                if (sectionRecommendationsResource.message != null) {
                                    mActivty.hideLoading()
                                }
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, so analyticsCategory is already set when onResume and the click
     * handlers read it.
     */
    private fun applyLocalizedText() {
        binding.recordSymptomsTv.text = LocalizedStrings.getInstance().getString("RECORD_YOUR_SYMPTOMS")
        binding.editTv.text = LocalizedStrings.getInstance().getString("EDIT")
        binding.syncTv.text = LocalizedStrings.getInstance().getString("SYNC")
        // This is only the initial title; setupAdapters rewrites it according to showAllParams
        // after each load.
        binding.parametersTitleTv.text = LocalizedStrings.getInstance().getString("CRITICAL_PARAMETERS")
        binding.showAllTv.text = LocalizedStrings.getInstance().getString("SHOW_ALL")

        binding.knowMoreTv.text = LocalizedStrings.getInstance().getString("KNOW_MORE")
        binding.exploreMoreTv.text = LocalizedStrings.getInstance().getString("EXPLORE_MORE")

        if(sectionName=="conditions_management"){
            analyticsCategory = "HP_Conditions"
        }
        else if(sectionName=="physical_health"){
            analyticsCategory = "HP_Physical Health"
        }
    }

    /**
     * Fires for rows of parameters that have no value. The row's id is used as the workflow id,
     * and its display name must be non-null.
     */
    override fun onItemClick(data: List<SectionItem>, position: Int) {
        val workflowId = data[position].id
        val displayName = data[position].displayName

        openManualEntry(workflowId, displayName!!)
    }

    /**
     * Clears the lists it rebuilds and then partitions both groups by whether a value is present.
     * Example: critical [A "120", B ""] and other [C "5", D ""] give primaryItems [A],
     * allPrimaryItems [A, C], emptyPrimaryKqs [B], allEmptyKqs [B, D], secondaryItems [C], and
     * then emptyPrimaryItems [B] and allEmptyItems [B, D].
     */
    private fun renderSectionItems(sectionItems: SectionItemDetails) {
        emptyPrimaryItems.clear()
        allEmptyItems.clear()
        emptyPrimaryKqs.clear()
        allEmptyKqs.clear()
        primaryItems.clear()
        allPrimaryItems.clear()

        val sectionItemsPrimaryKqs = sectionItems.criticalParameters
        val sectionItemsSecondaryKqs = sectionItems.otherParameters
        // Both parameter groups must be non-null. Every element is cast to ParameterItem, and any
        // other type throws ClassCastException.
        for (i in sectionItemsPrimaryKqs!!.indices) {
            val item = sectionItemsPrimaryKqs[i] as ParameterItem
            if (item.value.isNotEmpty()) { //Non-Empty KQs
                primaryItems.add(sectionItemsPrimaryKqs[i] as ParameterItem)
                allPrimaryItems.add(sectionItemsPrimaryKqs[i] as ParameterItem)
            } else {//Empty KQs
                emptyPrimaryKqs.add(sectionItemsPrimaryKqs[i] as ParameterItem)
                allEmptyKqs.add(sectionItemsPrimaryKqs[i] as ParameterItem)
            }
        }
        for (i in sectionItemsSecondaryKqs!!.indices) {
            val item = sectionItemsSecondaryKqs[i] as ParameterItem
            if (item.value.isNotEmpty()) { //Non-Empty KQs
                allPrimaryItems.add(sectionItemsSecondaryKqs[i] as ParameterItem)
                secondaryItems.add(sectionItemsSecondaryKqs[i] as ParameterItem)
            } else {//Empty KQs
                emptySecondaryKqs.add(sectionItemsSecondaryKqs[i] as ParameterItem)
                allEmptyKqs.add(sectionItemsSecondaryKqs[i] as ParameterItem)
            }
        }

        // Empty parameters become SectionItem rows for HealthPatriSectionItemAdapter. onItemClick later
        // reads their itemId as the workflow id for manual entry.
        if (emptyPrimaryKqs.size > 0){
            for(emptyPrimaryKq in emptyPrimaryKqs) {
                emptyPrimaryItems.add(
                    SectionItem(
                        emptyPrimaryKq.id,
                        emptyPrimaryKq.name,
                        emptyPrimaryKq.displayName,
                        null,
                        emptyPrimaryKq.value,
                        emptyPrimaryKq.units,
                        emptyPrimaryKq.displayUnit,
                        emptyPrimaryKq.normalRange,
                        emptyPrimaryKq.lastUpdatedOn,
                        emptyPrimaryKq.expiryDate,
                        emptyPrimaryKq.colorIndicator,
                        emptyPrimaryKq.nextScreen
                    )
                )
            }
        }

        // Same field-by-field mapping as above, over both groups, keeping the critical-then-other
        // order.
        if (allEmptyKqs.size > 0){
            for(allemptyKq in allEmptyKqs) {
                allEmptyItems.add(
                    SectionItem(
                        allemptyKq.id,
                        allemptyKq.name,
                        allemptyKq.displayName,
                        null,
                        allemptyKq.value,
                        allemptyKq.units,
                        allemptyKq.displayUnit,
                        allemptyKq.normalRange,
                        allemptyKq.lastUpdatedOn,
                        allemptyKq.expiryDate,
                        allemptyKq.colorIndicator,
                        allemptyKq.nextScreen
                    )
                )
            }
        }

        val sectionItemsSymptoms = sectionItems.howAreYouFeeling
        // howAreYouFeeling must be non-null, and only its first entry feeds the card.
        if (sectionItemsSymptoms!!.size > 0) {
            val kq = sectionItemsSymptoms[0] as ParameterItem
            binding.symptomsContainer.visibility = View.VISIBLE
            binding.recordSymptomsTv.visibility = View.VISIBLE
            if (StringUtils.isEmpty(kq.value)) { // Without a description, center the remaining views vertically
                binding.symptomsCard.subtitleTv.visibility = View.GONE
                binding.symptomsCard.dateTv.visibility = View.GONE
                binding.symptomsCard.timeTv.visibility = View.GONE
                binding.symptomsCard.descriptionTv.visibility = View.GONE

                // Pins the title and the icon to the parent's top and bottom, and sets the footer
                // height to 110 pixels, since ConstraintSet sizes are in pixels. These changes are
                // applied through a cloned set.
                val constraintLayout = binding.symptomsCard.parentView
                val constraintSet = ConstraintSet()

                constraintSet.clone(constraintLayout)

                constraintSet.connect(
                    binding.symptomsCard.titleTv.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0
                )
                constraintSet.connect(
                    binding.symptomsCard.titleTv.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0
                )
                constraintSet.connect(
                    binding.symptomsCard.iconView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0
                )
                constraintSet.connect(
                    binding.symptomsCard.iconView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0
                )

                constraintSet.constrainHeight(binding.symptomsCard.footerView.id, 110)

                constraintSet.applyTo(constraintLayout)

            }
            binding.symptomsCard.titleTv.text = kq.displayName
            binding.symptomsCard.subtitleTv.text = kq.displayUnit

            // A value of 50 characters shows its first 40 plus "...", 43 characters in all.
            // Exactly 40 characters are shown whole. The value must be non-null.
            if (kq.value!!.length > 40) {
                binding.symptomsCard.descriptionTv.text = kq.value!!.substring(0, 40) + "..."
            } else {
                binding.symptomsCard.descriptionTv.text = kq.value
            }

            binding.symptomsCard.footerView.visibility = View.GONE

            // The date line shows lastUpdatedOn as relative time. The time line below shows
            // expiryDate as a clock time. Each is hidden when its source is empty.
            if (StringUtils.isEmpty(kq.lastUpdatedOn)) {
                binding.symptomsCard.dateTv.visibility = View.GONE
            } else {
                val updateDate = DateUtils4.parseIsoDateTimeZ(kq.lastUpdatedOn)
                binding.symptomsCard.dateTv.text = DateUtils4.formatRelativeTime(updateDate)
            }

            if (StringUtils.isEmpty(kq.expiryDate)) {
                binding.symptomsCard.timeTv.visibility = View.GONE
            } else {
                binding.symptomsCard.timeTv.text = DateUtils4.formatTime(DateUtils4.parseIsoDateTimeZ(kq.expiryDate))
            }
            // The listener is replaced on each render, so it always opens the summary for the
            // current first symptom item.
            binding.symptomsContainer.setOnClickListener { view: View ->
                openSymptomsSummary(
                    kq,
                    view
                )
            }
        } else {
            binding.symptomsContainer.visibility = View.GONE
            binding.recordSymptomsTv.visibility = View.GONE
        }

        // The section's own lastUpdatedOn must parse. Because the text goes through HTML with
        // FROM_HTML_MODE_LEGACY, only the relative time renders bold, and any markup inside the
        // localized strings is interpreted as well.
        val parseDate = DateUtils4.parseIsoDateTimeZ(sectionItems.lastUpdatedOn)

        val spannedText = HtmlCompat.fromHtml(
            LocalizedStrings.getInstance().getString("LAST_UPDATE") + ": <b>" + DateUtils4.formatRelativeTime(
                parseDate
            ) + "</b>, " + LocalizedStrings.getInstance().getString("PULL_DOWN_TO_REFRESH"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.updateTv.text = spannedText
        binding.updateTv.visibility = View.VISIBLE

        // Must come after the lists are filled, because the adapters wrap these same list
        // instances.
        setupAdapters()
    }

    /**
     * Both lists are cast to MutableList<ArticleItem>, and a list of another runtime type throws.
     * Each call installs new horizontal layout managers and new adapters.
     */
    private fun applyRecommendations(sectionRecommendations: SectionRecommendations) {
        val exploreMoreItems = sectionRecommendations.exploreMoreList
        binding.exploreMoreTv.visibility = View.VISIBLE
        exploreMoreAdapter = ExploreMoreAdapter(exploreMoreItems as MutableList<ArticleItem>, this)
        binding.exploreMoreRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.exploreMoreRv.adapter = exploreMoreAdapter

        binding.knowMoreTv.visibility = View.VISIBLE

        val knowMoreItems = sectionRecommendations.knowMoreList

        knowMoreAdapter = KnowMoreAdapter(knowMoreItems as MutableList<ArticleItem>, this)

        binding.knowMoreRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.knowMoreRv.adapter = knowMoreAdapter
    }

    private fun openManualEntry(workflowId: String?, displayName: String) {
        // The workflow id must be non-null. An empty record type for it shows the connectivity
        // message instead of opening the form.
        val recordType = DiagnosticConfig.INSTANCE.findEntityKey(workflowId!!)
        if (StringUtils.isNotEmpty(recordType)) {
            val intent = Intent(requireActivity(), AddRecordActivity::class.java)
            intent.putExtra("RECORD_TYPE", recordType)
            intent.putExtra("displayName", displayName)
            // CLEAR_TOP with SINGLE_TOP reuses an AddRecordActivity already in the task:
            // activities above it are cleared, and it receives the intent through onNewIntent.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)

            var mText = "No. of clicks on " + displayName + " manual entry"
            AppGlobals.analyticsTracker?.let { it.trackEvent("Manual entry", analyticsCategory, mText) }
        } else {
            val errorMsg = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            ConnectivityHelper.showMessage(mActivty, errorMsg)
        }
    }

    /**
     * Opening the article is left to the host activity; the click is logged under the section's
     * display name.
     */
    override fun onArticleClick(currentItem: ArticleItem) {
        mActivty.openHealthFeed(currentItem)


        var mText = "No. of clicks on " +sectionItem.displayName + " articles"
        AppGlobals.analyticsTracker?.let { it.trackEvent("Articles", analyticsCategory, mText) }

    }

    /**
     * For "symptoms", the summary opens with no extras. Unlike openSymptomsSummary, it passes no
     * item or workflow id. Any other value opens a chart, which needs a non-null id and display
     * name.
     */
    override fun onItemAction(data: List<SectionItem>, position: Int) {
        if (data[position].nextScreen.equals("symptoms")) {
            var mText = "No. of clicks on " + data[position].displayName + " Symptoms"
            startActivity(
                Intent(
                    requireActivity(),
                    SymptomsSummaryActivity::class.java
                )
            )
            AppGlobals.analyticsTracker?.let { it.trackEvent("Symptoms", analyticsCategory, mText) }

        } else {
            var mText = "Total No. of clicks on " + data[position].displayName
            val kqId = data[position].id!!
            val displayName = data[position].displayName!!
            mActivty.openChart(kqId, displayName)


            AppGlobals.analyticsTracker?.let { it.trackEvent("Parameters", analyticsCategory, mText) }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Everything here depends only on the view, and the host cast makes mActivty available to
        // every later callback.
        binding = DataBindingUtil.inflate<FragmentHealthPatriDetailBinding>(
                inflater, R.layout.fragment_health_patri_detail, container, false
        )
        mActivty = requireActivity() as HealthPatriDetailActivity
        binding.independentParametersRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Both parameter lists get the same 5dp spacing in each direction passed to
        // SpacingItemDecoration2.
        binding.independentParametersRv.addItemDecoration(
                SpacingItemDecoration2(
                        resources.getDimension(DimenResources2.val_5dp).toInt(),
                        resources.getDimension(DimenResources2.val_5dp).toInt()
                )
        )


        binding.parametersRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.parametersRv.addItemDecoration(
                SpacingItemDecoration2(
                        resources.getDimension(DimenResources2.val_5dp).toInt(),
                        resources.getDimension(DimenResources2.val_5dp).toInt()
                )
        )
        swipeRefreshLayout = binding.refreshLayout
        updateTextView = binding.updateTv
        paramsSwitch = binding.switchParameters
        binding.parametersRv.visibility = View.VISIBLE
        // The tab strip and the edit label stay hidden for this screen.
        binding.tabsLayout.tabLayout.visibility = View.GONE
        binding.editTv.visibility = View.GONE
        mScrollView = binding.containerScrollView
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The scroll is posted so that it runs after layout. The event logged depends on the
        // category chosen in applyLocalizedText.
        if(isResumed) {
            mScrollView.post { scrollToTop() }
            if(analyticsCategory=="HP_Conditions")
            {
                var mText = "Total clicks on " + sectionItem.displayName + " condition"
                AppGlobals.analyticsTracker?.let {
                    it.trackEvent("Condition", "HP_Conditions", mText
                    )
                }
            }
            else if(analyticsCategory=="HP_Physical Health")
            {
                var mText = "Total clicks on " + sectionItem.displayName
                AppGlobals.analyticsTracker?.let {
                    it.trackEvent("Body Profiles", "HP_Physical Health", mText
                    )
                }
            }
        }
        // Details reload on every resume, for example when returning from AddRecordActivity, so
        // newly entered values appear.
        getSectionItemDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the listener again before any adapter is built; setupAdapters reads it.
        listener = this

        applyLocalizedText()
    }

    override fun onDetailsClick(currentItem: ArticleItem, position: Int) {
        val path = Uri.parse(currentItem.url)
        // When the navigator is missing or cannot build an intent, the method returns before
        // starting anything or logging.
        val intent = AppContext.navigator?.createIntent(mActivty, path) ?: return
        AppContext.navigator?.setSessionActive(true)
        startActivity(intent)

        val type = currentItem.actionType
        var mText = "No. of clicks on " + sectionItem.displayName + " consults"
        var category = "Consults"

        // The "booktest" action type switches both the analytics category and the text from
        // consults to BAT.
        if(type=="booktest") {
            mText = "No. of clicks on " + sectionItem.displayName + " BAT"
            category = "BAT"
        }
            AppGlobals.analyticsTracker?.let { it.trackEvent(category, analyticsCategory, mText)
            }

    }

    /**
     * Runs after every successful render and rebuilds all adapters over the same live lists and
     * the shared selectionFlags. Setting isChecked before attaching this call's listener fires no
     * callback on the first run. On later runs the value equals the current state, so the earlier
     * listener does not fire either.
     */
    private fun setupAdapters() {
        criticalParamsAdapter = HealthPatriSectionItemAdapter(emptyPrimaryItems, listener)
        allparamsAdapter = HealthPatriSectionItemAdapter(allEmptyItems, listener)
        criticalIndependentParamsAdapter = ParamsAdapter(primaryItems, mActivty, this, selectionFlags)
        allIndependentParamsAdapter = ParamsAdapter(allPrimaryItems, mActivty, this, selectionFlags)
        dependentParamsAdapter = ParamsAdapter(secondaryItems, mActivty, this, selectionFlags)


        // Set up RecyclerViews
        binding.independentParametersRv.adapter = criticalIndependentParamsAdapter
        binding.parametersRv.adapter = criticalParamsAdapter

        // Set up Switch Listener
        paramsSwitch.isChecked = showAllParams
        // Restores the mode chosen before a refresh, so a reload does not fall back to critical
        // parameters.
        if (showAllParams) {
            binding.parametersTitleTv.text = LocalizedStrings.getInstance().getString("ALL_PARAMETERS")
            binding.parametersRv.adapter = allparamsAdapter
            binding.independentParametersRv.adapter = allIndependentParamsAdapter
        } else {
            binding.parametersTitleTv.text = LocalizedStrings.getInstance().getString("CRITICAL_PARAMETERS")
            binding.parametersRv.adapter = criticalParamsAdapter
            binding.independentParametersRv.adapter = criticalIndependentParamsAdapter
        }
        paramsSwitch.setOnCheckedChangeListener { _, isChecked ->
            onParamsSwitchChanged(isChecked)
        }

        // Load articles and recommendations
        getSectionRecommendation()


        // Registered after the first successful load, so pull-to-refresh only works once details
        // have rendered.
        swipeRefreshLayout.setOnRefreshListener { this.onSwipeRefresh() }
    }

    /**
     * Position must be below 100. getChildAt reads the attached child at that index, and its y
     * becomes the scroll target, posted so it runs after the current layout pass.
     */
    override fun onItemSelected(position: Int) {
        selectionFlags[position] =true
        val selectedViewHolder = binding.independentParametersRv.getChildAt(position)
        val yOffset = selectedViewHolder.y
        mScrollView.post { scrollToOffset(yOffset)}
    }

    /**
     * Returns the live list itself, so a caller's changes are seen by every ParamsAdapter.
     */
    fun getSelectionFlags(): MutableList<Boolean> {
        return selectionFlags
    }

    /**
     * Only clears the flag; the scroll position is left unchanged.
     */
    override fun onItemDeselected(position: Int) {
        selectionFlags[position] = false
    }
}
