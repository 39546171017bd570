/*
 * Runs the health-device management screen. Each time the activity starts, it checks that GPS is
 * on and requests location or Bluetooth scan permissions, depending on the Android version. It
 * then asks for Bluetooth and, once that is on, places one of three device fragments in the
 * container. Those fragments call back into the public helpers here to show progress, retry,
 * option and linking dialogs. Dialog choices and retry states are routed back to whichever
 * fragment is held in currentFragment. A single view model, created in onCreate and cast to
 * HealthDevicesViewModel wherever it is used, supplies pairing and FAQ data.
 */
package com.hh.integration.devices.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment
import com.hh.integration.data.base.HealthInvestigationSourceImpl
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import com.hh.integration.devices.ui.managedevice.ManageDeviceLinkedFragment
import com.hh.integration.devices.ui.managedevice.ManageDeviceSyncFragment
import com.hh.integration.devices.ui.supported.HealthDeviceSelectionFragment
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.trackmyhealth.TrackMyHealthBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils2
import unnamed.ActivityDevicesBinding
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.VelnovelDeviceViewModel
import unnamed.ConnectivityHelper
import unnamed.DeviceCallback
import unnamed.DeviceOptionsDialog
import unnamed.DeviceOptionsListener
import unnamed.DeviceSettingsDialog
import unnamed.DialogActionListener
import unnamed.Drawables
import unnamed.ErrorPopupDialog2
import unnamed.FaqDialog
import unnamed.FaqItem
import unnamed.HealthDevicesViewModel
import unnamed.HealthDevicesViewModelFactory
import unnamed.HealthDiskSource
import unnamed.HealthRepository
import unnamed.Ids
import unnamed.Layouts
import unnamed.LinkDeviceBottomSheet
import unnamed.ListenerDialog
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.Menus
import unnamed.PermissionUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ProgressPopupDialog
import unnamed.RemoveDeviceListener
import unnamed.Resource2
import unnamed.ResourceStatus
import androidx.activity.result.ActivityResultLauncher
import unnamed.Styles
import unnamed.SyncCompleteDialog

/**
 * Serves as the DialogActionListener for AlertDialogFragment callbacks. It overrides
 * getDeviceConnector and setViewModel from the base class, so the base class and the fragments
 * reach the same view model instance this activity stores.
 */
