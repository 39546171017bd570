/*
 * Drives a device-management screen with three lists (connected, saved and available) and the
 * connect, scan, sync, disconnect and forget flows behind them. The connect and scan flows check
 * Bluetooth-scan permission, then location permission, on the host ManageDevicesActivity. Each
 * flow calls a HealthDevicesViewModel method, observes the status-tagged result, and updates
 * adapters, dialogs and analytics for SUCCESS, ERROR or LOADING. Linked devices are split into
 * connected and saved by autoConnect == 1. After a link succeeds, refreshDeviceState queues the
 * device for sync. processDeviceQueue feeds queued devices into onDeviceMeasure, whose sync
 * completion either takes the next queued device or shows the completion dialog and leaves for the
 * summary screen.
 */
package com.hh.integration.devices.ui.managedevice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.devices.ui.ManageDevicesActivity.RetryState
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.device.JhhDeviceType
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.DataBindingBase
import unnamed.DeviceListAdapter
import unnamed.DeviceCallback
import unnamed.SyncCallback
import unnamed.DimenIds
import unnamed.HealthDevicesViewModel
import com.hh.healthhub.R
import unnamed.LinkedDevicesAdapter
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.SavedDevicesAdapter
import unnamed.SpacingItemDecoration2
import unnamed.SpacingItemDecoration
import unnamed.StringUtils
import unnamed.TextHelper
import unnamed.ToastUtils

/**
 * Implements the click interfaces of all three adapters plus View.OnClickListener, so each adapter
 * built in onCreateView takes this fragment as its listener, and scan views route through onClick.
 */
