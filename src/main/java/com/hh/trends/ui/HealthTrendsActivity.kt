/*
 * Hosts the trends screens in one fragment container and keeps `currentFragment`, which later
 * callbacks cast to `TrendsSummaryFragment` or `TrendsDetailsFragment` to act on. The sync path
 * runs in a chain: `requestBluetoothAndLocation`, then Bluetooth permissions, then
 * `checkLocationAndStart`, then `checkBluetoothAndProceed`, then `connectAutoConnectDevices`.
 * `onRequestPermissionsResult` and `enableBluetoothLauncher` resume that chain after each system
 * prompt. The measurement path runs from `onMeasurementStarted` through `startDeviceMeasurement`
 * to `velnovelLauncher`, and that result drives the progress and the summary refresh. Dialog
 * updates are posted through `mainHandler` so they run on the main thread.
 */
package com.hh.trends.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.hh.integration.data.base.HealthInvestigationSourceImpl
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.trackmyhealth.TrackMyHealthBaseActivity
import com.hh.trends.ui.addnewrecord.AddNewRecord2Fragment
import com.hh.trends.ui.addnewrecord.AddNewRecordFragment
import com.hh.trends.ui.details.ReadMoreInfoTextFragment
import com.hh.trends.ui.details.TrendsDetailsFragment
import com.hh.trends.ui.summary.TrendsSummaryFragment

import unnamed.AppGlobals
import unnamed.AppUtils2
import unnamed.AppLogger
import androidx.databinding.DataBindingUtil
import unnamed.TrendsActivityNavigation
import unnamed.VelnovelDeviceViewModel
import unnamed.DeviceCallback
import unnamed.ConnectivityHelper
import unnamed.ContainerDataBinding
import unnamed.DateRangeListener
import unnamed.DiagnosticConfig
import unnamed.DrawableRes
import unnamed.ErrorPopupDialog
import unnamed.GoalEditListener
import unnamed.DeviceHealthMeasurementDiskSource
import unnamed.HealthRepository
import unnamed.InfoLayoutIds
import unnamed.LocalizedStrings
import unnamed.MultiDeviceDialog
import unnamed.PermissionUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ProgressPopupDialog
import unnamed.RepositoryViewModelFactory
import unnamed.SetGoalBottomSheetDialog
import unnamed.StyleIds
import unnamed.SyncScheduler
import unnamed.ThemeIds
import unnamed.TrendsViewModel
import unnamed.TrendsWorkScheduler
import unnamed.ViewIds

/**
 * Serves both as the navigation target for its fragments and as the listener for the multi-device
 * dialog; every listener callback reads or writes the index fields below.
 */