class ManageDevicesActivity : TrackMyHealthBaseActivity(), DialogActionListener {
    private lateinit var binding: ActivityDevicesBinding
    private lateinit var faqItems: List<FaqItem>
    private lateinit var healthDiskSource: HealthDiskSource
    private lateinit var healthRepository: HealthRepository
    private lateinit var viewModelFactory: HealthDevicesViewModelFactory
    /**
     * Read only by onPositiveButtonClicked, which dismisses it when it is set.
     */
    private var alertDialogFragment: AlertDialogFragment? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Connect and sync progress use two separate ProgressPopupDialog instances, so each can be
     * shown, advanced and dismissed independently through its own update and dismiss helpers.
     */
    private var connectProgressDialog: ProgressPopupDialog? = null
    private var syncProgressDialog: ProgressPopupDialog? = null
    private var unlinkDialog: DeviceSettingsDialog? = null
    private var deviceOptionsDialog: DeviceOptionsDialog? = null
    private var removeDeviceDialog: ListenerDialog? = null
    private var faqDialog: FaqDialog? = null
    /**
     * Set by showDeviceFragment and replaceFragment. requestBluetoothEnableFor treats null as "no
     * fragment yet" and builds the first one. Most callbacks act only when this holds a
     * ManageDeviceLinkedFragment and otherwise do nothing.
     */
    private var currentFragment: Fragment? = null
    private var errorRetryView: ErrorPopupDialog2? = null
    /**
     * Created in onCreate on the main looper. Progress and retry-text updates are posted through
     * it and are skipped while it is still null.
     */
    private var mainHandler: Handler? = null
    private var permissionDialog: SyncCompleteDialog? = null
    private var bottomSheetDialog: LinkDeviceBottomSheet? = null
    private var viewModel: VelnovelDeviceViewModel? = null
    private val serverConnectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"
    /**
     * The two request codes tell onRequestPermissionsResult which permission set it is answering:
     * this one for the location set used below Android 12, bluetoothPermissionRequestCode for the
     * scan set used on Android 12 and newer.
     */
    private val locationPermissionRequestCode = 3
    private val logTag: String = "ManageDevicesActivity"
    private val bluetoothPermission = "android.permission.BLUETOOTH"
    private val locationPermission = "android.permission.ACCESS_FINE_LOCATION"
    private val bluetoothPermissionRequestCode = 4
    /**
     * Requested on Android 12 (S) and newer. Fine location is asked for together with the scan and
     * connect permissions.
     */
    private val bluetoothScanPermissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT"
    )
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity reaches STARTED. A cancel shows a toast and closes the
     * screen. A result of 120 shows the device fragment after a short delay.
     */
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            // RESULT_CANCELED means the user refused. Any other non-zero
            // code besides 120 is accepted silently, and no fragment is shown.
            if (resultCode != Activity.RESULT_CANCELED) {
                // A discoverable request reports the granted duration as its result code
                if (resultCode == 120) {
                    // The delayed block builds and commits a new fragment without checking
                    // currentFragment, unlike requestBluetoothEnableFor, which only builds one
                    // when none is held.
                    Handler().postDelayed({
                        val healthDevicesViewModel = getDeviceConnector() as HealthDevicesViewModel
                        showDeviceFragment(healthDevicesViewModel)
                    }, 500)
                }
            } else {
                Toast.makeText(
                    this,
                    LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_REQUIRED"),
                    Toast.LENGTH_SHORT
                ).show()
                // The screen cannot work without Bluetooth, so a refusal ends the activity instead
                // of leaving an empty container.
                finish()
            }
        }
    /**
     * Set only by showRemoveDialog. refreshSelectedDevice reads it, so that method must not run
     * before a remove dialog has been shown, or the lateinit access throws.
     */
    private lateinit var selectedDevice: HealthDevice
    /**
     * Handed to fragments through getVelnovelLauncher to start a measurement. A true status opens
     * the sync-complete dialog on a linked fragment. A false status logs a sync error and shows a
     * message. The error extra logs the error and finishes the activity. A result with no data, or
     * with neither extra, is ignored.
     */
    private val velnovelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val data: Intent? = result.data
        if (data != null) {
            if (data.hasExtra("VELNOVEL_MEASURENT_STATUS")) {
                val status = data.getBooleanExtra("VELNOVEL_MEASURENT_STATUS", false)
                Logger.debug(
                    "VELNOVEL",
                    "$logTag onActivityResult() REQUEST_VELNOVEL_MEASUREMENT_STATUS velnovelStatus=$status",
                )
                if (status) {
                    val fragment = currentFragment
                    if (fragment is ManageDeviceLinkedFragment) {
                        fragment.displaySyncCompleteDialog()
                    }
                } else {
                    logSyncError()
                    ConnectivityHelper.showMessage(this, "Measurement failed")
                }
            } else if (data.hasExtra("VELNOVEL_MEASURENT_STATUS_ERROR")) {
                logSyncError()
                Logger.debug("VELNOVEL", "$logTag onActivityResult() VELNOVEL_MEASURENT_STATUS_ERROR")
                finish()
            }
        }
    }
    private val coarseLocationPermissions = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
    /**
     * Shared by DeviceOptionsDialog and DeviceSettingsDialog, so both dialogs lead to the same
     * settings, remove and unlink actions.
     */
    private val deviceOptionsListener: DeviceOptionsListener = object : DeviceOptionsListener {
        override fun onDeviceSettingsClicked(healthDevice: HealthDevice) {
            dismissDeviceDialogs()
            Logger.debug(logTag, "onDeviceSettingsClicked")
        }

        // The option dialogs are not dismissed here. The remove confirmation opens over them, and
        // unlinkListener dismisses all device dialogs once the user answers.
        override fun onRemoveClicked(healthDevice: HealthDevice) {
            Logger.debug(logTag, "onRemoveClicked")
            showRemoveDialog(healthDevice)
        }

        // Checks run in a fixed order: Bluetooth enabled with scan permission, then location
        // (always passes on Android 12+), then network. The first failing check decides the
        // message. The retry popups use RetryState.UNKNOWN, so their button triggers no action in
        // handleRetryState.
        override fun onUnlinkClicked(healthDevice: HealthDevice) {
            dismissDeviceDialogs()
            Logger.debug(logTag, "onUnlinkClicked")
            if (hasBluetoothScanPermission()) {
                if (hasLocationPermission()) {
                    if (ConnectivityHelper.isNetworkAvailable(applicationContext)) {
                        val fragment = currentFragment
                        if (fragment is ManageDeviceLinkedFragment) {
                            fragment.disconnectDevice(healthDevice)
                        }
                    } else {
                        ConnectivityHelper.showMessage(
                            applicationContext,
                            LocalizedStrings.getInstance().getString(serverConnectivityErrorKey)
                        )
                    }
                } else {
                    showRetryState(
                        RetryState.UNKNOWN,
                        LocalizedStrings.getInstance().getString("OK"),
                        LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_LOCATION_TO_SCAN")
                    )
                }
            } else {
                showRetryState(
                    RetryState.UNKNOWN,
                    LocalizedStrings.getInstance().getString("OK"),
                    LocalizedStrings.getInstance().getString("MESSAGE_TURN_ON_BLUETOOTH_TO_SCAN")
                )
            }
        }
    }
    /**
     * Answers the remove confirmation from showRemoveDialog. Both answers close every device
     * dialog first. Yes then forgets the device on a linked fragment, but only when the network is
     * reachable.
     */
    private val unlinkListener: RemoveDeviceListener = object : RemoveDeviceListener {
        override fun onNoClicked(healthDevice: HealthDevice) {
            dismissDeviceDialogs()
            Logger.debug(logTag, "onNoClicked")
        }

        override fun onYesClicked(healthDevice: HealthDevice) {
            dismissDeviceDialogs()
            Logger.debug(logTag, "onYesClicked")
            if (ConnectivityHelper.isNetworkAvailable(applicationContext)) {
                val fragment = currentFragment
                if (fragment is ManageDeviceLinkedFragment) {
                    fragment.forgetDevice(healthDevice)
                }
            } else {
                ConnectivityHelper.showMessage(
                    applicationContext,
                    LocalizedStrings.getInstance().getString(serverConnectivityErrorKey)
                )
            }
        }
    }
    /**
     * Drives the link bottom sheet opened by showBottomSheet.
     */
    private val bottomSheetListener: LinkDeviceBottomSheet.Listener = object : LinkDeviceBottomSheet.Listener {
        override fun onCancelClicked() {
            this@ManageDevicesActivity.dismissLinkingDialog()
        }

        // Closes the sheet and opens the sync progress dialog at step 0 (0%) before pairing. On
        // success with at least one device, progress moves to step 1 (20%) and the first device is
        // passed to linkVelnovelDevice while the dialog stays open. An empty list or an error logs
        // a connect error, closes the dialog and shows a message.
        override fun onLinkClicked(healthDevice: HealthDevice, value: String) {
            this@ManageDevicesActivity.dismissLinkingDialog()
            val dialogMsg = LocalizedStrings.getInstance().getString("LINKING_IN_PROGRESS")
            showSyncProgressDialog(dialogMsg, View.VISIBLE)
            updateSyncProgress(0)
            val healthDevicesViewModel = getDeviceConnector() as HealthDevicesViewModel
            healthDevicesViewModel.pairBleDevice(
                healthDevice,
                object : DeviceCallback {
                    override fun onSuccess(lstDevices: List<HealthDevice>) {
                        if (lstDevices.isNotEmpty()) {
                            updateSyncProgress(1)
                            val fragment = currentFragment
                            if (fragment is ManageDeviceLinkedFragment) {
                                fragment.linkVelnovelDevice(lstDevices[0])
                            }
                        } else {
                            logConnectError()
                            dismissSyncProgress()
                            val deviceNotFound = LocalizedStrings.getInstance().getString("UNABLE_TO_CONNECT_DEVICE")
                            ConnectivityHelper.showMessage(this@ManageDevicesActivity, deviceNotFound)
                        }
                    }

                    override fun onError(errorMsg: String) {
                        ConnectivityHelper.showMessage(this@ManageDevicesActivity, errorMsg)
                        logConnectError()
                        dismissSyncProgress()
                    }
                }
            )
        }
    }

    /**
     * The layout is bound before setupToolbar because the toolbar is looked up in it. The view
     * model must exist before onStart begins the permission flow that casts it. All dialogs are
     * created here, so the null checks in the show and dismiss helpers only matter before this
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, Layouts.activity_devices) as ActivityDevicesBinding
        binding.setLifecycleOwner(this)
        setupToolbar()
        setupViewModel()
        loadingDialog = LoadingDialog(this)
        connectProgressDialog = ProgressPopupDialog(this)
        syncProgressDialog = ProgressPopupDialog(this)
        mainHandler = Handler(Looper.getMainLooper())
        permissionDialog = SyncCompleteDialog(this)
        errorRetryView = ErrorPopupDialog2(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(Menus.menu_manage_devices, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so each selection is consumed here and none reaches the base
     * class. Back navigation is handled by the toolbar listener instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == Ids.action_faqs) {
            onFaqsClicked()
        }
        return true
    }

    /**
     * Both codes follow the same shape. If every permission is granted, it continues with
     * requestBluetoothEnableFor. If any are permanently denied, a settings dialog opens and the
     * screen stays. Otherwise a toast is shown and the activity finishes. For example, with code 3
     * and one denied result that can still be asked again, the user sees
     * LOCATION_PERMISSION_REQUIRED and the screen closes. Unknown codes go to the base class.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == locationPermissionRequestCode) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                requestBluetoothEnableFor()
            } else {
                if (PermissionUtils.isPermanentlyDenied(
                        this,
                        permissions
                    )
                ) {
                    // The localized format string is filled with the localized word for location,
                    // so one template serves several permission types.
                    val deniedDialogMsg = LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC")
                    PermissionUtils.showSettingsDialog(
                        this,
                        String.format(deniedDialogMsg, LocalizedStrings.getInstance().getString("LOCATION"))
                    )
                } else {
                    Toast.makeText(
                        this,
                        LocalizedStrings.getInstance().getString("LOCATION_PERMISSION_REQUIRED"),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        } else if (requestCode == bluetoothPermissionRequestCode) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                requestBluetoothEnableFor()
            } else {
                if (PermissionUtils.isPermanentlyDenied(
                        this,
                        permissions
                    )
                ) {
                    PermissionUtils.showSettingsDialog(
                        this,
                        LocalizedStrings.getInstance().getString("LOCATION_BLUETOOTH_PERMISSION_REQUIRED")
                    )
                } else {
                    Toast.makeText(
                        this,
                        LocalizedStrings.getInstance().getString("LOCATION_AND_BLUETOOTH_PERMISSION_REQUIRED"),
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
     * Runs on every start, not only the first. Returning from the location settings opened by the
     * GPS dialog therefore re-checks GPS and continues the flow.
     */
    override fun onStart() {
        super.onStart()
        startLocationCheck()
    }

    /**
     * Returns the base type. Every caller in this activity casts it to HealthDevicesViewModel,
     * which throws if setViewModel was given another subtype or null.
     */
    override fun getDeviceConnector(): VelnovelDeviceViewModel? {
        return viewModel
    }

    override fun setViewModel(viewModel: VelnovelDeviceViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Navigates back even when no alert fragment is held.
     */
    override fun onPositiveButtonClicked() {
        if (alertDialogFragment != null) {
            // dismiss runs only when a fragment is held. Back navigation follows either way.
            alertDialogFragment!!.dismiss()
        }
        onBackPressed()
    }

    override fun onDialogCancelled() {}

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}

    fun getVelnovelLauncher(): ActivityResultLauncher<Intent> {
        return velnovelLauncher
    }

    /**
     * The network is checked here and again inside observeDevices. Offline, the user sees the
     * connectivity message and no FAQ request is made.
     */
    fun onFaqsClicked() {
        if (ConnectivityHelper.isNetworkAvailable(applicationContext)) {
            observeDevices()
        } else {
            ConnectivityHelper.showMessage(
                applicationContext,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * Each call adds another observer, tied to this activity's lifecycle, on whatever LiveData
     * getManageDevicesFAQs returns. SUCCESS hides the loader and shows the FAQ dialog when data is
     * present. ERROR hides the loader and shows the message only if one is supplied. LOADING shows
     * the loader.
     */
    fun observeDevices() {
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            val viewModel: HealthDevicesViewModel =
                getDeviceConnector() as HealthDevicesViewModel
            val data: LiveData<Resource2<List<FaqItem>>> = viewModel.getManageDevicesFAQs()
            data.observe(this) { resource ->
                if (resource != null) {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            dismissLoadingDialog()
                            val items: List<FaqItem>? = resource.data
                            if (items != null && resource.data != null) {
                                faqItems = items
                                showFaqDialog()
                            }
                        }
                        ResourceStatus.ERROR -> {
                            // Dispatchers.Main is not immediate, so the error and loading handling
                            // run on a later main-thread dispatch rather than inside the observer
                            // callback.
                            CoroutineScope(Dispatchers.Main).launch {
                                val errorMsg: String? = resource.message
                                if (errorMsg != null) {
                                    dismissLoadingDialog()
                                    ConnectivityHelper.showMessage(
                                        getApplicationContext(),
                                        errorMsg
                                    )
                                }
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                showLoadingDialog()
                            }
                        }
                        else -> {}
                    }
                }
            }
        } else {
            ConnectivityHelper.showMessage(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * The retry path for REMOVE_DEVICE_FAILED. It forgets the device last chosen in
     * showRemoveDialog, following the same network rule as the Yes button.
     */
    fun refreshSelectedDevice() {
        if (ConnectivityHelper.isNetworkAvailable(applicationContext)) {
            val fragment = currentFragment
            if (fragment is ManageDeviceLinkedFragment) {
                fragment.forgetDevice(selectedDevice)
            }
        } else {
            ConnectivityHelper.showMessage(
                applicationContext,
                LocalizedStrings.getInstance().getString(serverConnectivityErrorKey)
            )
        }
    }

    /**
     * Does nothing when no sheet exists, the sheet is hidden, or the activity is finishing.
     */
    fun dismissLinkingDialog() {
        if (bottomSheetDialog == null || !bottomSheetDialog!!.isShowing || isFinishing) return
        bottomSheetDialog?.dismiss()
    }

    /**
     * With intent extras, isTrendsNotVisible set to true picks the sync fragment, and any other
     * value, or no such extra, picks the linked fragment. Without extras, the supported-device
     * selection fragment is shown. None of these is added to the back stack, unlike
     * replaceFragment.
     */
    fun showDeviceFragment(viewModel: HealthDevicesViewModel) {
        val bundle: Bundle? = getIntent().getExtras()
        if (bundle != null) {
            bundle.containsKey("screen_cta_context")
            currentFragment = if (getIntent().hasExtra("isTrendsNotVisible")) {
                if (getIntent().getBooleanExtra("isTrendsNotVisible", false)) {
                    ManageDeviceSyncFragment(viewModel)
                } else {
                    ManageDeviceLinkedFragment(viewModel)
                }
            } else ManageDeviceLinkedFragment(viewModel)

            getSupportFragmentManager().beginTransaction()
                .replace(Ids.devicesFragmentContainer, currentFragment!!)
                .commit()
        } else {
            currentFragment = HealthDeviceSelectionFragment(viewModel)
            getSupportFragmentManager().beginTransaction()
                .replace(Ids.devicesFragmentContainer, currentFragment!!)
                .commit()
        }
    }

    /**
     * The built-in action bar title is hidden in favor of the layout's title TextView. The back
     * arrow calls onBackPressed.
     */
    @SuppressLint("PrivateResource")
    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(Ids.toolbar_actionbar)
        val toolbarTitle: TextView = toolbar.findViewById(Ids.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance().getString("HEALTH_DEVICES")
        toolbar.setNavigationIcon(Drawables.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
    }

    /**
     * Builds the disk source, repository and factory chain. ViewModelProvider keyed to this
     * activity returns the same HealthDevicesViewModel across configuration changes.
     */
    fun setupViewModel() {
        healthDiskSource = DeviceHealthMeasurementDiskSourceImpl()
        healthRepository = HealthInvestigationSourceImpl(healthDiskSource)
        viewModelFactory =
            HealthDevicesViewModelFactory(getApplication(), healthRepository)
        setViewModel(
            ViewModelProvider(this, viewModelFactory)[HealthDevicesViewModel::class.java],
        )
    }

    /**
     * Both branches require the adapter to be enabled. Android 12+ checks BLUETOOTH_SCAN, while
     * older versions check the legacy BLUETOOTH permission. AppContext.navigator must be set, or
     * the non-null assertion throws.
     */
    fun hasBluetoothScanPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return AppContext.navigator!!.isBluetoothEnabled() && AppContext.navigator!!.hasPermission(
                this,
                "android.permission.BLUETOOTH_SCAN"
            )
        }
        return AppContext.navigator!!.isBluetoothEnabled() && AppContext.navigator!!.hasPermission(
            this,
            bluetoothPermission
        )
    }

    /**
     * On Android 12+ this returns true without checking anything. Below that, the location service
     * must be on and fine location granted.
     */
    fun hasLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true
        } else {
            AppContext.navigator!!.isLocationEnabled(this) && AppContext.navigator!!.hasPermission(
                this,
                locationPermission
            )
        }
    }

    /**
     * Maps a step number to a fixed percentage: 0→0, 1→20, 2→30, 3→40, 4→60, 5→80, 6→100. For
     * example, step 4 shows "60%". Any other value, such as 7 or -1, dismisses the dialog. The
     * work is posted to the main handler, so callers on other threads are handled.
     */
    fun updateSyncProgress(progress: Int) {
        Logger.debug("onProgress", "percent: $progress")
        val handler = mainHandler
        if (handler != null && syncProgressDialog != null) {
            handler.post {
                when (progress) {
                    0 -> syncProgressDialog?.setProgress(0, 100, "0%")
                    1 -> syncProgressDialog?.setProgress(20, 100, "20%")
                    2 -> syncProgressDialog?.setProgress(30, 100, "30%")
                    3 -> syncProgressDialog?.setProgress(40, 100, "40%")
                    4 -> syncProgressDialog?.setProgress(60, 100, "60%")
                    5 -> syncProgressDialog?.setProgress(80, 100, "80%")
                    6 -> syncProgressDialog?.setProgress(100, 100, "100%")
                    else -> dismissSyncProgress()
                }
            }
        }
    }

    /**
     * Uses a different table from updateSyncProgress: there is no case for 1, so step 1 dismisses
     * the connect dialog, and step 2 shows 20% instead of 30%. Steps 3 to 6 match the sync table.
     */
    fun updateConnectProgress(progress: Int) {
        Logger.debug("onProgress", "percent: $progress")
        val handler = mainHandler
        if (handler != null && connectProgressDialog != null) {
            handler.post {
                when (progress) {
                    0 -> connectProgressDialog?.setProgress(0, 100, "0%")
                    2 -> connectProgressDialog?.setProgress(20, 100, "20%")
                    3 -> connectProgressDialog?.setProgress(40, 100, "40%")
                    4 -> connectProgressDialog?.setProgress(60, 100, "60%")
                    5 -> connectProgressDialog?.setProgress(80, 100, "80%")
                    6 -> connectProgressDialog?.setProgress(100, 100, "100%")
                    else -> dismissConnectProgress()
                }
            }
        }
    }

    /**
     * A new dialog is created on every call and replaces the stored reference. Any earlier
     * instance is not dismissed here.
     */
    fun showDeviceOptions(healthDevice: HealthDevice) {
        deviceOptionsDialog = DeviceOptionsDialog(this)
        deviceOptionsDialog?.bind(healthDevice, deviceOptionsListener)
        if (deviceOptionsDialog!!.isShowing != true) deviceOptionsDialog!!.show()
    }

    /**
     * Shows a copy of faqItems sorted by orderIndex. The dialog is created only once, so items
     * loaded later are not passed to an existing FaqDialog.
     */
    private fun showFaqDialog() {
        val items = ArrayList<FaqItem>(faqItems.sortedBy { it.orderIndex })
        if (faqDialog == null) {
            faqDialog = FaqDialog(this, items)
        }
        if (!faqDialog!!.isShowing) {
            faqDialog!!.show()
        }
    }

    /**
     * Stores the device before binding so that a later REMOVE_DEVICE_FAILED retry knows which
     * device to forget.
     */
    fun showRemoveDialog(healthDevice: HealthDevice) {
        removeDeviceDialog = ListenerDialog(this)
        removeDeviceDialog?.setVendorName(healthDevice.vendorName)
        selectedDevice = healthDevice
        removeDeviceDialog?.bind(healthDevice, unlinkListener)
        if (removeDeviceDialog!!.isShowing != true) removeDeviceDialog!!.show()
    }

    /**
     * Binds the same options listener as showDeviceOptions, so settings and unlink choices behave
     * the same from either dialog.
     */
    fun showSettingsDialog(healthDevice: HealthDevice) {
        unlinkDialog = DeviceSettingsDialog(this)
        unlinkDialog?.bind(healthDevice, deviceOptionsListener)
        if (unlinkDialog!!.isShowing != true) unlinkDialog!!.show()
    }

    /**
     * Maps each failure to the action that repeats it. Every state except REMOVE_DEVICE_FAILED
     * acts only on a linked fragment and is ignored otherwise. UNKNOWN does nothing.
     * GET_SAVED_DEVICE_FAILED shows the loader before reloading.
     */
    fun handleRetryState(retryState: RetryState) {
        when (retryState) {
            RetryState.ON_SCAN_FAILED -> if (currentFragment is ManageDeviceLinkedFragment) {
                val fragment: ManageDeviceLinkedFragment =
                    currentFragment as ManageDeviceLinkedFragment
                fragment.startScan()
            }

            RetryState.CONNECTED_DEVICE_FAILED -> if (currentFragment is ManageDeviceLinkedFragment) {
                val fragment: ManageDeviceLinkedFragment =
                    currentFragment as ManageDeviceLinkedFragment
                fragment.onDeviceMeasure(fragment.requireHealthDevice())
            }

            RetryState.AVAILABLE_CONNECTED_DEVICE_FAILED -> if (currentFragment is ManageDeviceLinkedFragment) {
                val fragment: ManageDeviceLinkedFragment =
                    currentFragment as ManageDeviceLinkedFragment
                fragment.onDeviceClick(fragment.requireHealthDevice())
            }

            RetryState.CONNECT_SAVED_DEVICE_FAILED -> if (currentFragment is ManageDeviceLinkedFragment) {
                val fragment: ManageDeviceLinkedFragment =
                    currentFragment as ManageDeviceLinkedFragment
                fragment.onItemAction(fragment.requireHealthDevice())
            }

            RetryState.GET_SAVED_DEVICE_FAILED -> if (currentFragment is ManageDeviceLinkedFragment) {
                showLoadingDialog()
                val fragment: ManageDeviceLinkedFragment =
                    currentFragment as ManageDeviceLinkedFragment
                fragment.loadDevices()
            }

            RetryState.REMOVE_DEVICE_FAILED -> refreshSelectedDevice()
            else -> {}
        }
    }

    /**
     * No event is sent when AppContext.analytics is null.
     */
    private fun logConnectError() {
        AppContext.analytics?.let {
            it.trackEvent("Device Connect error", "Manage devices", "VELNOVEL")
        }
    }

    fun logSyncError() {
        AppContext.analytics?.let {
            it.trackEvent("Device Sync Error", "Manage devices", "VELNOVEL")
        }
    }

    /**
     * These show helpers share one guard: nothing happens when the dialog is missing or already
     * showing, or when the activity is finishing.
     */
    fun showErrorRetry() {
        if (errorRetryView == null || (errorRetryView as ErrorPopupDialog2).isShowing || isFinishing) return
        errorRetryView!!.show()
    }

    fun showLoadingDialog() {
        if (loadingDialog == null || (loadingDialog as LoadingDialog).isShowing || isFinishing) return
        loadingDialog!!.show()
    }

    fun showPermissionDialog() {
        if (permissionDialog == null || permissionDialog!!.isShowing || isFinishing) return
        permissionDialog!!.show()
    }

    fun showConnectProgress() {
        if (connectProgressDialog == null || (connectProgressDialog as ProgressPopupDialog).isShowing || isFinishing) return
        connectProgressDialog!!.show()
    }

    /**
     * The content is set only when the dialog is about to be shown. A call made while it is
     * already visible leaves the old message and visibility in place.
     */
    fun showSyncProgressDialog(messageText: String, progressVisibility: Int) {
        if (syncProgressDialog == null || (syncProgressDialog as ProgressPopupDialog).isShowing || isFinishing) return
        syncProgressDialog?.setContent(View.GONE, messageText, progressVisibility)
        syncProgressDialog?.show()
    }

    /**
     * The dismiss helpers mirror the show guards: nothing happens when the dialog is missing or
     * already hidden, or when the activity is finishing.
     */
    fun dismissSyncProgress() {
        if (syncProgressDialog == null || !((syncProgressDialog as ProgressPopupDialog).isShowing) || isFinishing) return
        syncProgressDialog?.dismiss()
    }

    override fun dismissLoadingDialog() {
        if (loadingDialog == null || !((loadingDialog as LoadingDialog).isShowing) || isFinishing) return
        loadingDialog!!.dismiss()
    }

    fun dismissPermissionDialog() {
        if (permissionDialog == null || !permissionDialog!!.isShowing || isFinishing) return
        permissionDialog!!.dismiss()
    }

    fun dismissConnectProgress() {
        if (connectProgressDialog == null || !((connectProgressDialog as ProgressPopupDialog).isShowing) || isFinishing) return
        connectProgressDialog!!.dismiss()
    }

    /**
     * setAction replaces the action given to the constructor, so the launched intent is a
     * discoverable request with a 120-second duration. Its result reaches bluetoothEnableLauncher.
     * A launch exception is only printed, leaving the screen without a fragment.
     */
    fun requestBluetoothEnable() {
        try {
            val enableIntent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
            enableIntent.setAction("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE")
            enableIntent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 120)
            bluetoothEnableLauncher.launch(enableIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ADJUST_RESIZE makes the sheet's window resize when the soft keyboard opens. A new sheet
     * replaces the stored reference on each call.
     */
    fun showBottomSheet(device: HealthDevice) {
        bottomSheetDialog = LinkDeviceBottomSheet(this, Styles.BottomSheetDialogStyle)
        bottomSheetDialog?.setListener(bottomSheetListener)
        bottomSheetDialog?.setDevice(device)
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog?.show()
    }

    /**
     * Closes whichever of the three device dialogs exist, without checking whether they are
     * showing.
     */
    private fun dismissDeviceDialogs() {
        unlinkDialog?.dismiss()
        deviceOptionsDialog?.dismiss()
        removeDeviceDialog?.dismiss()
    }

    /**
     * Only the GPS provider is checked. The permission set and request code depend on the version.
     * When checkOrRequest returns true, the flow continues at once. Otherwise it can only continue
     * from onRequestPermissionsResult with the chosen code. With GPS off, OK opens location
     * settings (onStart re-checks on return), and Cancel finishes the activity.
     */
    fun checkLocationEnabled() {
        val locationManager: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val permissions: Array<String>
            val permissionCheckCode: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = bluetoothScanPermissions
                permissionCheckCode = bluetoothPermissionRequestCode
            } else {
                permissions = coarseLocationPermissions
                permissionCheckCode = locationPermissionRequestCode
            }

            if (PermissionUtils.checkOrRequest(
                    this,
                    permissions,
                    permissionCheckCode
                )
            ) {
                requestBluetoothEnableFor()
            }
        } else {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this, Styles.GPSEnableDialogTheme)
            builder.setMessage(LocalizedStrings.getInstance().getString("CONFIRMATION_ENABLE_GPS"))
                .setPositiveButton(
                    LocalizedStrings.getInstance().getString("OK")
                ) { dialog: DialogInterface, which: Int ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
                .setNegativeButton(
                    LocalizedStrings.getInstance().getString("CANCEL")
                ) { dialog: DialogInterface?, id: Int ->
                    dialog!!.cancel()
                    Toast.makeText(
                        getApplicationContext(),
                        LocalizedStrings.getInstance().getString("MESSAGE_LOCATION_SHOULD_ON_FOR_FEATURE"),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            val alert: AlertDialog = builder.create()
            alert.show()
        }
    }

    /**
     * Called from onStart, so the whole GPS, permission and Bluetooth sequence repeats each time
     * the screen starts.
     */
    fun startLocationCheck() {
        checkLocationEnabled()
    }

    /**
     * The popup is shown first, and the state and text are posted so they apply after that call.
     * If the popup is already showing, only its state and text change.
     */
    fun showRetryState(retryState: RetryState, btnText: String, errorText: String) {
        showErrorRetry()
        val handler = mainHandler
        if (handler != null && errorRetryView != null) {
            handler.post {
                errorRetryView?.setRetryState(retryState)
                errorRetryView?.setButtonText(btnText)
                errorRetryView?.setErrorText(errorText)
            }
        }
    }

    /**
     * With Bluetooth on, the first fragment is built only when none is held, so repeated onStart
     * checks keep the current fragment. With it off, a message is shown and the enable request
     * launches 100 ms later.
     */
    fun requestBluetoothEnableFor() {
        if (AppUtils2.isBluetoothEnabled()) {
            if (currentFragment == null) {
                val healthDevicesViewModel = getDeviceConnector() as HealthDevicesViewModel
                showDeviceFragment(healthDevicesViewModel)
            }
        } else {
            ConnectivityHelper.showMessage(
                getApplicationContext(),
                LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_ENABLE")
            )
            Handler().postDelayed({ requestBluetoothEnable() }, 100)
        }
    }

    /**
     * Unlike showDeviceFragment, this pushes onto the back stack under the fragment's simple class
     * name, so back returns to the previous fragment. The commit is asynchronous, while
     * currentFragment changes immediately.
     */
    fun replaceFragment(fragment: Fragment, bundle: Bundle?) {
        if (bundle != null) {
            fragment.setArguments(bundle)
        }
        getSupportFragmentManager().beginTransaction().replace(Ids.devicesFragmentContainer, fragment)
            .addToBackStack(fragment.javaClass.simpleName).commit()
        currentFragment = fragment
    }

    enum class DeviceAction {
        UNLINK,
        SYNC,
        LINK,
        UNKNOWN;

        companion object
    }

    /**
     * handleRetryState acts on every value except UNKNOWN, which this activity passes for
     * message-only popups.
     */
    enum class RetryState {
        CONNECTED_DEVICE_FAILED,
        AVAILABLE_CONNECTED_DEVICE_FAILED,
        ON_SCAN_FAILED,
        GET_SAVED_DEVICE_FAILED,
        CONNECT_SAVED_DEVICE_FAILED,
        UNKNOWN,
        REMOVE_DEVICE_FAILED
    }
}
