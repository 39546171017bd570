/*
 * Shows the summary rows for one lab parameter group and opens a details screen for a tapped row.
 * onCreateView sets up the list, the loading dialog and the group arguments. onViewCreated takes
 * the host activity as the navigation target, which onStart then uses to set the title. Each
 * onResume shows the dialog and loads the group's metric ids from DiagnosticConfig. It then
 * observes the view model's summary LiveData, whose SUCCESS or ERROR result picks between the list
 * and the empty state and closes the dialog.
 */
package com.hh.labparameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.trends.ui.details.TrendsDetailsFragment
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DeviceListBinding
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationMode
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.ParameterGroup
import unnamed.LabLayoutIds
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.TrendsActivityNavigation
import unnamed.ResourceStatus
import unnamed.SummaryItem
import unnamed.SummaryRowAdapter
import unnamed.TrendsViewModel

/**
 * The shared TrendsViewModel comes in through the constructor (re-created by the fragment manager,
 * from its activity) and is handed on unchanged to the details screen when a row is tapped.
 */
class LabParametersGroupDetailsFragment(viewModel: TrendsViewModel? = null) : Fragment(),
    SummaryRowAdapter.OnRowClickListener {

    /**
     * Lazy, so the first read must come after the fragment is attached, because requireActivity
     * throws before that. A model passed to the constructor wins; otherwise ViewModelProvider
     * returns the activity-scoped instance the host already created under this class key.
     */
    private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[TrendsViewModel::class.java] }

    private lateinit var binding: DeviceListBinding
    private lateinit var adapter: SummaryRowAdapter
    private lateinit var navigation: TrendsActivityNavigation
    /**
     * Read once, at construction, from the current account, so creating this fragment requires
     * AppContext.account to be set.
     */
    private var userId: String
    private var groupName: String = ""
    /**
     * Stays -1 until loadArguments reads it from the arguments.
     */
    private var groupId: Int = -1
    /**
     * Group key passed to DiagnosticConfig.getPanel to find the metric ids to load.
     */
    private var group: String = ""
    private val logTag: String = "LabParametersGroupDetailsFragment"
    /**
     * Progress dialog built in onCreateView; stays null before that, so the show and hide helpers
     * do nothing until the view exists.
     */
    private var loadingDialog: DateRangeListener? = null
    /**
     * Holds the LiveData being observed so the next load can detach from it first; onResume
     * reloads each time the screen returns, and without this every return would add another
     * observer.
     */
    private var summaryLiveData: LiveData<*>? = null


    init {
        userId = AppContext.account!!.userId
    }

    /**
     * Shows the dialog only when the fragment is attached, the activity exists and is not
     * finishing, and the dialog is not already visible.
     */
    private fun showLoadingDialog() {
        if (isAdded) {
            if (loadingDialog != null && !loadingDialog!!.isShowing && activity != null) {
                if (!activity?.isFinishing!!)
                    loadingDialog!!.show()
            }
        }
    }

    /**
     * Mirror of showLoadingDialog: dismisses only a visible dialog while attached to an activity
     * that is not finishing.
     */
    fun hideLoadingDialog() {
        if (isAdded) {
            if (loadingDialog != null && loadingDialog!!.isShowing && activity != null) {
                if (!activity?.isFinishing!!)
                    loadingDialog!!.dismiss()
            }
        }
    }

    private fun showContentView() {
        binding.includeBinding.emptyStateContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyStateView() {
        binding.includeBinding.emptyStateContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // Empty-state text comes from the localized string table under the key NO_RECENT_DATA.
        binding.includeBinding.emptyStateText.text = LocalizedStrings.getInstance().getString("NO_RECENT_DATA")
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LabLayoutIds.fragment_lab_parameters_group_details, parent, false)

        adapter = SummaryRowAdapter(mutableListOf(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Created here, before any onResume, so showLoadingDialog has a dialog to show.
        loadingDialog = DateRangeListener(requireContext())
        // Fills groupName, group and groupId before onStart and onResume read them.
        loadArguments()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the details screen, so the summary is
        // fetched again each time.
        showLoadingDialog()
        loadGroupData()
    }

    override fun onStart() {
        super.onStart()
        // Relies on navigation having been assigned in onViewCreated, which the fragment lifecycle
        // runs before onStart.
        navigation.onTitleChanged(groupName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement TrendsActivityNavigation, or this cast throws.
        navigation = activity as TrendsActivityNavigation
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Closes the dialog before the view goes away so it does not outlive the screen.
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The row's entityKey serves as both screen and metric identifier; its display name comes from
     * DiagnosticConfig.
     */
    override fun onRowClick(data: SummaryItem) {
        var bundle: Bundle = Bundle()
        val metricIdentifier = data.entityKey
        Logger.log("TAG", "Selected metricIdentifier: $metricIdentifier")
        bundle.putString("screen_identifier", metricIdentifier)
        bundle.putString("metric_identifier", metricIdentifier)
        bundle.putString("metric_name", DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier))
        bundle.putString("jhh_user_id", AppContext.account?.userId)
        // The seven sleep, step and calorie keys get LAST_AVAILABLE_DAY_SUM. For example
        // "Step_Count" shows a day total, while any other key, such as a lab value, gets
        // LAST_AVAILABLE.
        when (metricIdentifier) {
            "Light_Sleep_Duration" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "DEEP" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "LIGHT" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "Sleep_Duration" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "Deep_Sleep_Duration" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "Step_Count" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            "Calorie_Expended" ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE_DAY_SUM)
            else ->
                bundle.putSerializable("metric_display_strategy", AggregationMode.LAST_AVAILABLE)
        }
        // These are set on the shared model just before navigating, so the details fragment, given
        // the same instance, starts with daily granularity and a refresh time of now.
        viewModel.granularity = AggregationPeriod.DAILY
        viewModel.lastRefreshMillis = Date().time
        // The activity replaces the container and adds this to the back stack, so back returns
        // here and triggers a reload in onResume.
        navigation.openFragment(TrendsDetailsFragment(viewModel), bundle)
    }

    private fun loadArguments() {
        // group_name and group must be present, or the !! throws. For group_id, Bundle.getInt
        // gives 0 when the key is missing.
        groupName = arguments?.getString("group_name")!!
        group = arguments?.getString("group")!!
        groupId = arguments?.getInt("group_id")!!
    }

    private fun loadGroupData() {
        val labParametersGroupSpecificData: ParameterGroup?
        labParametersGroupSpecificData = DiagnosticConfig.INSTANCE.getPanel(group)
        // Copies the panel's metric ids into a new list; a missing panel makes the !! throw.
        val list: MutableList<String> = labParametersGroupSpecificData?.metricIds!!.toMutableList()
        Logger.log(logTag, "labParametersGroupSpecificData?.mutableListMetricIds: " + labParametersGroupSpecificData?.metricIds)
        observeMetrics(userId, list)
    }

    private fun observeMetrics(userId: String, metrics: List<String>) {
        val liveData = viewModel.getTrendsSummaryData(userId, metrics, requireContext(), true)
        summaryLiveData?.removeObservers(this)
        summaryLiveData = liveData
        // Observed with the fragment itself as lifecycle owner, so updates are delivered only
        // while the fragment is at least started.
        liveData.observe(this) { resource ->
            if (resource !== null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS ->
                        run {

                            // Null data changes neither view, but the dialog is still dismissed
                            // below.
                            resource.data?.let {
                                // An empty list hides the list and shows the NO_RECENT_DATA
                                // message instead.
                                if (it.isEmpty()) {
                                    showEmptyStateView()
                                } else {
                                    showContentView()
                                    // replaceRows is handed the full result each time rather than
                                    // an appended batch.
                                    adapter.replaceRows(it)
                                }
                            }
                            hideLoadingDialog()
                        }

                    ResourceStatus.ERROR -> {
                        // Runs on the main dispatcher. The message is shown only when one is
                        // present, and the empty state and dialog dismissal happen either way.
                        CoroutineScope(Dispatchers.Main).launch {
                            resource.message?.let { ConnectivityHelper.showMessage(activity?.applicationContext!!, it) }
                            showEmptyStateView()
                            hideLoadingDialog()
                        }
                    }

                    // Nothing is done here; the dialog shown in onResume already covers loading.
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