class HealthTrendsActivity : TrackMyHealthBaseActivity(), TrendsActivityNavigation,
    MultiDeviceDialog.Listener {

    private lateinit var binding: ContainerDataBinding
    /**
     * Set to true when the launch intent merely contains the "Track_Your_Vitals" extra, whatever
     * its value; cleared only by the deep-link back path.
     */
    private var isTrackYourVitals = false
    /**
     * True only when the deep-link extra is present and its boolean value is true; it changes what
     * `onBackPressed` does.
     */
    private var isDeepLink = false
    /**
     * Assigned in `onCreate` by `setupSummaryFragment` before `onStart` reads it; any access
     * before `onCreate` would throw `UninitializedPropertyAccessException`.
     */
    private lateinit var currentFragment: Fragment

    private var retryDialog: ErrorPopupDialog? = null
    /**
     * Created in `onCreate` and shown only while `startDeviceMeasurement` waits for a connection.
     */
    private var connectingDialog: DateRangeListener? = null
    private var goalSettingsDialog: SetGoalBottomSheetDialog? = null
    /**
     * Rebuilt on each `showMultiDeviceDialog` call; while it is null, `showProgress` and
     * `scheduleMultiDeviceSelect` post nothing.
     */
    private var multiDeviceDialog: MultiDeviceDialog? = null
    private var progressDialog: ProgressPopupDialog? = null

    /**
     * Filled by `initViewModel` or replaced through `setViewModel`; callers of
     * `getDeviceConnector` cast it to `TrendsViewModel`, so another subtype would throw
     * `ClassCastException` there.
     */
    private var viewModel: VelnovelDeviceViewModel? = null
    private lateinit var viewModelFactory: RepositoryViewModelFactory
    private lateinit var healthRepository: HealthRepository
    private lateinit var healthDiskSource: DeviceHealthMeasurementDiskSource
    private var mainHandler: Handler? = null

    private var deepLinkExtraKey: String = "IS_DEEP_LINK"

    private val TAG = "HealthTrendsActivity"

    override fun getDeviceConnector(): VelnovelDeviceViewModel? {
        return viewModel
    }

    /**
     * Stays -1 until `onDeviceSyncStarted`; `updateDeviceSyncState` and the
     * `CONNECTED_DEVICE_FAILED` retry pass it along as is, so -1 is forwarded when no sync has
     * begun.
     */
    private var connectedDeviceIndex = -1

    /**
     * Stays -1 until `onMeasurementStarted` passes both permission checks; every branch of
     * `velnovelLauncher` that selects or shows progress uses this value.
     */
    private var measurementIndex = -1
    private var connectedDevice: HealthDevice? = null

    companion object {}

    /**
     * Handed to `retryDialog` by `showErrorDialog` and matched in `onRetry`, where `UNKNOWN` does
     * nothing; every error raised in this class uses `UNKNOWN`.
     */
    enum class RetryState {
        CONNECTED_DEVICE_FAILED,
        SYNC_FAILED,
        UNKNOWN
    }

    /**
     * A null bundle keeps any arguments the fragment already had; otherwise it replaces them. Each
     * opened fragment goes on the back stack under its simple class name, so back returns to the
     * previous screen.
     */
    override fun openFragment(fragment: Fragment, bundle: Bundle?) {
        if (bundle != null) {
            fragment.arguments = bundle
        }
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.activity_trends_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()

        // The read-more and add-record screens are overlays, so `currentFragment` keeps pointing
        // at the screen beneath them, and retry, goal and progress callbacks still reach that
        // screen.
        if (fragment !is ReadMoreInfoTextFragment &&
            fragment !is AddNewRecordFragment &&
            fragment !is AddNewRecord2Fragment
        ) {
            currentFragment = fragment
        }
    }

    override fun setViewModel(ue: VelnovelDeviceViewModel?) {
        viewModel = ue
    }

    /**
     * Lets callers re-point the tracked fragment; back navigation through `super.onBackPressed`
     * does not change `currentFragment` on its own.
     */
    fun setCurrentFragment(fragment: Fragment) {
        currentFragment = fragment
    }

    override fun onDismissDialog() {
        dismissDeviceDialog()
    }

    private fun hideGoalSettingsDialog() {
        goalSettingsDialog?.dismiss()
    }

    fun isTrackYourVitals(): Boolean {
        return isTrackYourVitals
    }

    override fun onTitleChanged(title: String) {
        setupToolbar(title)
    }

    /**
     * Needs the GPS provider on before it asks for location permission. With GPS off, OK opens the
     * system location settings and Cancel shows a toast; neither path continues the chain, so a
     * later call must start it again.
     */
    private fun checkLocationAndStart() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val dialog = AlertDialog.Builder(this, ThemeIds.GPSEnableDialogTheme)
            dialog.setMessage(LocalizedStrings.getInstance().getString("CONFIRMATION_ENABLE_GPS"))
            dialog.setPositiveButton(LocalizedStrings.getInstance().getString("OK"))
            { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            dialog.setNegativeButton(LocalizedStrings.getInstance().getString("CANCEL"))
            { dialog, _ ->
                dialog.cancel()
                Toast.makeText(
                    applicationContext,
                    LocalizedStrings.getInstance()
                        .getString("MESSAGE_LOCATION_SHOULD_ON_FOR_FEATURE"),
                    Toast.LENGTH_SHORT
                ).show()
            }
            dialog.create().show()
        } else {
            // `checkOrRequest` returning false means a request is now pending; its answer arrives
            // in `onRequestPermissionsResult` with code 3, which calls `checkBluetoothAndProceed`.
            if(PermissionUtils.checkOrRequest(this, locationPermissions, locationPermissionRequestCode))
                checkBluetoothAndProceed()
        }
    }

    /**
     * Runs before the view model exists, so it only touches flags and the work scheduler. For a
     * deep link, `account!!` throws if no account is set, and background trend work is scheduled
     * for that user.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("Track_Your_Vitals")) {
            isTrackYourVitals = true
        }
        // Check if launched via deep link
        isDeepLink = intent.hasExtra(deepLinkExtraKey)
                && intent.getBooleanExtra(deepLinkExtraKey, false)

        if (isDeepLink) {
            val userId = AppGlobals.account!!.userId
            TrendsWorkScheduler.schedule(this, userId)
        }
    }

    /**
     * The order matters: `initViewModel` must run before `getDeviceConnector()!!`, and the dialogs
     * and `mainHandler` must exist before the summary fragment can start posting progress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            InfoLayoutIds.activity_trends
        ) as ContainerDataBinding
        binding.setLifecycleOwner(this)

        readIntentExtras()

        // A fixed initial title; fragments replace it later through `onTitleChanged`.
        setupToolbar("Track Your Health")
        initViewModel()
        progressDialog = ProgressPopupDialog(this)
        retryDialog = ErrorPopupDialog(this)

        // Created before any dialog update can be posted. Until then, every helper guarded by
        // mainHandler != null does nothing.
        mainHandler = Handler(Looper.getMainLooper())
        connectingDialog = DateRangeListener(this)

        // Cannot be null here, because `initViewModel` has just assigned it.
        val ue = getDeviceConnector()!!
        setupSummaryFragment(ue)

        // Sync starts on every `onCreate`, including recreation after a configuration change.
        val wd = SyncScheduler.getInstance()
        wd.startSync(getApplicationContext())

    }

    /**
     * The summary fragment is committed without `addToBackStack`, so pressing back on it falls
     * through to the activity itself. The cast requires the view model to be a `TrendsViewModel`.
     */
    private fun setupSummaryFragment(ue: VelnovelDeviceViewModel) {
        currentFragment = TrendsSummaryFragment(ue as TrendsViewModel)
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.activity_trends_fragment_container, currentFragment)
            .commit()
    }

    /**
     * Runs again on every title change, re-binding the same toolbar as the action bar. The
     * built-in up button stays off and a navigation icon is set by hand, so a tap goes through
     * this class's `onBackPressed`, including the deep-link branch.
     */
    private fun setupToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_actionbar)
        val titleTextview = toolbar.findViewById<TextView>(ViewIds.toolbar_title)
        titleTextview.text = title
        toolbar.setNavigationIcon(DrawableRes.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Builds the chain disk source, then repository, then factory. `ViewModelProvider` scoped to
     * this activity returns the same `TrendsViewModel` across recreation, so the factory only
     * takes effect on first creation.
     */
    private fun initViewModel() {
        healthDiskSource = DeviceHealthMeasurementDiskSourceImpl()
        healthRepository = HealthInvestigationSourceImpl(healthDiskSource)
        viewModelFactory = RepositoryViewModelFactory(this.application, healthRepository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrendsViewModel::class.java)
    }

    /**
     * Only two result codes are handled: `RESULT_CANCELED` shows a toast, and 120 connects
     * auto-connect devices when the summary is current. Any other code is ignored, so a different
     * granted duration would not connect.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(
                        this,
                        LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_REQUIRED"),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // the result code is the granted discoverable duration
                120 -> {
                    if (currentFragment is TrendsSummaryFragment) {
                        (currentFragment as TrendsSummaryFragment).connectAutoConnectDevices()
                    }
                }
            }
        }

    private fun requestBluetoothEnable() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Replaces the action given to the constructor, so the launched request is the
        // discoverable one; that request reports the granted duration as its result code.
        intent.action = BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE
        // 2 * 60 = 120 seconds, the exact result code the enableBluetoothLauncher callback waits
        // for before connecting.
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 2 * 60)
        enableBluetoothLauncher.launch(intent)
    }

    /**
     * With Bluetooth on and the summary not yet current, it checks once more after 100 ms and then
     * gives up silently. With Bluetooth off, it shows a message and launches the system request
     * 100 ms later.
     */
    private fun checkBluetoothAndProceed() {
        if (AppUtils2.isBluetoothEnabled()) {
            if(currentFragment is TrendsSummaryFragment) {
                (currentFragment as TrendsSummaryFragment).connectAutoConnectDevices()
            }
            else {
                // The no-argument `Handler()` binds to the calling thread's looper, so this must
                // be called on a thread that has one.
                Handler().postDelayed({
                    if(currentFragment is TrendsSummaryFragment) {
                        (currentFragment as TrendsSummaryFragment).connectAutoConnectDevices()
                    }
                }, 100)
            }
        } else {
            ConnectivityHelper.showMessage(
                applicationContext,
                LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_ENABLE")
            )
            Handler().postDelayed({
                requestBluetoothEnable()
            }, 100)
        }
    }

    /**
     * The dialog is created once and reused, and its listener is attached only at creation. Metric
     * and value are refreshed on every call, and `show()` is skipped while the dialog is already
     * visible.
     */
    fun showGoalSettingsDialog(metricIdentifier: String, value: Int) {
        if (goalSettingsDialog == null) {
            goalSettingsDialog =
                SetGoalBottomSheetDialog(this, StyleIds.GoalSettingsDialogStyle)
            goalSettingsDialog!!.setListener(goalSettingsListener)
        }
        goalSettingsDialog?.setMetric(
            metricIdentifier,
            DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
        )
        goalSettingsDialog?.showValue(value)
        if (goalSettingsDialog?.isShowing() != true) {
            goalSettingsDialog?.show()
        }
    }

    private val goalSettingsListener: GoalEditListener = object : GoalEditListener {
        override fun onSave(metricName: String, value: String) {
            if(ConnectivityHelper.isConnected(applicationContext)) {
                if(value.isNotEmpty()) {
                    hideGoalSettingsDialog()
                    (currentFragment as? TrendsDetailsFragment)?.addGoal(value.toDouble())
                }
            }
            else {
                ConnectivityHelper.showMessage(applicationContext, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            }
        }

        override fun onCancel(metricName: String) {
            hideGoalSettingsDialog()
        }
    }

    /**
     * Posts the selection to the main thread, so it may be called from other threads; with no
     * multi-device dialog it does nothing.
     */
    fun scheduleMultiDeviceSelect(index: Int) {
        if (mainHandler != null && multiDeviceDialog != null) mainHandler?.post {
            multiDeviceDialog?.selectDevice(index)
        }
    }

    /**
     * Each call builds a new dialog, which the field then points to, and registers this activity
     * as its listener, so `onMeasurementStarted` and `onDeviceSyncStarted` arrive here.
     */
    fun showMultiDeviceDialog(savedDevices: List<HealthDevice>) {
        multiDeviceDialog = MultiDeviceDialog(this, StyleIds.BottomSheetDialogStyle, savedDevices)
        multiDeviceDialog!!.setListener(this)
        AppGlobals.analyticsTracker?.track("Device Sync", "Track your vitals", "Multi device popup")
        multiDeviceDialog!!.show()
    }

    /**
     * Bluetooth is checked before location, so when both are missing the user sees only the
     * Bluetooth message. A failed check logs a connect error and leaves `measurementIndex`
     * unchanged.
     */
    override fun onMeasurementStarted(index: Int, device: HealthDevice) {
        logConnectAttempt("VELNOVEL")
        if (hasBluetoothPermission()) {
            if (hasLocationPermission()) {
                // The index and device are recorded only once both permissions hold. velnovelLauncher
                // later reads measurementIndex.
                measurementIndex = index
                connectedDevice = device
                showProgress(0, index)
                startDeviceMeasurement(device)
            } else {
                logConnectError("VELNOVEL")
                showErrorDialog(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance()
                        .getString("ENABLE_LOCATION_TO_CONTINUE_MEASURING")
                )
            }
        } else {
            logConnectError("VELNOVEL")
            showErrorDialog(
                RetryState.UNKNOWN,
                LocalizedStrings.getInstance().getString("OK"),
                LocalizedStrings.getInstance()
                    .getString("ENABLE_BLUETOOTH_TO_CONTINUE_MEASURE")
            )
        }
    }

    /**
     * Unlike a measurement, the index is stored before any check, so a permission failure can call
     * `updateDeviceSyncState` to re-select that row.
     */
    override fun onDeviceSyncStarted(index: Int, device: HealthDevice) {
        connectedDeviceIndex = index
        logConnectAttempt("Hannstar")
        if (hasBluetoothPermission()) {
            if (hasLocationPermission()) {
                (currentFragment as? TrendsSummaryFragment)?.connectDevice(index, device)
            } else {
                logConnectError("Hannstar")
                updateDeviceSyncState()
                showErrorDialog(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance()
                        .getString("ENABLE_LOCATION_TO_CONTINUE_SYNCING")
                )
            }
        } else {
            logConnectError("Hannstar")
            updateDeviceSyncState()
            showErrorDialog(
                RetryState.UNKNOWN,
                LocalizedStrings.getInstance().getString("OK"),
                LocalizedStrings.getInstance()
                    .getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SYNC")
            )
        }
    }

    /**
     * Requested together with code 3; `onRequestPermissionsResult` matches this code to resume at
     * the Bluetooth check.
     */
    private val locationPermissions = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
    )
    private val locationPermissionRequestCode = 3

    /**
     * Used only below API 31 by `hasBluetoothPermission`; on newer versions the check uses
     * `BLUETOOTH_SCAN` instead.
     */
    private val BLUETOOTH_PERMISSION = Manifest.permission.BLUETOOTH
    private val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Requested together with code 4 on API 31 and above; granting them resumes at
     * `checkLocationAndStart`.
     */
    private val bluetoothPermissions = arrayOf(
        android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH_CONNECT
    )
    private val bluetoothPermissionRequestCode = 4

    /**
     * On a grant, the chain resumes at the next step. On a denial where `shouldShowRationale` is
     * true, a settings dialog opens, with the permission name filled into the localized template
     * by `String.format`. Otherwise a toast is shown, and for Bluetooth only the activity also
     * finishes. Any other request code goes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == locationPermissionRequestCode) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                checkBluetoothAndProceed()
            } else {
                if (PermissionUtils.shouldShowRationale(this, permissions)) {
                    val message = String.format(
                        LocalizedStrings.getInstance()
                            .getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                        LocalizedStrings.getInstance().getString("LOCATION")
                    )
                    PermissionUtils.showSettingsDialog(this, message)
                } else {
                    Toast.makeText(
                        this,
                        LocalizedStrings.getInstance().getString("LOCATION_PERMISSION_REQUIRED"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == bluetoothPermissionRequestCode) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                checkLocationAndStart()
            } else {
                if (PermissionUtils.shouldShowRationale(this, permissions)) {
                    val message = String.format(
                        LocalizedStrings.getInstance().getString(
                            "PERMISSION_FORCE_DENIED_SPECIFIC"
                        ), LocalizedStrings.getInstance().getString("BLUETOOTH")
                    )
                    PermissionUtils.showSettingsDialog(this, message)
                } else {
                    Toast.makeText(
                        this,
                        LocalizedStrings.getInstance()
                            .getString("BLUETOOTH_PERMISSION_REQUIRED"),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * `onStart` follows `onCreate`, so `currentFragment` is always set here. The chain restarts
     * only when the summary has flagged a pending sync.
     */
    override fun onStart() {
        super.onStart()

        if (currentFragment is TrendsSummaryFragment) {
            if ((currentFragment as TrendsSummaryFragment).pendingSync) {
                requestBluetoothAndLocation()
            }
        }
    }

    /**
     * Clears `pendingSync` before asking for anything, so each flag produces at most one pass,
     * even if the user then denies. Below API 31 there is no runtime Bluetooth permission, so it
     * goes straight to the location step.
     */
    fun requestBluetoothAndLocation() {
        if (currentFragment is TrendsSummaryFragment) {
            (currentFragment as TrendsSummaryFragment).pendingSync = false
        }

        // Request Android 12+ Bluetooth permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtils.checkOrRequest(
                    this, bluetoothPermissions,
                    bluetoothPermissionRequestCode
                )
            ) {
                checkLocationAndStart()
            }
        } else {
            checkLocationAndStart()
        }
    }

    /**
     * Requires both device support and the permission; on API 31 and above only `BLUETOOTH_SCAN`
     * is checked, not `BLUETOOTH_CONNECT`. `applicationNavigation!!` throws if it is unset.
     */
    private fun hasBluetoothPermission(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_SCAN
        } else {
            BLUETOOTH_PERMISSION
        }
        return AppGlobals.applicationNavigation!!.bluetoothSupported &&
                AppGlobals.applicationNavigation!!.hasPermission(this, permission)
    }

    /**
     * Requires location services to be on as well as fine-location permission; coarse location
     * alone fails this check.
     */
    private fun hasLocationPermission(): Boolean {
        return AppGlobals.applicationNavigation!!.isLocationEnabled(this) &&
                AppGlobals.applicationNavigation!!.hasPermission(this, LOCATION_PERMISSION)
    }

    /**
     * The three connect events share the "Track your vitals" category and differ only in action
     * name; the argument tells device types apart.
     */
    private fun logConnectAttempt(eventType: String) {
        AppGlobals.analyticsTracker?.track("Device Connect Attempt", "Track your vitals", eventType)
    }

    private fun logConnectError(eventType: String) {
        AppGlobals.analyticsTracker?.track("Device Connect error", "Track your vitals", eventType)
    }

    private fun logConnected(eventType: String) {
        AppGlobals.analyticsTracker?.track("Device Connected", "Track your vitals", eventType)
    }

    /**
     * When `isDeviceConnected()` is already true, the launch happens at once. Otherwise the
     * connecting dialog stays up until the view model answers, and a success with a non-empty list
     * still needs `isDeviceConnected()` to be true before launching.
     */
    private fun startDeviceMeasurement(device: HealthDevice) {
        if (isDeviceConnected()) {
            logConnected("VELNOVEL")
            connectWithLauncher(device, velnovelLauncher)
        } else {
            showConnectingDialog()
            (getDeviceConnector() as TrendsViewModel).connectDevice(device, object : DeviceCallback {
                override fun onSuccess(devices: List<HealthDevice>) {
                    // An empty device list counts as a failure, just like a connection that still
                    // does not report as connected.
                    if (!devices.isEmpty()) {
                        if (isDeviceConnected()) {
                            logConnected("VELNOVEL")
                            connectWithLauncher(device, velnovelLauncher)
                        } else {
                            logConnectError("VELNOVEL")
                            ConnectivityHelper.showMessage(
                                this@HealthTrendsActivity,
                                LocalizedStrings.getInstance()
                                    .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                            )
                        }
                    } else {
                        logConnectError("VELNOVEL")
                        ConnectivityHelper.showMessage(
                            this@HealthTrendsActivity,
                            LocalizedStrings.getInstance()
                                .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                        )
                    }
                    // Runs after every success branch, so the connecting dialog closes whether or
                    // not the launch happened.
                    dismissConnectingDialog()
                }

                override fun onError(message: String) {
                    // Only the error path also closes the multi-device dialog; the success failure
                    // branches leave it open.
                    dismissDeviceDialog()
                    dismissConnectingDialog()
                    logConnectError("VELNOVEL")
                    ConnectivityHelper.showMessage(
                        this@HealthTrendsActivity,
                        LocalizedStrings.getInstance()
                            .getString("MESSAGE_DEVICE_NOT_CONNECT_TRY_AGAIN")
                    )
                }
            })
        }
    }

    /**
     * Without result data, the multi-device row at `measurementIndex` is re-selected. A status of
     * true shows 100% and refreshes the summary after a delay. A status of false logs an error,
     * re-selects the row and shows a message. The error extra finishes the whole activity. Data
     * carrying neither extra is only logged as a sync.
     */
    private val velnovelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (data == null) {
                scheduleMultiDeviceSelect(measurementIndex)
            } else {
                logSync()
                if (data.hasExtra("VELNOVEL_MEASURENT_STATUS")) {
                    val velnovelStatus = data.getBooleanExtra(
                        "VELNOVEL_MEASURENT_STATUS", false
                    )
                    AppLogger.log("VELNOVEL", "onActivityResult() REQUEST_VELNOVEL_MEASUREMENT_STATUS velnovelStatus=$velnovelStatus")
                    if (velnovelStatus) {
                        // The 100% step and the refresh wait 4000 ms on the main looper; if the
                        // activity finishes sooner, the posted block still runs against its
                        // fields.
                        val ui = Handler(Looper.getMainLooper())
                        ui.postDelayed({
                            showProgress(6, measurementIndex)
                            showSyncCompleteDialog()
                        }, 4000)
                    } else {
                        logSyncError()
                        scheduleMultiDeviceSelect(measurementIndex)
                        ConnectivityHelper.showMessage(this@HealthTrendsActivity, "Measurement failed")
                    }
                } else if (data.hasExtra("VELNOVEL_MEASURENT_STATUS_ERROR")) {
                    logSyncError()
                    AppLogger.log("VELNOVEL", "$TAG onActivityResult() VELNOVEL_MEASURENT_STATUS_ERROR")
                    finish()
                }
            }
        }

    private fun logSync() {
        AppGlobals.analyticsTracker?.track("Device Sync", "Track your vitals", "VELNOVEL")
    }

    private fun logSyncError() {
        AppGlobals.analyticsTracker?.track("Device Sync Error", "Track your vitals", "VELNOVEL")
    }

    /**
     * Refreshes the summary screen once a measurement has completed.
     */
    private fun showSyncCompleteDialog() {
        // Nothing is refreshed when another screen is current; the 100% progress shown just before
        // stays as it is.
        if (currentFragment is TrendsSummaryFragment) {
            AppLogger.log("VELNOVEL", "$TAG startSyncCompleteDialog startSyncCompleteDialog")
            (currentFragment as TrendsSummaryFragment).refreshSummary()
        }
    }

    /**
     * Values 2..6 map to (value - 1) * 20 percent, so 4 gives 60%. Value 1 goes to progressDialog
     * at 10%. Anything outside 0..6 is ignored. Nothing is posted unless both mainHandler and
     * multiDeviceDialog exist, even for value 1.
     */
    fun showProgress(value: Int, index: Int) {
        AppLogger.log("onProgress", "percent: $value")
        // `value` and `index` are captured when posting, and the `when` runs later on the main
        // thread.
        if (mainHandler != null && multiDeviceDialog != null) mainHandler?.post {
            when (value) {
                0 -> multiDeviceDialog?.updateProgress(0, 100, "0%", index)
                1 -> progressDialog?.setProgress(10, 100, "10%")
                2 -> multiDeviceDialog?.updateProgress(20, 100, "20%", index)
                3 -> multiDeviceDialog?.updateProgress(40, 100, "40%", index)
                4 -> multiDeviceDialog?.updateProgress(60, 100, "60%", index)
                5 -> multiDeviceDialog?.updateProgress(80, 100, "80%", index)
                6 -> multiDeviceDialog?.updateProgress(100, 100, "100%", index)
            }
        }
    }

    /**
     * Uses the same scale as `showProgress`, but only on `progressDialog` and with no case for 1,
     * so 5 gives 80% while 1 and values outside 0..6 do nothing. It needs `progressDialog`, not
     * `multiDeviceDialog`.
     */
    fun onProgress(value: Int) {
        AppLogger.log("onProgress", "percent: $value")
        if (mainHandler != null && progressDialog != null) mainHandler?.post {
            when (value) {
                0 -> progressDialog?.setProgress(0, 100, "0%")
                2 -> progressDialog?.setProgress(20, 100, "20%")
                3 -> progressDialog?.setProgress(40, 100, "40%")
                4 -> progressDialog?.setProgress(60, 100, "60%")
                5 -> progressDialog?.setProgress(80, 100, "80%")
                6 -> progressDialog?.setProgress(100, 100, "100%")
            }
        }
    }

    /**
     * Runs the selection directly on the caller's thread, unlike `scheduleMultiDeviceSelect`, and
     * only while the summary is current.
     */
    override fun updateDeviceSyncState() {
        if (currentFragment is TrendsSummaryFragment) {
            multiDeviceDialog?.selectDevice(connectedDeviceIndex)
        }
    }

    /**
     * `SYNC_FAILED` restarts device setup. `CONNECTED_DEVICE_FAILED` reconnects the single
     * auto-connect device when there is exactly one. With null, zero or several such devices, it
     * resets the row at `connectedDeviceIndex` to 0% and reconnects the summary's `healthDevice`.
     */
    fun onRetry(retryState: RetryState) {
        when (retryState) {
            RetryState.SYNC_FAILED -> {
                if (currentFragment is TrendsSummaryFragment) {
                    (currentFragment as TrendsSummaryFragment).startDeviceSetup()
                }
            }

            RetryState.CONNECTED_DEVICE_FAILED -> {
                if (currentFragment is TrendsSummaryFragment) {
                    // Check for devices that are added from auto connect scan - if it is 1, connect to it
                    val devices: List<HealthDevice>? =
                        (currentFragment as TrendsSummaryFragment).autoConnectDevices
                    if (devices != null && devices.size == 1) {
                        (currentFragment as TrendsSummaryFragment).connectAutoConnectDevices()
                    } else {
                        showProgress(0, connectedDeviceIndex)
                        (currentFragment as TrendsSummaryFragment).connectDevice(
                            connectedDeviceIndex, (currentFragment as TrendsSummaryFragment).healthDevice
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Dismisses only a visible dialog and keeps the reference, so later progress posts still reach
     * it.
     */
    private fun dismissDeviceDialog() {
        if (multiDeviceDialog != null && multiDeviceDialog?.isShowing() == true) {
            multiDeviceDialog?.dismiss()
        }
    }

    /**
     * Like the other show and dismiss helpers here, it skips the call while the activity is
     * finishing or when the dialog is already in the target state.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing() == true && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    fun showProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing() != true && !isFinishing) {
            progressDialog?.show()
        }
    }

    /**
     * The dialog is shown at once, and its retry state, button text and message are set in a task
     * posted afterward. Before `mainHandler` exists, it is shown without those updates.
     */
    fun showErrorDialog(
        retryState: RetryState,
        btnText: String,
        errorText: String
    ) {
        this.showRetryDialog()
        if (mainHandler != null && retryDialog != null) mainHandler?.post {
            retryDialog?.setRetryState(retryState)
            retryDialog?.setButtonText(btnText)
            retryDialog?.setErrorText(errorText)
        }
    }

    private fun showRetryDialog() {
        if (retryDialog != null && retryDialog?.isShowing() != true && !isFinishing) {
            retryDialog?.show()
        }
    }

    fun showConnectingDialog() {
        if (connectingDialog != null && connectingDialog?.isShowing() != true && !isFinishing) {
            connectingDialog?.show()
        }
    }

    fun dismissConnectingDialog() {
        if (connectingDialog != null && connectingDialog?.isShowing() == true && !isFinishing) {
            connectingDialog?.dismiss()
        }
    }

    /**
     * The deep-link branch applies only when the view model's `currentUserId` equals the literal
     * "TrendsSummaryFragment". Both flags are cleared, the dashboard starts, and `finishAffinity`
     * closes this task's activities. Every other case uses the default back behavior, which pops
     * the back stack.
     */
    override fun onBackPressed() {
        // When opened from a deep link, leaving the summary screen returns to the dashboard
        if (isDeepLink) {
            val vm = getDeviceConnector() as TrendsViewModel
            val queueId = vm.currentUserId
            if (queueId == "TrendsSummaryFragment") {
                isDeepLink = false
                isTrackYourVitals = false
                // Navigate back to Dashboard
                val intent = Intent(this, Class.forName("com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity"))
                startActivity(intent)
                finishAffinity()
                return
            }
        }
        super.onBackPressed()
    }
}
