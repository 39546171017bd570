/*
 * Shows the vitals summary list for the signed-in user and runs device syncing and metric
 * bookmarking from it. Views are built in onCreateView and mode-specific visibility is set in
 * onViewCreated. Each onResume shows the host's connecting dialog, reloads the summary through
 * refreshSummary and re-reads the user's auto-connect devices. Summary items and bookmarked ids
 * arrive through separate LiveData observers and both feed filterSummaryItems, which merges the
 * shared summaryItems and bookmarkedMetrics fields into the adapter's order. Sync and connect
 * flows go through syncDeviceWithCallback, whose callback reports progress to the host and ends in
 * a success or failure handler that refreshes the summary.
 */
package com.hh.trends.ui.summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import com.hh.trends.ui.HealthTrendsActivity
import com.hh.trends.ui.editparameter.EditParameterFragment

import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.DiagnosticConfig
import unnamed.InfoLayoutIds
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.MenuIds
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.SummaryAdapter
import unnamed.SummaryItem
import unnamed.SyncCallback
import unnamed.TrendsActivityNavigation
import unnamed.TrendsSummaryBinding
import unnamed.TrendsViewModel
import unnamed.ViewIds3

/**
 * The view model comes in through the constructor, and the fragment is its own SummaryAdapter
 * listener, so bookmark toggles and chart taps on a row come back to onMetricBookmarkChanged and
 * onMetricChartClick.
 */
class TrendsSummaryFragment(private val viewModel: TrendsViewModel) : Fragment(), SummaryAdapter.Listener {

    /**
     * Read once when the fragment object is created, so AppContext.account must already be set;
     * the non-null assertion throws otherwise, and a later account change is not seen by this
     * instance.
     */
    private var userId: String = AppContext.account!!.userId
    private val logTag = "TrendsSummaryFragment"
    /**
     * Ids of the user's bookmarked metrics. observePinnedMetrics replaces the whole list with the
     * server's, the bookmark handlers edit it locally, and filterSummaryItems reads it to order
     * the rows.
     */
    var bookmarkedMetrics = ArrayList<String>()
    /**
     * Last non-empty summary list from observeSummaryData, kept so bookmark changes can reorder
     * rows without loading the summary again.
     */
    var summaryItems: ArrayList<SummaryItem>? = null
    private var pendingDevices: Queue<HealthDevice> = LinkedList()
    /**
     * Device of the latest syncDevice or connectDevice call; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var healthDevice: HealthDevice

    private lateinit var binding: TrendsSummaryBinding
    private lateinit var adapter: SummaryAdapter
    /**
     * Linked devices whose autoConnect flag is 1, as last received by observeAutoConnectDevices;
     * the same list is stored in viewModel.linkedDevices for connectAutoConnectDevices.
     */
    var autoConnectDevices: List<HealthDevice>? = null
    /**
     * Remembered so observeSummaryData can detach the previous summary source before it subscribes
     * to a new one.
     */
    private var summaryLiveData: LiveData<Resource2<List<SummaryItem>>>? = null