class ManageDeviceLinkedFragment(
    private val viewModel: HealthDevicesViewModel
) : Fragment(),
    LinkedDevicesAdapter.DeviceClickListener,
    DeviceListAdapter.PairedDeviceClickListener, View.OnClickListener,
    SavedDevicesAdapter.DeviceClickListener {

    /**
     * Assigned in onCreateView. Every method that touches views assumes that has already run,
     * because reading a lateinit before assignment throws.
     */
    private lateinit var binding : DataBindingBase

    private lateinit var linkedAdapter: LinkedDevicesAdapter

    private fun setupDefaults() {
    }

    private fun setupLabels() {
    }

    /**
     * Replaces linkedAdapter's list only for a non-empty SUCCESS result, so a null or empty result
     * keeps what was shown before. ERROR shows the message as a toast launched on the main
     * dispatcher.
     */
    private fun observePairedDevices(userId: String) {
        viewModel.getPairedDevicesForUser(userId).observe(viewLifecycleOwner, Observer {
            it?.let { ps ->
                when (ps.status) {
                    ResourceStatus.SUCCESS -> {
                        ps.data?.let { resultList ->
                            if (resultList.isNotEmpty()) {
                                linkedAdapter.replaceDevices(resultList)
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            ToastUtils.showToast(context, ps.message)
                        }
                    }
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }
                }
            }
        })
    }

    override fun onDeviceSync(healthDevice: HealthDevice) {}

    /**
     * Function object for a read result; a null result is ignored. ERROR toasts the message and
     * dismisses the host's loading dialog, but only while the fragment is still added, since
     * requireManageActivity casts an activity that a detached fragment no longer has.
     */
    class ReadDataCallback(
        private val context: Context,
        private val fragment: ManageDeviceLinkedFragment) : (Resource2<*>?) -> kotlin.Unit{
        override fun invoke(result: Resource2<*>?) = handleReadResult(result)
        private fun handleReadResult(result: Resource2<*>?) {
            result?.let { ps ->
                when(ps.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = ps.data as Void?
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, ps.message, Toast.LENGTH_SHORT).show();
                            if (fragment.isAdded) fragment.requireManageActivity().dismissLoadingDialog();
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
     * Handles a connect result for the device it was built with, tagging analytics with label.
     * SUCCESS reloads the linked lists through refreshDeviceState, which may queue the device for
     * sync, and hides the sync progress. ERROR records a Crashlytics exception and also hides the
     * progress.
     */
    class ConnectDeviceCallback(
        private val label: String,
        private val fragment: ManageDeviceLinkedFragment,
        private val device: HealthDevice
    ) : (Resource2<HealthDevice>?) -> kotlin.Unit {
        override fun invoke(result: Resource2<HealthDevice>?) = handleConnectResult(result)
        private fun handleConnectResult(result: Resource2<HealthDevice>?) {
            result?.let { ps ->
                when (ps.status) {
                    ResourceStatus.SUCCESS -> {
                        AppContext.analytics?.logEvent("Device Connected", "Manage devices", label)
                        // refreshDeviceState only starts an observation, so dismissSyncProgress on
                        // the next line runs before the reloaded lists arrive.
                        fragment.refreshDeviceState(device)
                        fragment.requireManageActivity().dismissSyncProgress()
                    }

                    ResourceStatus.ERROR -> {
                        AppContext.analytics?.logEvent("Device Connect error", "Manage devices", label)
                        fragment.reportConnectError(
                            Throwable("Connection to Band failed onSavedConnectDeviceClicked()")
                        )
                        fragment.requireManageActivity().dismissSyncProgress()
                    }
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }
                }
            }
        }
    }

    private lateinit var manageDeviceConnectedAdapter: LinkedDevicesAdapter
    private lateinit var manageDeviceAvailableAdapter: DeviceListAdapter
    private lateinit var manageDeviceSavedAdapter: SavedDevicesAdapter


    /**
     * Last device acted on, set by onDeviceClick, onItemAction and onDeviceMeasure.
     * requireHealthDevice throws if it is called before any of them has run.
     */
    private lateinit var healthDevice: HealthDevice
    private val logTag = "ManageDeviceLinkedFragment"
    /**
     * Devices waiting for data sync. queueDevicesToSyncData fills it with vendor-1 devices only
     * and processDeviceQueue drains it. onSyncComplete checks it to choose between the next device
     * and the completion dialog.
     */
    private var queueHealthDevice: Queue<HealthDevice> = LinkedList()

    fun requireHealthDevice(): HealthDevice {
        return healthDevice
    }

    fun getUserId(): String {
        // The !! throws a NullPointerException when no account is set, so every flow that needs a
        // user id assumes a signed-in account.
        return AppContext.account!!.getUserId()
    }

    fun requireManageActivity(): ManageDevicesActivity {
        // Unchecked cast: it throws when the fragment is detached (activity is null) or hosted by
        // any other activity. That is why the deferred ERROR branches test isAdded before calling
        // it.
        return activity as ManageDevicesActivity
    }

    fun getDeviceQueue(): Queue<HealthDevice> {
        return queueHealthDevice
    }

    /**
     * Returns the constant 1, so the attempt check in startScan always passes.
     */
    fun getMaxScanAttempts(): Int {
        return 1
    }

    fun initLayout() {
    }

    private fun syncDeviceData(context: Context, device: HealthDevice, syncListener: SyncCallback) {
        // The observer ignores what it receives; the progress and outcome of the sync reach the
        // caller only through syncListener.
        viewModel.startAutoSyncService(context, device, syncListener).observe(this) { }
    }

    /**
     * Connect handler for an item in the available list. Any vendorId other than 1 gets the
     * vendor-2 label, so vendorId 3 is tracked under the vendor-2 name. Only vendors 1 and 2 reach
     * a connect path: vendor 1 links through the view model, and vendor 2 opens the host's bottom
     * sheet.
     */
    override fun onDeviceClick(device: HealthDevice) {
        healthDevice = device
        val provider = if (device.vendorId == 1) "Hannstar" else "VELNOVEL"
        // The menu-click event is tracked only for vendorId 1 or 2; both branches send the same
        // event with the computed label.
        if (device.vendorId == 1) {
            AppContext.analytics?.track("Connect click on available Menu", "Manage devices", provider)
        } else if (device.vendorId == 2) {
            AppContext.analytics?.track("Connect click on available Menu", "Manage devices", provider)
        }
        AppContext.analytics?.track("Device Connect Attempt", "Manage devices", provider)
        // Bluetooth-scan permission is checked first, then location. A missing one logs a connect
        // error and shows a retry state with an OK button and the matching message.
        if (requireManageActivity().hasBluetoothScanPermission()) {
            if (requireManageActivity().hasLocationPermission()) {
                if (device.vendorId == 1) {
                    // Vendor-1 linking needs network access. Without it, only a connectivity toast
                    // appears and no progress dialog is opened.
                    if (ConnectivityHelper.isInternetAvailable(requireManageActivity())) {
                        requireManageActivity().showSyncProgressDialog(LocalizedStrings.getInstance().getString("CONNECTING_DEVICE_PLEASE_WAIT"),View.VISIBLE)
                        // Progress is pushed as plain step values: 0 here, 2 on success, and 4
                        // once refreshDeviceState receives the lists.
                        // ManageDevicesActivity.updateSyncProgress interprets them.
                        requireManageActivity().updateSyncProgress(0)
                        val userId = getUserId()
                        viewModel.addDeviceToJhhId(userId, device).observe(this) { result ->
                            if (result != null) {
                                when (result.status) {
                                    ResourceStatus.SUCCESS -> {
                                        requireManageActivity().updateSyncProgress(2)
                                        AppContext.analytics?.track("Device Connected", "Manage devices", "Hannstar")
                                        val linkedDevice = result.data
                                        if (linkedDevice != null) {
                                            // Snapshots of the available and saved lists decide
                                            // which of the three outcomes below runs.
                                            val availableDevices = manageDeviceAvailableAdapter.getDevices()
                                            val savedDevices = manageDeviceSavedAdapter.getDevices()
                                            // There are three outcomes. With available devices,
                                            // the linked one is removed from that list and
                                            // refreshDeviceState reloads and queues it. With no
                                            // available devices but some saved ones, the device
                                            // goes straight to onDeviceMeasure. With neither, the
                                            // available-connect retry state appears.
                                            if (result.data != null && !availableDevices.isEmpty()) {
                                                // The same list object goes to removeDeviceFromList
                                                // and then to replaceDevices, so the adapter shows
                                                // whatever that call leaves in it.
                                                viewModel.removeDeviceFromList(result.data!!, availableDevices)
                                                manageDeviceAvailableAdapter.replaceDevices(availableDevices)
                                                refreshDeviceState(device)
                                            } else {
                                                if (!savedDevices.isEmpty()) {
                                                    requireManageActivity().dismissSyncProgress()
                                                    // Skips refreshDeviceState, so the device goes
                                                    // straight to sync without passing through the
                                                    // queue.
                                                    this.onDeviceMeasure(healthDevice)
                                                } else {
                                                    requireManageActivity().dismissSyncProgress()
                                                    requireManageActivity().showRetryState(
                                                        RetryState.AVAILABLE_CONNECTED_DEVICE_FAILED,
                                                        LocalizedStrings.getInstance().getString("RETRY"),
                                                        LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    ResourceStatus.ERROR -> {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // launch posts to the main dispatcher, so the fragment
                                            // may have detached by the time this runs. isAdded
                                            // guards the cast inside requireManageActivity.
                                            if (isAdded) requireManageActivity().dismissSyncProgress()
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
                    } else {
                        ConnectivityHelper.showToast(requireManageActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                    }
                } else if (device.vendorId == 2) {
                    // Vendor 2 skips the internet check and linking here; the host's bottom sheet
                    // takes over.
                    requireManageActivity().showBottomSheet(device)
                }
            } else {
                logConnectError(provider)
                requireManageActivity().showRetryState(RetryState.UNKNOWN, LocalizedStrings.getInstance().getString("OK"), LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_LOCATION_TO_SCAN"))
            }
        } else {
            logConnectError(provider)
            requireManageActivity().showRetryState(RetryState.UNKNOWN, LocalizedStrings.getInstance().getString("OK"), LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SCAN"))
        }

    }

    /**
     * Shows the host's permission dialog. After 3000 ms, if the fragment is still added, it leaves
     * for the summary screen. Handler() binds to the calling thread's Looper, so this must run on
     * a Looper thread; onSyncComplete reaches it through runOnUiThread.
     */
    fun displaySyncCompleteDialog() {
        Logger.log("VELNOVEL", "$logTag displaySyncCompleteDialog")
        reportConnectError(Throwable("Connection to Band is success displaySyncCompleteDialog()"))
        requireManageActivity().showPermissionDialog()
        val handler = Handler()
        val t = this
        handler.postDelayed({
            if (t.isAdded) t.startSummaryScreen(t)
        }, 3000L)
    }

    /**
     * finish() only marks the activity as finishing, so requireActivity() still returns it for
     * startActivity below. setPackage limits the implicit intent to activities of this app.
     */
    private fun startSummaryScreen(t: ManageDeviceLinkedFragment) {
        Logger.log("VELNOVEL", t.logTag + " displaySyncCompleteDialog start summary screen")
        t.requireManageActivity().dismissPermissionDialog()
        t.requireActivity().finish()
        val intent = Intent()
        intent.setAction("com.hh.trends.ui.landing")
        intent.setPackage(t.requireContext().getPackageName())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        t.requireActivity().startActivity(intent)
    }

    /**
     * Connect handler for a saved device. Unlike onDeviceClick, every vendorId goes through the
     * internet check and connectSavedDevice. Each failed check tracks a connect error before
     * showing its message.
     */
    override fun onItemAction(deviceStateful: HealthDevice) {
        healthDevice = deviceStateful
        val provider = if (deviceStateful.vendorId == 1) "Hannstar" else "VELNOVEL"
        AppContext.analytics?.track("Connect click on saved Menu", "Manage devices", provider)
        AppContext.analytics?.track("Device Connect Attempt", "Manage devices", provider)
        if (requireManageActivity().hasBluetoothScanPermission()) {
            if (requireManageActivity().hasLocationPermission()) {
                if (ConnectivityHelper.isInternetAvailable(requireManageActivity())) {
                    requireManageActivity().showSyncProgressDialog(
                        LocalizedStrings.getInstance()
                            .getString("CONNECTING_DEVICE_PLEASE_WAIT"),View.VISIBLE
                    )
                    // Starts at step 3, whereas the available-list flow starts at 0.
                    requireManageActivity().updateSyncProgress(3)
                    viewModel.connectSavedDevice(deviceStateful)
                        .observe(this) { result ->
                            if (result != null) {
                                when (result.status) {
                                    ResourceStatus.SUCCESS -> {
                                        requireManageActivity().updateSyncProgress(2)
                                        AppContext.analytics?.track("Device Connected", "Manage devices", provider)
                                    }

                                    ResourceStatus.ERROR -> {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            if (isAdded) requireManageActivity().dismissSyncProgress()
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }
                } else {
                    AppContext.analytics?.track("Device Connect error", "Manage devices", provider)
                    ConnectivityHelper.showToast(requireManageActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                }
            } else {
                AppContext.analytics?.track("Device Connect error", "Manage devices", provider)

                requireManageActivity().showRetryState(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_LOCATION_TO_SCAN")
                )
            }
        } else {
            AppContext.analytics?.track("Device Connect error", "Manage devices", provider)

            requireManageActivity().showRetryState(
                RetryState.UNKNOWN,
                LocalizedStrings.getInstance().getString("OK"),
                LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SCAN")
            )
        }

    }


    /**
     * Scans for both vendors at once through viewModel.enqueueDevices. Any returned devices go,
     * with the current saved and connected lists, to viewModel.excludeSavedAndConnected, and its
     * result becomes the available list. Both the success and error callbacks dismiss the loading
     * dialog at their end.
     */
    fun startScan() {
        if (requireManageActivity().hasBluetoothScanPermission()) {
            if (requireManageActivity().hasLocationPermission()) {
                if (getMaxScanAttempts() > 0) {
                    requireManageActivity().showLoadingDialog()
                    val mutableList = mutableListOf<HealthDevice>()
                    // one placeholder device per vendor to scan for
                    val fitnessDevice = HealthDevice("", "", 1, "", "", JhhDeviceType.FITNESS_BAND, -1, "", false, false)
                    val medicalDevice = HealthDevice("", "", 2, "", "", JhhDeviceType.MEDICAL, -1, "", false, false)
                    mutableList.add(fitnessDevice)
                    mutableList.add(medicalDevice)
                    viewModel.enqueueDevices(mutableList, object : DeviceCallback {
                        override fun onSuccess(devices: List<HealthDevice>) {
                            // A non-empty scan can still leave nothing after filtering. That case
                            // and an empty scan both end in the same scan-failed retry state.
                            if (devices.isNotEmpty()) {
                                val savedDevices = manageDeviceSavedAdapter.getDevices()
                                val connectedDevices = manageDeviceConnectedAdapter.getDevices()
                                val availableDevices =
                                    viewModel.excludeSavedAndConnected(devices, savedDevices, connectedDevices)
                                if (availableDevices.isEmpty()) {
                                    requireManageActivity().showRetryState(
                                        RetryState.ON_SCAN_FAILED,
                                        LocalizedStrings.getInstance().getString("RETRY"),
                                        LocalizedStrings.getInstance().getString("MESSAGE_NO_DEVICE_FOUND_MAKE_SURE_DEVICE_CLOSE_TO_PHONE")
                                    )
                                }
                                // Runs even when the filtered list is empty, so entries from an
                                // earlier scan are cleared before updateAvailableVisibility picks
                                // the empty-state text.
                                manageDeviceAvailableAdapter.replaceDevices(availableDevices.toMutableList())
                                updateAvailableVisibility()
                            } else {
                                updateAvailableVisibility()
                                requireManageActivity().showRetryState(
                                    RetryState.ON_SCAN_FAILED,
                                    LocalizedStrings.getInstance().getString("RETRY"),
                                    LocalizedStrings.getInstance().getString("MESSAGE_NO_DEVICE_FOUND_MAKE_SURE_DEVICE_CLOSE_TO_PHONE")
                                )
                            }
                            requireManageActivity().dismissLoadingDialog()
                        }

                        override fun onError(message: String) {
                            requireManageActivity().dismissLoadingDialog()
                            requireManageActivity().showRetryState(
                                RetryState.ON_SCAN_FAILED,
                                LocalizedStrings.getInstance().getString("RETRY"),
                                LocalizedStrings.getInstance().getString("MESSAGE_NO_DEVICE_FOUND_MAKE_SURE_DEVICE_CLOSE_TO_PHONE")
                            )
                        }
                    })
                }
            } else {
                requireManageActivity().showRetryState(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_LOCATION_TO_SCAN")
                )
            }
        } else {
            requireManageActivity().showRetryState(
                RetryState.UNKNOWN,
                LocalizedStrings.getInstance().getString("OK"),
                LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SCAN")
            )
        }
    }

    /**
     * Starts data sync for a linked device, or refuses with a toast while
     * viewModel.isSyncInProgress() is true. Vendor 1 syncs through syncDeviceData, with progress
     * driven by SyncCallback. Vendor 2 hands the device to the host's launcher, connecting it
     * first through viewModel.connectDevice when the host reports no connection. Other vendorIds
     * do nothing after the permission checks.
     */
    override fun onDeviceMeasure(deviceStateful: HealthDevice) {
        healthDevice = deviceStateful
        val provider = if (deviceStateful.vendorId == 1) "Hannstar" else "VELNOVEL"
        if (viewModel.isSyncInProgress()) {
            Toast.makeText(
                context,
                LocalizedStrings.getInstance().getString("SYNC_IN_PROGRESS_WAIT"),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AppContext.analytics?.track("Device Connect Attempt", "Manage devices", provider)
            if (requireManageActivity().hasBluetoothScanPermission()) {
                if (requireManageActivity().hasLocationPermission()) {
                    if (deviceStateful.vendorId == 1) {
                        // This connected event is tracked before the sync starts, not when a
                        // result arrives.
                        AppContext.analytics?.track("Device Connected", "Manage devices", "Hannstar")
                        requireManageActivity().showConnectProgress()
                        requireManageActivity().updateConnectProgress(0)
                        syncDeviceData(requireContext(), deviceStateful, object : SyncCallback {
                            override fun onMessage(message: String) {
                                // Empty messages are skipped, and only whole-number text moves the
                                // progress. For example, "3" gives updateConnectProgress(3), while
                                // "abc" fails toInt, becomes -1 and is dropped. A literal "-1" is
                                // also dropped, because it equals the sentinel.
                                if (message.length > 0) {
                                    Logger.log(logTag, "message: $message")
                                    // progress arrives as a numeric string
                                    val index = try {
                                        message.toInt()
                                    } catch (e: Exception) {
                                        -1
                                    }
                                    if (index != -1) {
                                        // runOnUiThread moves the update to the main thread
                                        // whatever thread calls back. activity?. drops the update
                                        // when the fragment is detached.
                                        activity?.runOnUiThread {
                                            updateConnectProgressOn(
                                                this@ManageDeviceLinkedFragment,
                                                index
                                            )
                                        }
                                        return
                                    }
                                    return
                                }

                            }

                            // After the error is logged and the retry state is posted, the rest of
                            // the queue is still processed, so one failed device does not stop
                            // later queued ones from being started.
                            override fun onError(ex: Throwable) {
                                logSyncError("Hannstar")
                                reportConnectError(ex)
                                activity?.runOnUiThread {
                                    showRetryAfterSyncError(this@ManageDeviceLinkedFragment)
                                }
                                processDeviceQueue()
                            }

                            override fun onStart() {
                                AppContext.analytics?.track("Device Sync", "Manage devices", "Hannstar")
                            }

                            // Completion goes through onSyncComplete on the main thread, which
                            // picks between the next queued device and the completion dialog.
                            override fun onComplete() {
                                activity?.runOnUiThread {
                                    onSyncComplete(this@ManageDeviceLinkedFragment)
                                }
                            }

                        })
                    } else if (deviceStateful.vendorId == 2) {
                        Logger.log("VELNOVEL", "Connect VELNOVEL")
                        // When the host already reports a connection, the launcher starts at once
                        // and no loading dialog is shown.
                        if (requireManageActivity().isDeviceConnected()) {
                            AppContext.analytics?.track("Device Connected", "Manage devices", "VELNOVEL")
                            requireManageActivity()
                                .connectWithLauncher(deviceStateful, requireManageActivity().getVelnovelLauncher())
                        } else {
                            requireManageActivity().showLoadingDialog()
                            // After connectDevice returns a non-empty list, the host's connection
                            // state is checked again. Only a connected state starts the launcher;
                            // otherwise the not-connected toast appears. The loading dialog is
                            // dismissed after either branch.
                            viewModel.connectDevice(deviceStateful, object : DeviceCallback {
                                override fun onSuccess(devices: List<HealthDevice>) {
                                    if (devices.isNotEmpty()) {
                                        if (requireManageActivity().isDeviceConnected()) {
                                            AppContext.analytics?.track("Device Connected", "Manage devices", "VELNOVEL")
                                            requireManageActivity()
                                                .connectWithLauncher(
                                                    deviceStateful,
                                                    requireManageActivity().getVelnovelLauncher()
                                                )
                                        } else {
                                            logConnectError("VELNOVEL")
                                            ConnectivityHelper.showToast(
                                                requireContext(),
                                                LocalizedStrings.getInstance()
                                                    .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                                            )
                                        }
                                    } else {
                                        logConnectError("VELNOVEL")
                                        ConnectivityHelper.showToast(
                                            requireContext(),
                                            LocalizedStrings.getInstance()
                                                .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                                        )
                                    }
                                    requireManageActivity().dismissLoadingDialog()
                                }

                                override fun onError(message: String) {
                                    requireManageActivity().dismissLoadingDialog()
                                    logConnectError("VELNOVEL")
                                    ConnectivityHelper.showToast(
                                        requireContext(),
                                        LocalizedStrings.getInstance()
                                            .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                                    )
                                }
                            })
                        }
                    }
                } else {
                    logConnectError(provider)
                    requireManageActivity().showRetryState(
                        RetryState.UNKNOWN,
                        LocalizedStrings.getInstance().getString("OK"),
                        LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_LOCATION_TO_SCAN")
                    )
                }
            } else {
                logConnectError(provider)
                requireManageActivity().showRetryState(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SCAN")
                )
            }
        }
    }

    /**
     * Takes the fragment explicitly because it is invoked from inside the SyncCallback object. It
     * hides the connect progress before showing the connected-device retry state.
     */
    private fun showRetryAfterSyncError(t: ManageDeviceLinkedFragment) {
        t.requireManageActivity().dismissConnectProgress()
        t.requireManageActivity().showRetryState(
            RetryState.CONNECTED_DEVICE_FAILED,
            LocalizedStrings.getInstance().getString("RETRY"),
            LocalizedStrings.getInstance().getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
        )
    }

    /**
     * Pushes the final progress step 6 and hides the connect progress. Then it either continues
     * with the queue or, when the queue is empty, shows the completion dialog that leads to the
     * summary screen.
     */
    private fun onSyncComplete(t: ManageDeviceLinkedFragment) {
        t.requireManageActivity().updateConnectProgress(6)
        t.requireManageActivity().dismissConnectProgress()
        if (!t.getDeviceQueue().isEmpty()) {
            t.processDeviceQueue()
        } else {
            t.displaySyncCompleteDialog()
        }
    }

    private fun updateConnectProgressOn(t: ManageDeviceLinkedFragment, index: Int) {
        t.requireManageActivity().updateConnectProgress(index)
    }

    /**
     * An item tap only opens the host's options for that device; this fragment does nothing else
     * on it.
     */
    override fun onItemClick(deviceStateful: HealthDevice) {
        requireManageActivity().showDeviceOptions(deviceStateful)
    }

    /**
     * Both analytics helpers send a fixed event name under the "Manage devices" category, with the
     * vendor label the caller derived from vendorId.
     */
    fun logConnectError(label: String) {
        AppContext.analytics?.track("Device Connect error", "Manage devices", label)
    }

    fun logSyncError(label: String) {
        AppContext.analytics?.track("Device Sync Error", "Manage devices", label)
    }

    /**
     * Exactly one of the list and its empty-state text is shown.
     */
    private fun updateAvailableVisibility() {
        if (manageDeviceAvailableAdapter.getItemCount() == 0) {
            binding.availableRecycler.setVisibility(View.GONE)
            binding.noAvailableDevicesText.setVisibility(View.VISIBLE)
            return
        }
        binding.availableRecycler.setVisibility(View.VISIBLE)
        binding.noAvailableDevicesText.setVisibility(View.GONE)
    }

    /**
     * Records a new Exception carrying only the message, so the original throwable's type, stack
     * trace and cause are not sent. A null message yields an Exception with no message.
     */
    fun reportConnectError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Exception(throwable.message))
    }

    private fun reportSaveError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Exception(throwable.message))
    }

    /**
     * Replaces the connected adapter's list, then shows either the list or its empty text. The
     * choice follows the adapter's count after replaceDevices, not the size of the argument.
     */
    private fun setConnectedDevices(device: List<HealthDevice>) {
        manageDeviceConnectedAdapter.replaceDevices(device)
        if (manageDeviceConnectedAdapter.getItemCount() == 0) {
            binding.connectedRecycler.setVisibility(View.GONE)
            binding.noConnectedDevicesText.setVisibility(View.VISIBLE)
            return
        }
        binding.connectedRecycler.setVisibility(View.VISIBLE)
        binding.noConnectedDevicesText.setVisibility(View.GONE)
    }

    /**
     * Same pattern as setConnectedDevices, but for saved devices and through updateDevices rather
     * than replaceDevices.
     */
    private fun setSavedDevices(linkedDevices: List<HealthDevice>) {
        manageDeviceSavedAdapter.updateDevices(linkedDevices)
        if (manageDeviceSavedAdapter.getItemCount() == 0) {
            binding.savedRecycler.setVisibility(View.GONE)
            binding.noSavedDevicesText.setVisibility(View.VISIBLE)
            return
        }
        binding.savedRecycler.setVisibility(View.VISIBLE)
        binding.noSavedDevicesText.setVisibility(View.GONE)
    }

    /**
     * Resets the queue to the vendor-1 devices in devices, then drains it. For example, [vendor-1
     * A, vendor-2 B] queues only A and calls onDeviceMeasure(A). An empty argument leaves the
     * queue uncleared, and the drain still runs on whatever it holds.
     */
    private fun queueDevicesToSyncData(devices: List<HealthDevice>) {
        if (!devices.isEmpty()) {
            queueHealthDevice.clear()
            for (healthDevice in devices) {
                Logger.log("VELNOVEL", "Managedevicelinkedfrag queueDevicesToSyncData  vendorId=" + healthDevice.vendorId)
                if (healthDevice.vendorId == 1) {
                    queueHealthDevice.add(healthDevice)
                }
            }
        }
        processDeviceQueue()
    }

    /**
     * Removes and measures every queued device in one pass, without waiting for any sync to
     * finish. A device taken while viewModel.isSyncInProgress() is true only gets the wait toast
     * and is not queued again.
     */
    private fun processDeviceQueue() {
        while (!queueHealthDevice.isEmpty()) {
            onDeviceMeasure(queueHealthDevice.remove())
        }
    }

    /**
     * The item's sync action opens the host's settings dialog for that device rather than starting
     * a sync here.
     */
    override fun onItemSync(deviceStateful: HealthDevice) {
        requireManageActivity().showSettingsDialog(deviceStateful)
    }

    /**
     * The scan button, scan icon and scan layout all start a scan. The header action icon also has
     * this listener but matches none of these ids, so its clicks do nothing. A null view gives a
     * null id and is ignored.
     */
    override fun onClick(view: View?) {
        val id = view?.getId()
        val isScanClick = (id != null && id == binding.scanButton.getId()) || (id != null && id == binding.scanIcon.getId())
        if (isScanClick || (id != null && id == binding.scanLayout.getId())) {
            startScan()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The generic inflate result is cast to DataBindingBase, and every later binding access
        // relies on that type.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_device_linked,
            container,
            false
        ) as DataBindingBase
        // Label setup needs binding, so it must follow the inflate. It also hides the available
        // list until a scan or a load calls updateAvailableVisibility.
        setLabelTexts()
        initLayout()
        // Each adapter starts empty with this fragment as listener. All three must exist before
        // onViewCreated triggers loadDevices, whose results they receive.
        manageDeviceConnectedAdapter = LinkedDevicesAdapter(arrayListOf(), this)
        // Orientation 1 is LinearLayoutManager.VERTICAL; all three lists share this vertical
        // layout and the same 10dp item spacing.
        binding.connectedRecycler.setLayoutManager(LinearLayoutManager(getActivity(), 1, false))
        binding.connectedRecycler.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt()
            )
        )
        binding.connectedRecycler.setAdapter(manageDeviceConnectedAdapter)
        manageDeviceAvailableAdapter = DeviceListAdapter(arrayListOf(), this)
        binding.availableRecycler.setLayoutManager(LinearLayoutManager(getActivity(), 1, false))
        binding.availableRecycler.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt()
            )
        )
        binding.availableRecycler.setAdapter(manageDeviceAvailableAdapter)
        manageDeviceSavedAdapter = SavedDevicesAdapter(arrayListOf(), this)
        binding.savedRecycler.setLayoutManager(LinearLayoutManager(getActivity(), 1, false))
        binding.savedRecycler.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt()
            )
        )
        binding.savedRecycler.setAdapter(manageDeviceSavedAdapter)
        // Four views share this fragment as click listener, and onClick tells them apart by id.
        binding.header.actionIcon.setOnClickListener(this)
        binding.scanButton.setOnClickListener(this)
        binding.scanIcon.setOnClickListener(this)
        binding.scanLayout.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Devices load only for a non-empty user id. The loading dialog shown here is left for
        // loadDevices to dismiss.
        if (TextHelper.isNotEmpty(getUserId())) {
            requireManageActivity().showLoadingDialog()
            loadDevices()
        }
    }

    fun setLabelTexts() {
        binding.availableTitle.setVisibility(View.VISIBLE)
        binding.availableRecycler.setVisibility(View.GONE)
        binding.header.actionIcon.setVisibility(View.GONE)
        binding.connectedTitle.setText(LocalizedStrings.getInstance().getString("CONNECTED"))
        binding.noConnectedDevicesText.setText(
            LocalizedStrings.getInstance().getString("NO_DEVICES_CONNECTED")
        )
        binding.savedTitle.setText(LocalizedStrings.getInstance().getString("SAVED"))
        binding.noSavedDevicesText.setText(LocalizedStrings.getInstance().getString("NO_DEVICES_SAVED"))
        binding.availableTitle.setText(LocalizedStrings.getInstance().getString("AVAILABLE"))
        binding.scanButton.setText(LocalizedStrings.getInstance().getString("SCAN"))
        binding.noAvailableDevicesText.setText(
            LocalizedStrings.getInstance().getString("NO_DEVICES_AVAILABLE")
        )
    }

    /**
     * Rebuilds the connected and saved lists from the user's linked devices: autoConnect == 1
     * means connected, and any other value means saved. For example, autoConnect values 1, 0, 1
     * give two connected devices and one saved. The available list is not reloaded; only its
     * visibility is refreshed.
     */
    fun loadDevices() {
        viewModel.getLinkedDevicesForUser(getUserId()).observe(
            viewLifecycleOwner
        ) { result ->
            if (result != null) {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        if (result.data != null) {
                            val devices = result.data
                            if (devices == null || devices.isEmpty()) {
                                setConnectedDevices(arrayListOf())
                                setSavedDevices(arrayListOf())
                                updateAvailableVisibility()
                                requireManageActivity().dismissLoadingDialog()
                            } else {
                                val connectedDevices = arrayListOf<HealthDevice>()
                                val savedDevices = arrayListOf<HealthDevice>()
                                for (linkedDevice in devices) {
                                    if (linkedDevice.autoConnect == 1) {
                                        connectedDevices.add(linkedDevice)
                                    } else {
                                        savedDevices.add(linkedDevice)
                                    }
                                }
                                if (!connectedDevices.isEmpty()) {
                                    setConnectedDevices(connectedDevices)
                                } else {
                                    binding.connectedRecycler.setVisibility(View.GONE)
                                    binding.noConnectedDevicesText.setVisibility(View.VISIBLE)
                                }
                                setSavedDevices(savedDevices)
                                updateAvailableVisibility()
                                requireManageActivity().dismissLoadingDialog()
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        requireManageActivity().dismissLoadingDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * On success, both linked lists are cleared at once and then rebuilt by loadDevices under a
     * new loading dialog. The removed device therefore disappears before the reload arrives.
     */
    private fun removeDevice(userId: String, healthDevice: HealthDevice) {
        viewModel.removeDevice(userId, healthDevice).observe(
            this
        ) { result ->
            if (result != null) {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        manageDeviceConnectedAdapter.replaceDevices(arrayListOf())
                        manageDeviceSavedAdapter.updateDevices(arrayListOf())
                        requireManageActivity().dismissSyncProgress()
                        ConnectivityHelper.showToast(
                            requireManageActivity(),
                            LocalizedStrings.getInstance().getString("SUCCESS_DEVICE_REMOVED")
                        )
                        requireManageActivity().showLoadingDialog()
                        loadDevices()
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (isAdded) requireManageActivity().dismissSyncProgress()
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

    /**
     * Links a device through addDeviceToJhhId without its own permission or internet checks. On
     * success it drops the device from the available list, shows a toast, and calls
     * refreshDeviceState, which queues the device for sync only if it is vendor 1. The !! on
     * applicationContext throws if the fragment is detached when SUCCESS arrives.
     */
    fun linkVelnovelDevice(device: HealthDevice) {
        viewModel.addDeviceToJhhId(
            getUserId(),
            device
        ).observe(this) { result ->
            if (result != null) {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        requireManageActivity().updateSyncProgress(2)
                        AppContext.analytics?.track("Device Connected", "Manage devices", "VELNOVEL")
                        val linkedDevice = result.data
                        if (linkedDevice != null) {
                            val devicesToRemove = manageDeviceAvailableAdapter.getDevices()
                            if (result.data != null && !devicesToRemove.isEmpty()
                            ) {
                                viewModel.removeDeviceFromList(
                                    result.data!!, devicesToRemove
                                )
                                manageDeviceAvailableAdapter.replaceDevices(devicesToRemove)
                            }
                            ConnectivityHelper.showToast(
                                activity?.applicationContext!!,
                                LocalizedStrings.getInstance().getString("DEVICE_SUCCESSFULLY_LINKED")
                            )
                            refreshDeviceState(device)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (isAdded) requireManageActivity().dismissSyncProgress()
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

    fun forgetDevice(healthDevice: HealthDevice) {
        // The progress bar is hidden here, where connect flows show it.
        requireManageActivity().showSyncProgressDialog(LocalizedStrings.getInstance().getString("REMOVING_DEVICE_KINDLY_WAIT"),View.GONE)
        // Vendor 2 gets the vendor-2 label and every other vendorId the vendor-1 label, the
        // opposite default to the connect flows. So vendorId 3 is tracked as vendor 1 here but as
        // vendor 2 in onDeviceClick.
        val provider = if (healthDevice.vendorId == 2) "VELNOVEL" else "Hannstar"
        AppContext.analytics?.track("Clicks on forget", "Manage devices", provider)
        removeDevice(getUserId(), healthDevice)


    }

    /**
     * toMutableList copies the adapter lists, so nothing on screen changes until
     * viewModel.disconnectDevice reports SUCCESS.
     */
    fun disconnectDevice(deviceToUnlink: HealthDevice) {
        requireManageActivity().showLoadingDialog()
        val connectedDevices = manageDeviceConnectedAdapter.getDevices().toMutableList()
        val savedDevices = manageDeviceSavedAdapter.getDevices().toMutableList()
        val provider = if (deviceToUnlink.vendorId == 2) "VELNOVEL" else "Hannstar"
        AppContext.analytics?.track("Clicks on disconnect", "Manage devices", provider)
        unlinkDevice(
            deviceToUnlink,
            connectedDevices,
            savedDevices
        )
    }

    /**
     * The success branch displays the same list objects that were handed to
     * viewModel.disconnectDevice. Whatever that call leaves in them becomes the new connected and
     * saved lists.
     */
    private fun unlinkDevice(
        healthDevice: HealthDevice,
        connectedDevices: MutableList<HealthDevice>,
        savedDevices: MutableList<HealthDevice>
    ) {
        viewModel.disconnectDevice(healthDevice, connectedDevices, savedDevices).observe(
            this
        ) { result ->
            if (result != null) {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        setConnectedDevices(connectedDevices)
                        val provider = if (healthDevice.vendorId == 1) "Hannstar" else "VELNOVEL"
                        AppContext.analytics?.track("Device Saved", "Manage devices", provider)
                        setSavedDevices(savedDevices)
                        requireManageActivity().dismissLoadingDialog()
                        ConnectivityHelper.showToast(
                            requireManageActivity(),
                            LocalizedStrings.getInstance()
                                .getString("SUCCESS_DEVICE_DISCONNECTED")
                        )
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (isAdded) requireManageActivity().dismissLoadingDialog()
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


    /**
     * Runs after a successful link or connect. It reloads the linked devices and splits them by
     * autoConnect as loadDevices does. When at least one device is connected, the passed device is
     * queued for sync, and dropped unless it is vendor 1. With none connected, the progress closes
     * and no sync starts.
     */
    fun refreshDeviceState(device: HealthDevice) {
        viewModel.getLinkedDevicesForUser(getUserId()).observe(this) { result ->

            if (result != null) {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        if (result.data != null) {
                            requireManageActivity().updateSyncProgress(4)
                            val devices = result.data
                            if (devices != null && !devices.isEmpty()) {
                                val connectedDevices = arrayListOf<HealthDevice>()
                                val savedDevices = arrayListOf<HealthDevice>()
                                for (linkedDevice in devices) {
                                    if (linkedDevice.autoConnect == 1) {
                                        connectedDevices.add(linkedDevice)
                                    } else {
                                        savedDevices.add(linkedDevice)
                                    }
                                }
                                // The saved list is updated before the connected-list decision, so
                                // it is current in both branches.
                                setSavedDevices(savedDevices)
                                if (!connectedDevices.isEmpty()) {
                                    setConnectedDevices(connectedDevices)
                                    requireManageActivity().dismissSyncProgress()
                                    val devicesToSync = ArrayList<HealthDevice>()
                                    devicesToSync.add(device)
                                    // Queues only the device passed in, not every connected
                                    // device, so a refresh never restarts sync for the others.
                                    queueDevicesToSyncData(devicesToSync)
                                } else {
                                    binding.connectedRecycler.setVisibility(View.GONE)
                                    binding.noConnectedDevicesText.setVisibility(View.VISIBLE)
                                    requireManageActivity().dismissSyncProgress()
                                }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        requireManageActivity().dismissSyncProgress()
                    }
                    else -> {}
                }
            }
        }
    }
}