    private lateinit var navigation: TrendsActivityNavigation
    /**
     * Casts on every access, so it throws when the fragment is detached or hosted by any other
     * activity type; onViewCreated likewise casts the host to TrendsActivityNavigation.
     */
    private val healthTrendsActivity: HealthTrendsActivity
        get() = activity as HealthTrendsActivity


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            InfoLayoutIds.fragment_trends_summary,
            container,
            false
        )
        binding.viewModel = viewModel
        // Starts empty; filterSummaryItems replaces the contents through adapter.update once
        // summary data arrives.
        adapter = SummaryAdapter(ArrayList(), this)

        viewModel.currentUserId=("TrendsSummaryFragment")
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The qualified reference is needed because inside apply a bare adapter would name the
            // RecyclerView's own property, not this fragment's field.
            adapter = this@TrendsSummaryFragment.adapter
        }
        setClickListeners()
        bindLabels()

        // Pull-to-refresh goes through onPullToRefresh, which checks connectivity before
        // reloading.
        binding.swipeRefresh.setOnRefreshListener { onPullToRefresh() }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only called after setHasOptionsMenu(true), which onViewCreated does only outside
        // track-your-vitals mode.
        inflater.inflate(MenuIds.menu_health_trends, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The title is set at prepare time so the text comes from LocalizedStrings instead of the
        // menu resource.
        val item = menu.findItem(ViewIds3.action_manage_devices)
        item.title = (LocalizedStrings.instance().get("MANAGE_DEVICES"))
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The manage-devices item opens ManageDevicesActivity with the SYNC action name as its
        // screen context when online, or shows the connectivity message otherwise; true is
        // returned in both cases so the item counts as handled.
        if (item.itemId == ViewIds3.action_manage_devices) {
            if (ConnectivityHelper.isConnected(healthTrendsActivity)) {
                AppContext.analytics?.trackEvent(
                    "Devices and Accounts", "My Health", "Devices and Accounts clicks from Vitals"
                )
                val intent = Intent(healthTrendsActivity, ManageDevicesActivity::class.java)
                intent.putExtra(
                    "screen_cta_context",
                    ManageDevicesActivity.DeviceAction.SYNC.name
                )
                startActivity(intent)
            } else {
                ConnectivityHelper.showMessage(
                    healthTrendsActivity,
                    LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigation = activity as TrendsActivityNavigation
        // Track-your-vitals mode hides the sync button, menu and last-synced row. Otherwise the
        // sync button starts INVISIBLE, keeping its layout space, until observeAutoConnectDevices
        // finds auto-connect devices and makes it VISIBLE.
        if (healthTrendsActivity.isTrackYourVitals()) {
            binding.syncButton.visibility = View.GONE
            setHasOptionsMenu(false)
            binding.lastSyncedLabel.visibility = View.GONE
            binding.lastSyncedText.visibility = View.GONE
        } else {
            binding.syncButton.visibility = View.INVISIBLE
            setHasOptionsMenu(true)
            binding.lastSyncedLabel.visibility = View.VISIBLE
            binding.lastSyncedText.visibility = View.VISIBLE
        }
        // Registers this fragment with the host as its current fragment.
        healthTrendsActivity.setCurrentFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // The toolbar title follows the same mode switch as the visibility setup in onViewCreated.
        if (healthTrendsActivity.isTrackYourVitals()) {
            navigation.onTitleChanged(LocalizedStrings.instance().get("TRACK_MY_VITALS"))
        } else {
            navigation.onTitleChanged(LocalizedStrings.instance().get("VITALS"))
        }
    }


    override fun onResume() {
        super.onResume()
        // Shown on every resume; it is dismissed later by the summary, bookmark-list or device
        // observers on success or error.
        healthTrendsActivity.showConnectingDialog()
        Logger.log("TrendsSummaryFragment", "DiagnosticConfig.INSTANCE.isConfigLoaded: ${DiagnosticConfig.INSTANCE.isConfigLoaded}")

        AppContext.analytics?.trackEvent(
            "Summary Screen views",
            "Track your vitals",
            "Number of clicks on summary screen"
        )
        // The summary reload is started before the device list is read, and the two observers
        // report independently.
        refreshSummary()
        observeAutoConnectDevices()
    }

    override fun onMetricBookmarkChanged(
        metricIdentifier: String,
        isBookmarked: Boolean,
        metricIdentifierName: String
    ) {
        // isBookmarked is the row's current state, so true means this tap removes the bookmark and
        // false means it adds one.
        if (ConnectivityHelper.isConnected(requireContext())) {
            val readingListArray = JSONArray()
            // For metric id 42 the body sent is {"reading_lists":{"Vital":["matric_id:42"]}},
            // passed as a string to removeBookMark or addBookMark.
            val identifier = "matric_id:$metricIdentifier"
            readingListArray.put(identifier)
            val vitalJsonObject = JSONObject()
            vitalJsonObject.put("Vital", readingListArray)
            val mainJsonObject = JSONObject()
            mainJsonObject.put("reading_lists", vitalJsonObject)

            if (isBookmarked) {
                unbookmarkMetric(mainJsonObject.toString(), metricIdentifier, metricIdentifierName)
            } else {
                bookmarkMetric(mainJsonObject.toString(), metricIdentifier, metricIdentifierName)
            }
        } else {
            ConnectivityHelper.showMessage(
                healthTrendsActivity,
                LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    override fun onMetricChartClick(data: SummaryItem) {
        // Online only: builds the token intent from AppContext.navigator with SSO_TYPE 1 and a
        // page link whose redirectTo value is the underscored name of the entity that
        // DiagnosticConfig maps to the row's entityKey.
        if (ConnectivityHelper.isConnected(requireContext())) {
            val entityKey = data.entityKey
            AppContext.analytics?.trackEvent("View Chart", "Track your vitals", data.label)
            val intent: Intent? = AppContext.navigator?.getWeCareTokenIntent(requireContext())
            val healthDevice = DiagnosticConfig.INSTANCE.getEntity(entityKey)
            val navPageLinkForWeCare = "healthpatri/devices?redirectTo=" + healthDevice?.underscoredName
            intent?.putExtra("SSO_TYPE", 1)
            intent?.putExtra("nav_page_link_for_we_care", navPageLinkForWeCare)
            startActivity(intent!!)
        } else {
            ConnectivityHelper.showMessage(
                healthTrendsActivity,
                LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    private fun onEditClick() {
        openEditParameters()
    }


    /**
     * The swipe spinner is cleared straight after starting the reload because the connecting
     * dialog shows progress instead; offline, the spinner is cleared and only the connectivity
     * message appears.
     */
    private fun onPullToRefresh() {
        if (ConnectivityHelper.isConnected(requireContext())) {
            (activity as HealthTrendsActivity).showConnectingDialog()
            refreshSummary()
            binding.swipeRefresh.isRefreshing = false
        } else {
            binding.swipeRefresh.isRefreshing = false
            ConnectivityHelper.showMessage(
                requireContext(),
                LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * Set when a sync is requested through startDeviceSetup and cleared at the start of
     * connectAutoConnectDevices; it is public, so code outside this class can read it.
     */
    var pendingSync: Boolean = false

    /**
     * viewModel.isSyncing blocks overlapping syncs with a toast; otherwise connectivity is
     * required before startDeviceSetup.
     */
    private fun onSyncButtonClick(view: View) {
        AppContext.analytics?.trackEvent("Device Sync", "Track your vitals", "Refresh Icon")
        if (viewModel.isSyncing) {
            Toast.makeText(
                context,
                LocalizedStrings.instance().get("SYNC_IN_PROGRESS_WAIT"),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (ConnectivityHelper.isConnected(healthTrendsActivity)) {
                startDeviceSetup()
            } else {
                ConnectivityHelper.showMessage(
                    healthTrendsActivity,
                    LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }
    }

    /**
     * Marks the sync as pending, then asks the host for Bluetooth and location access.
     */
    fun startDeviceSetup() {
        pendingSync = true
        healthTrendsActivity.requestBluetoothAndLocation()
    }


    /**
     * Dispatches a sync from the auto-connect list: one device with vendorId 1 goes to syncDevice,
     * one with vendorId 2 goes to the host's onMeasurementStarted with 0, and more than one opens
     * the host's multi-device dialog.
     */
    fun connectAutoConnectDevices() {
        pendingSync = false
        // Requires viewModel.linkedDevices to have been stored by observeAutoConnectDevices first;
        // the non-null assertion throws if it is still null.
        autoConnectDevices = viewModel.linkedDevices!!

        if (autoConnectDevices != null) {
            if (!autoConnectDevices!!.isEmpty()) {

                Logger.log(
                    logTag,
                    "autoConnectDevices.size(): " + autoConnectDevices!!.size
                )
                // A single device with any other vendorId matches neither branch and returns
                // without a message.
                if (autoConnectDevices?.size == 1) {
                    if (autoConnectDevices != null && autoConnectDevices!![0].vendorId == 1) {
                        syncDevice(
                            autoConnectDevices!![0]
                        )
                    } else if (autoConnectDevices != null && autoConnectDevices!![0].vendorId == 2) {
                        healthTrendsActivity.onMeasurementStarted(
                            0,
                            autoConnectDevices!![0]
                        )
                    }
                } else {
                    healthTrendsActivity.showMultiDeviceDialog(autoConnectDevices!!)
                }
                return
            }
        }
        // Reached only for an empty list, so the no-device message is shown.
        ConnectivityHelper.showMessage(
            healthTrendsActivity,
            LocalizedStrings.instance().get("NO_CONNECTED_DEVICE_FOUND")
        )
    }


    /**
     * Remembers the device, then, unless a sync is running, opens the host's progress dialog at 0
     * and starts the sync whose callback drives progress and the final success or failure handler.
     */
    fun syncDevice(device: HealthDevice) {
        healthDevice = device


        AppContext.analytics?.trackEvent("Device Sync", "Track your vitals", "Hannstar")
        if (viewModel.isSyncing) {
            Toast.makeText(
                context,
                LocalizedStrings.instance().get("SYNC_IN_PROGRESS_WAIT"),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            healthTrendsActivity.showProgressDialog()
            healthTrendsActivity.onProgress(0)
            syncDeviceWithCallback(
                requireContext(),
                device,
                object : SyncCallback {
                    override fun onMessage(message: String) {
                        if (message.length > 0) {
                            Logger.log(logTag, "message: $message")

                            // -1 marks a message that is not a number. For example "45" posts
                            // progress 45, while "Connected" is only logged; a message of "-1" is
                            // also dropped.
                            var percentage: Int = -1
                            try {
                                percentage = message.toInt()
                            } catch (exc: java.lang.Exception) {
                            }
                            if (percentage != -1) {
                                // Progress is posted to the UI thread because the callback may run
                                // on another thread; activity?. skips the update once the fragment
                                // is detached.
                                activity?.runOnUiThread {
                                    healthTrendsActivity.onProgress(percentage)
                                }
                            }
                        }
                    }

                    override fun onStart() {

                    }

                    override fun onComplete() {
                        // Waits 4000 ms on the main looper before syncSucceeded; since that runs
                        // on the main thread, runOnUiThread then runs the block at once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity?.runOnUiThread {
                                syncSucceeded()
                            }
                        }, 4000)
                    }

                    override fun onError(ex: Throwable) {
                        // requireActivity throws if the fragment is detached when the error
                        // arrives.
                        requireActivity().runOnUiThread {
                            syncFailed(device)
                        }
                    }

                }
            )
        }
    }

    /**
     * Sets host progress to 6, closes the progress dialog, shows a success toast and reloads the
     * summary so the new readings and last-sync time appear.
     */
    private fun syncSucceeded() {
        healthTrendsActivity.onProgress(6)
        healthTrendsActivity.dismissProgressDialog()
        Logger.log(logTag, "getSummaryData() called for screen refresh")
        Toast.makeText(
            context,
            LocalizedStrings.instance().get("DATA_SYNC_SUCCESSFUL"),
            Toast.LENGTH_SHORT
        ).show()
        refreshSummary()
    }

    /**
     * Closes the progress dialog, records the device ids in Crashlytics, logs an analytics error
     * and offers a retry dialog with the CONNECTED_DEVICE_FAILED state; the summary is still
     * reloaded so the screen shows whatever was stored.
     */
    private fun syncFailed(device: HealthDevice) {
        healthTrendsActivity.dismissProgressDialog()
        reportError(
            Throwable(
                "Getting error in " +
                        "onConnectedDeviceClickedForSingleDevice() class TrendsSummaryFragment " +
                        "deviceId:" + device.deviceId + " vendorId: " + device.vendorId + " "
            )
        )
        AppContext.analytics?.trackEvent(
            "Device Sync Error",
            "Manage devices",
            "Hannstar"
        )
        healthTrendsActivity.showErrorDialog(
            HealthTrendsActivity.RetryState.CONNECTED_DEVICE_FAILED,
            LocalizedStrings.instance().get("RETRY"),
            LocalizedStrings.instance().get("MESSAGE_DEVICE_NOT_IN_VICINITY")
        )

        refreshSummary()

    }



    /**
     * Same flow as syncDevice but tied to a list position: it uses the connecting dialog and
     * showProgress with that position, completes without the 4000 ms wait, and guards its error
     * path against a detached or destroyed host.
     */
    fun connectDevice(position: Int, healthDevice: HealthDevice) {
        this.healthDevice = healthDevice

        AppContext.analytics?.trackEvent("Device Connected", "Track your vitals", "Hannstar")
        if (viewModel.isSyncing) {
            Toast.makeText(
                context,
                LocalizedStrings.instance().get("SYNC_IN_PROGRESS_WAIT"),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AppContext.analytics?.trackEvent("Device Sync", "Track your vitals", "Hannstar")
            healthTrendsActivity.showConnectingDialog()
            // Row progress goes 0 now, 3 after the 3000 ms delay whatever the real progress, then
            // 6 in connectSucceeded.
            healthTrendsActivity.showProgress(0, position)
            // The no-argument Handler uses the calling thread's looper, here the main thread.
            Handler().postDelayed({
                healthTrendsActivity.showProgress(3, position)
            }, 3000)

            syncDeviceWithCallback(
                requireContext(), healthDevice, object : SyncCallback {
                    override fun onMessage(message: String) {
                        if (message.length > 0) {
                            Logger.log(logTag, "message: $message")
                            var percentage: Int = -1
                            try {
                                percentage = message.toInt()
                            } catch (exc: java.lang.Exception) {
                            }
                            // Besides the -1 check, progress is dropped once the activity is
                            // destroyed, so no update reaches a finished screen.
                            if (percentage != -1 && activity?.isDestroyed == false) {
                                activity?.runOnUiThread {
                                    healthTrendsActivity.onProgress(percentage)
                                }
                            }
                        }
                    }

                    override fun onStart() {

                    }

                    override fun onComplete() {

                        requireActivity().runOnUiThread {
                            connectSucceeded(position)
                        }
                    }

                    override fun onError(ex: Throwable) {
                        // The failure handler runs only while the fragment is added and its
                        // activity is not destroyed; otherwise the error is ignored.
                        if (isAdded) {
                            if (requireActivity() != null && !requireActivity().isDestroyed) {
                                if (healthTrendsActivity != null) {
                                    requireActivity().runOnUiThread {
                                        connectFailed(healthDevice)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Marks the row at stage 6, shows the success toast, reloads the summary and only then closes
     * the connecting dialog.
     */
    private fun connectSucceeded(position: Int) {
        healthTrendsActivity.showProgress(6, position)
        Logger.log(logTag, "getSummaryData() called for screen refresh")
        Toast.makeText(
            context,
            LocalizedStrings.instance().get("DATA_SYNC_SUCCESSFUL"),
            Toast.LENGTH_SHORT
        ).show()
        refreshSummary()
        healthTrendsActivity.dismissConnectingDialog()
    }

    /**
     * Shows the retry dialog first, then logs analytics and Crashlytics, reloads the summary and
     * closes the connecting dialog.
     */
    private fun connectFailed(healthDevice: HealthDevice) {
        healthTrendsActivity.showErrorDialog(
            HealthTrendsActivity.RetryState.CONNECTED_DEVICE_FAILED,
            LocalizedStrings.instance().get("RETRY"),
            LocalizedStrings.instance().get("MESSAGE_DEVICE_NOT_IN_VICINITY")
        )
        AppContext.analytics?.trackEvent(
            "Device Sync Error",
            "Manage devices",
            "Hannstar"
        )
        reportError(Throwable("Getting error in " + "onSyncHannstarDeviceClicked() class TrendsSummaryFragment " + "deviceId:" + healthDevice.deviceId + " vendorId: " + healthDevice.vendorId))
        refreshSummary()
        healthTrendsActivity.dismissConnectingDialog()
    }


    /**
     * Updates the last-synced text, picks the metric ids to load and subscribes to the summary for
     * them; the bookmark list is fetched only when online.
     */
    fun refreshSummary() {
        binding.lastSyncedText.text = viewModel.getLastSyncTime()
        Logger.log("VELNOVEL", "$logTag lastSyncedDateTime: ${binding.lastSyncedText.text}")
        // Track-your-vitals mode uses every supported metric, otherwise the user's selected ones;
        // for example an empty selection falls back to all metrics of type VITAL.
        var pinnedMetrics = if (healthTrendsActivity.isTrackYourVitals()) {
            DiagnosticConfig.INSTANCE.getSupportedMetrics()
        } else {
            DiagnosticConfig.INSTANCE.getSelectedMetrics()
        }
        if (pinnedMetrics.isEmpty()) {
            pinnedMetrics = DiagnosticConfig.INSTANCE.getMetricsForType("VITAL")
        }
        Logger.log("TrendsSummaryFragment", "pinnedMetrics.size(): " + pinnedMetrics.size)
        observeSummaryData(userId, pinnedMetrics)
        // Offline, bookmarkedMetrics keeps its earlier contents and still orders the new summary.
        if (ConnectivityHelper.isConnected(requireContext())) {
            observePinnedMetrics()
        }
    }

    private fun observePinnedMetrics() {
        val data: LiveData<Resource2<List<String>>> = viewModel.getBookMarkListForVitals()
        data.observe(
            viewLifecycleOwner
        ) { listResource: Resource2<List<String>?>? ->
            if (listResource != null) {
                when (listResource.status) {
                    // A non-empty server list replaces bookmarkedMetrics and is sorted into
                    // natural String order before re-ordering rows; an empty list leaves the
                    // earlier bookmarks in place. The cast needs the server list to be an
                    // ArrayList.
                    ResourceStatus.SUCCESS -> if (listResource.data != null && !listResource.data!!.isEmpty()) {
                        bookmarkedMetrics.clear()
                        bookmarkedMetrics = listResource.data as ArrayList<String>
                        bookmarkedMetrics.sort()
                        filterSummaryItems()
                    }
                    // On error the dialog is closed and the current rows keep their order.
                    ResourceStatus.ERROR -> {
                        healthTrendsActivity.dismissConnectingDialog()
                    }
                    ResourceStatus.LOADING -> {
                    }
                }
            }
        }
    }

    private fun observeSummaryData(userId: String, metrics: List<String>) {
        val data: LiveData<Resource2<List<SummaryItem>>> = viewModel.getTrendsSummaryData(
            userId,
            metrics,
            requireContext(),
            true
        )
        // Detaching the old source first means only the most recent request can update the list or
        // close the dialog.
        summaryLiveData?.removeObservers(viewLifecycleOwner)
        summaryLiveData = data
        data.observe(
            viewLifecycleOwner
        ) { summaryItemListResource: Resource2<List<SummaryItem>>? ->
            if (summaryItemListResource != null) {
                when (summaryItemListResource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (summaryItemListResource.data != null) {
                            val items: List<SummaryItem> = summaryItemListResource.data!!
                            // An empty result shows the no-data view; summaryItems keeps the
                            // previous list.
                            if (items.isEmpty()) {
                                showNoDataState()
                            } else {
                                showSummaryList()
                                summaryItems = items as ArrayList<SummaryItem>
                                filterSummaryItems()
                            }
                        }
                        // The connecting dialog is closed after every successful result, empty or
                        // not.
                        healthTrendsActivity.dismissConnectingDialog()
                        Logger.log("TrendsSummaryFragment", "end: ")
                        // A successful result can arrive while offline; the connectivity message
                        // is then shown after the list is updated.
                        if (!ConnectivityHelper.isConnected(requireContext())) {
                            ConnectivityHelper.showMessage(
                                healthTrendsActivity,
                                LocalizedStrings.instance().get("SERVER_CONNECTIVITY_ERROR")
                            )
                        }
                    }
                    ResourceStatus.ERROR -> {
                        // The server message, when present, is shown through the application
                        // context before the dialog closes.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (summaryItemListResource.message != null) {
                                ConnectivityHelper.showMessage(
                                    activity?.applicationContext!!,
                                    summaryItemListResource.message!!
                                )
                            }
                            healthTrendsActivity.dismissConnectingDialog()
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

    /**
     * The list and the no-data view are toggled together so exactly one of them is visible.
     */
    private fun showSummaryList() {
        binding.noData.container.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showNoDataState() {
        binding.noData.container.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.noData.text.text = LocalizedStrings.instance().get("NO_RECENT_DATA")
    }

    // Bookmarked metrics first, in bookmark order, followed by the rest
    private fun filterSummaryItems() {
        // Trace: bookmarks [a, b] and rows a, b, c. Pass "a" puts a into bookmarkItems and c into
        // nonBookmarkItems and skips b; pass "b" adds b. The adapter gets [a, b, c]. With
        // bookmarks but no rows the adapter gets an empty list.
        val items = ArrayList<SummaryItem>()
        val bookmarkItems = ArrayList<SummaryItem>()
        val nonBookmarkItems = ArrayList<SummaryItem>()

        if (!bookmarkedMetrics.isEmpty()) {
            if (summaryItems != null && !summaryItems!!.isEmpty()) {
                for (vitalData in summaryItems!!) {
                    // The flag is set on the shared SummaryItem objects, so the adapter sees each
                    // row's bookmark state from the items themselves.
                    vitalData.isBookmarked = bookmarkedMetrics.contains(vitalData.metricId)
                    items.add(vitalData)
                }
            }
            // A bookmarked row joins bookmarkItems only in the pass for its own id, non-bookmarked
            // rows join nonBookmarkItems during the first pass, and the contains checks keep a row
            // from being added twice; ids with no matching row add nothing.
            for (bookMarkedVitalName in bookmarkedMetrics) {
                if (!items.isEmpty()) {
                    for (vitalData in items) {
                        if ((bookMarkedVitalName == vitalData.metricId) && (vitalData.isBookmarked == true) && !bookmarkItems.contains(
                                vitalData
                            ) && !nonBookmarkItems.contains(vitalData)
                        ) {
                            bookmarkItems.add(vitalData)
                        } else if ((vitalData.isBookmarked == false) && !bookmarkItems.contains(
                                vitalData
                            ) && !nonBookmarkItems.contains(vitalData)
                        ) {
                            nonBookmarkItems.add(vitalData)
                        }
                    }
                }
            }
            var adapterItems: ArrayList<SummaryItem> = ArrayList()
            adapterItems.addAll(bookmarkItems)
            adapterItems.addAll(nonBookmarkItems)
            adapter.update(adapterItems, healthTrendsActivity.isTrackYourVitals())
        } else {
            // With no bookmarks every row is marked unbookmarked and passed in the order it
            // arrived.
            if (summaryItems != null && !summaryItems!!.isEmpty()) {
                for (vitalData in summaryItems!!) {
                    vitalData.isBookmarked = false
                }
            }
            adapter.update(summaryItems!!, healthTrendsActivity.isTrackYourVitals())
        }
    }

    /**
     * Wires the sync and edit buttons; the sync button's visibility is managed in onViewCreated
     * and observeAutoConnectDevices.
     */
    private fun setClickListeners() {
        binding.syncButton.setOnClickListener { view -> onSyncButtonClick(view) }
        binding.editButton.setOnClickListener { onEditClick() }
    }

    /**
     * Hands a new EditParameterFragment to the host's navigation with no arguments.
     */
    private fun openEditParameters() {
        navigation.openFragment(EditParameterFragment(), null)
    }

    /**
     * Static labels come from LocalizedStrings; the last-synced value is filled by refreshSummary.
     */
    private fun bindLabels() {
        binding.summaryTitle.text = (LocalizedStrings.instance().get("HEALTH_SUMMARY"))
        binding.pullDownHint.text = (LocalizedStrings.instance().get("PULL_DOWN_TO_REFRESH"))
        binding.editButton.text = (LocalizedStrings.instance().get("EDIT"))
        binding.lastSyncedLabel.text = (LocalizedStrings.instance().get("LAST_SYNCED"))
    }

    /**
     * Adds a bookmark on the server. On success with a returned string, the id goes to the front
     * of bookmarkedMetrics unless the string already contains it, and rows are reordered; it stays
     * first until observePinnedMetrics sorts the list again.
     */
    private fun bookmarkMetric(jsonString: String, metricId: String, vitalName: String) {
        healthTrendsActivity.showConnectingDialog()
        viewModel.addBookMark(jsonString).observe(viewLifecycleOwner) { bookmarkResource: Resource2<String>? ->
            if (bookmarkResource != null) {
                if (bookmarkResource.status == ResourceStatus.SUCCESS) {
                    val result: String? = bookmarkResource.data
                    if (result != null) {
                        if (bookmarkResource.data != null) {
                            // contains here is a substring test on the returned text, not a list
                            // lookup.
                            if (!result.contains(metricId)) {
                                bookmarkedMetrics.add(0, metricId)
                            }
                            filterSummaryItems()
                        }
                        // The dialog close, analytics event and toast happen only when the result
                        // has data; an ERROR status only closes the dialog.
                        healthTrendsActivity.dismissConnectingDialog()
                        AppContext.analytics?.trackEvent(
                            "Bookmarked",
                            "Track your vitals",
                            DiagnosticConfig.INSTANCE.getEntityName(vitalName)
                        )
                        Toast.makeText(
                            requireContext(),
                            LocalizedStrings.instance().get("BOOKMARK_ADDED"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (bookmarkResource.status == ResourceStatus.ERROR) {
                    healthTrendsActivity.dismissConnectingDialog()
                }
            }
        }
    }

    /**
     * Removes a bookmark on the server, mirroring bookmarkMetric: the id leaves the local list
     * only when the returned string no longer contains it, then rows are reordered.
     */
    private fun unbookmarkMetric(jsonString: String, metricId: String, vitalName: String) {
        healthTrendsActivity.showConnectingDialog()
        viewModel.removeBookMark(jsonString)
            .observe(viewLifecycleOwner) { bookmarkResource: Resource2<String>? ->
                if (bookmarkResource != null) {
                    if (bookmarkResource.status == ResourceStatus.SUCCESS) {
                        val result: String? = bookmarkResource.data
                        if (result != null) {
                            if (bookmarkResource.data != null) {
                                if (!result.contains(metricId)) {
                                    bookmarkedMetrics.remove(metricId)
                                }
                                filterSummaryItems()
                            }
                            healthTrendsActivity.dismissConnectingDialog()
                            AppContext.analytics?.trackEvent(
                                "Unbookmarked",
                                "Track your vitals",
                                DiagnosticConfig.INSTANCE.getEntityName(vitalName)
                            )
                            Toast.makeText(
                                requireContext(),
                                LocalizedStrings.instance().get("BOOKMARK_REMOVED"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else if (bookmarkResource.status == ResourceStatus.ERROR) {
                        healthTrendsActivity.dismissConnectingDialog()

                    }
                }
            }
    }

    /**
     * Hands the callback to the view model's auto-sync service and watches the returned status. It
     * observes with the fragment itself, not the view lifecycle, so updates keep arriving while
     * the fragment is alive even if its view is rebuilt.
     */
    private fun syncDeviceWithCallback(
        context: Context,
        healthDevice: HealthDevice,
        callback: SyncCallback

    ) {
        val listResource: LiveData<Resource2<Any?>> = viewModel.startAutoSyncService(context, healthDevice, callback)
        listResource.observe(this) {
            if (it != null) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {

                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The toast shows the resource's data as text, then the device ids go
                            // to Crashlytics and the connecting dialog is closed.
                            Toast.makeText(context, it.data.toString(), Toast.LENGTH_SHORT).show()
                            reportError(
                                Throwable(
                                    "Getting error in readDataFromDevice() class TrendsSummaryFragment deviceId:" +
                                            healthDevice.deviceId + " vendorId: " + healthDevice.vendorId + " "
                                )
                            )
                            healthTrendsActivity.dismissConnectingDialog()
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

    /**
     * Loads the user's linked devices, keeps those with autoConnect set to 1 and sets the sync
     * button from the result.
     */
    private fun observeAutoConnectDevices() {
        val deviceResourceLiveData: LiveData<Resource2<List<HealthDevice>>> =
            viewModel.getAllLinkedDevicesForUser(userId)
        deviceResourceLiveData.observe(viewLifecycleOwner) { listResource: Resource2<List<HealthDevice>>? ->
            if (listResource != null) {
                when (listResource.status) {
                    ResourceStatus.SUCCESS -> if (listResource.data != null) {
                        if (!listResource.data!!.isEmpty()) {
                            val connectedDevices: MutableList<HealthDevice> = ArrayList()
                            for (healthDevice in listResource.data!!) {
                                if (healthDevice.autoConnect == 1) {
                                    connectedDevices.add(healthDevice)
                                }
                            }
                            autoConnectDevices = connectedDevices
                            // Stored in the view model so connectAutoConnectDevices can read it
                            // later.
                            viewModel.linkedDevices = autoConnectDevices
                            Logger.log(logTag, "autoConnectDevices123.size: " + autoConnectDevices!!.size)
                            // Track-your-vitals keeps the button GONE; otherwise it is VISIBLE
                            // only when at least one auto-connect device exists, and INVISIBLE
                            // keeps its space when none does.
                            if (healthTrendsActivity.isTrackYourVitals()) {
                                binding.syncButton.visibility = View.GONE
                            } else if (!autoConnectDevices!!.isEmpty()) {
                                binding.syncButton.visibility = View.VISIBLE
                            } else {
                                binding.syncButton.visibility = View.INVISIBLE
                            }
                        } else {
                            // An empty device list from the server also leaves the button
                            // INVISIBLE.
                            binding.syncButton.visibility = View.INVISIBLE
                        }
                    }
                    ResourceStatus.ERROR -> healthTrendsActivity.dismissConnectingDialog()
                    ResourceStatus.LOADING -> {}
                }
            }
        }
    }

    private fun reportError(e: Throwable) {
        // Only the message is kept: the new Exception's stack trace points here, not to where the
        // Throwable was created.
        FirebaseCrashlytics.getInstance().recordException(Exception(e.message))
    }

    companion object
}
