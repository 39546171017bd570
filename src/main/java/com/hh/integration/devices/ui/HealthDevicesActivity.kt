/*
 * Hosts the health-device screens and gates them behind location, permission and Bluetooth checks.
 * onCreate inflates the layout, sets up the toolbar and builds the view model from a disk source
 * and repository. onStart then runs checkLocationAndPermission, which shows a dialog when GPS is
 * off, checks location permissions and then calls checkBluetoothAndLoad. Once Bluetooth is on,
 * showDeviceFragment picks a selection, linked or sync fragment from the launch intent extras and
 * puts it in the container. If Bluetooth is off, a discoverability request is launched, and its
 * result either shows the member-selection dialog or closes the activity.
 */
package com.hh.integration.devices.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment
import com.hh.integration.data.base.HealthInvestigationSourceImpl
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import com.hh.integration.devices.ui.linked.HealthDeviceLinkedFragment
import com.hh.integration.devices.ui.linked.HealthDeviceSyncFragment
import com.hh.integration.devices.ui.supported.HealthDeviceSelectionFragment
import com.hh.integration.trackmyhealth.TrackMyHealthBaseActivity

import unnamed.ActivityDevicesBinding
import unnamed.AlertDialogHelper
import unnamed.AppResources
import androidx.databinding.DataBindingUtil
import unnamed.VelnovelDeviceViewModel
import unnamed.ConnectivityHelper
import unnamed.DialogActionListener
import unnamed.HealthDevicesViewModel
import unnamed.HealthDevicesViewModelFactory
import unnamed.HealthDiskSource
import unnamed.HealthRepository
import unnamed.IdResources
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PermissionUtils
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.StringResources
import com.hh.healthhub.R

class HealthDevicesActivity : TrackMyHealthBaseActivity(), DialogActionListener  {
    lateinit var binding: ActivityDevicesBinding
    /**
     * Stays null until showDeviceFragment runs. checkBluetoothAndLoad uses that null to add a
     * fragment only once across repeated onStart calls.
     */
    var currentFragment: Fragment? = null
    /**
     * Set in initViewModel and returned by getDeviceConnector. Callers cast it to
     * HealthDevicesViewModel, the type requested from the provider there.
     */
    private var viewModel: VelnovelDeviceViewModel? = null
    var selectMemberDialog: AlertDialogFragment? = null
    /**
     * Created in onCreate; showLoadingDialog and hideLoadingDialog still check it for null.
     */
    var loadingDialog2: LoadingDialog? = null

    /**
     * Only permission results with this code are handled in onRequestPermissionsResult; others go
     * to the superclass.
     */
    private val permissionRequestCode = 3

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * fromCta maps only the exact strings UNLINK and SYNC. Any other text, including LINK, gives
     * UNKNOWN, which is then passed to HealthDeviceSyncFragment.
     */
    enum class CtaAction {
        UNLINK, SYNC, LINK, UNKNOWN;

        companion object {
            fun fromCta(cta: String): CtaAction {
                return when (cta) {
                    "UNLINK" -> UNLINK
                    "SYNC" -> SYNC
                    else -> UNKNOWN
                }
            }
        }
    }

    lateinit var healthDiskSource: HealthDiskSource
    lateinit var healthRepository: HealthRepository
    lateinit var viewModelFactory: HealthDevicesViewModelFactory

    /**
     * Registered in a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Results go to onBluetoothResult.
     */
    private val enableBluetoothLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onBluetoothResult(result)
        }

    /**
     * setupToolbar needs the views from setContentView. initViewModel must finish before onStart,
     * which reaches getDeviceConnector through the permission and Bluetooth checks.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices)
        binding.setLifecycleOwner(this)
        setupToolbar()
        initViewModel()
        loadingDialog2 = LoadingDialog(this)
    }

    @SuppressLint("PrivateResource")
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(IdResources.toolbar_actionbar)
        toolbar.findViewById<TextView>(IdResources.toolbar_title).text =
            getString(StringResources.activity_title)
        toolbar.setNavigationIcon(AppResources.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // Non-null because setSupportActionBar was just called with the toolbar.
        val actionBar = getSupportActionBar()!!
        actionBar.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { view: View? -> this.onToolbarNavigationClick(view) }
    }

    private fun onToolbarNavigationClick(view: View?) {
        onBackPressed()
    }


    /**
     * A new disk source and repository are built on each onCreate. ViewModelProvider returns the
     * existing HealthDevicesViewModel across configuration changes, so the factory only matters
     * when none exists yet.
     */
    private fun initViewModel() {
        healthDiskSource = DeviceHealthMeasurementDiskSourceImpl()
        healthRepository = HealthInvestigationSourceImpl(healthDiskSource)

        viewModelFactory = HealthDevicesViewModelFactory(application, healthRepository)
        setViewModel(
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(
                HealthDevicesViewModel::class.java
            )
        )
    }

    override fun getDeviceConnector(): VelnovelDeviceViewModel? {
        return this.viewModel
    }

    fun setViewModel(viewModel: VelnovelDeviceViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * With no extras, the selection fragment is shown. With extras, isTrendsNotVisible true gives
     * the sync fragment with the action from screen_cta_context, for example "SYNC" becomes
     * CtaAction.SYNC; otherwise the linked fragment is shown. replace swaps out any fragment
     * already in the container.
     */
    fun showDeviceFragment(deviceViewModel: HealthDevicesViewModel) {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            bundle.containsKey("screen_cta_context")
            val screenCtaContext: String? = intent.extras?.getString("screen_cta_context")
            if (intent.hasExtra("isTrendsNotVisible") && intent.getBooleanExtra(
                    "isTrendsNotVisible",
                    false
                )
            ) {
                // When isTrendsNotVisible is true, screen_cta_context must be present, or the !!
                // throws.
                val enumAction = CtaAction.fromCta(screenCtaContext!!)
                this.currentFragment = HealthDeviceSyncFragment(deviceViewModel, enumAction)
            } else {
                this.currentFragment = HealthDeviceLinkedFragment(deviceViewModel)
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(IdResources.devicesFragmentContainer, this.currentFragment!!).commit()
        } else {
            this.currentFragment = HealthDeviceSelectionFragment(deviceViewModel)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(IdResources.devicesFragmentContainer, this.currentFragment!!).commit()
        }
    }

    /**
     * Waits 3000 ms and then rebuilds the device fragment. This path skips the currentFragment
     * check, so it replaces a fragment that is already shown.
     */
    override fun onDialogPositiveClick() {
        Handler().postDelayed(Runnable { this.loadViewModelDelayed() }, 3000)
    }

    private fun loadViewModelDelayed() {
        this.showDeviceFragment(this.getDeviceConnector()!! as HealthDevicesViewModel)
    }

    override fun onDialogNegativeClick() {
    }

    override fun onDialogNeutralClick() {
    }

    override fun onDialogDismiss() {
    }

    /**
     * setCancelable(false) is applied after the dialog is created, so the user cannot cancel it
     * and must use its button.
     */
    fun showSelectMemberDialog() {
        val dialog = AlertDialogHelper.showAlertDialog(
            this,
            this,
            AppResources.dialog_alert, LocalizedStrings.getInstance().getString("MESSAGE_SELECT_MEMBER_BEFORE_SYNC"),
            LocalizedStrings.getInstance().getString("OK")
        )
        this.selectMemberDialog = dialog
        this.selectMemberDialog!!.setCancelable(false)
    }

    fun showLoadingDialog() {
        // Skipped while the activity is finishing, since showing a dialog on a finishing window
        // can fail. The isShowing check prevents a second show.
        if (loadingDialog2 != null && !loadingDialog2!!.isShowing() && !this.isFinishing()) {
            loadingDialog2!!.show()
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialog2 != null && loadingDialog2!!.isShowing() && !this.isFinishing()) {
            loadingDialog2!!.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A denied permission leads to nothing more here. The chain only runs again on the next
        // onStart.
        if (requestCode == this.permissionRequestCode) {
            if (PermissionUtils.areAllGranted(grantResults)) {
                this.checkBluetoothAndLoad()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs on every start, so coming back from location settings or the Bluetooth prompt repeats
     * the whole check chain.
     */
    public override fun onStart() {
        super.onStart()
        this.checkLocationOnStart()
    }

    private fun checkLocationOnStart() {
        this.checkLocationAndPermission()
    }


    private fun checkLocationAndPermission() {
        // The string keys are the LOCATION_SERVICE name and the GPS provider name; only the GPS
        // provider is checked.
        val locationManager = this.getSystemService("location") as LocationManager
        if (!locationManager.isProviderEnabled("gps")) {
            var builder = AlertDialog.Builder(this)
            builder.setMessage(LocalizedStrings.getInstance().getString("CONFIRMATION_ENABLE_GPS"))
            builder.setPositiveButton(
                LocalizedStrings.getInstance().getString("OK"),
                { dialog: DialogInterface?, id: Int ->
                    this.openLocationSettings(dialog, id)
                })
            builder.setNegativeButton(
                LocalizedStrings.getInstance().getString("CANCEL"),
                { dialog: DialogInterface, id: Int ->
                    this.onLocationDialogCancel(
                        dialog,
                        id
                    )
                })
            builder.show()
        } else if (PermissionUtils.hasPermissions(this, this.locationPermissions, this.permissionRequestCode)) {
            this.checkBluetoothAndLoad()
        }
    }

    private fun openLocationSettings(dialog: DialogInterface?, id: Int) {
        // This action string opens the system location settings screen.
        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
        this.startActivity(intent)
    }

    /**
     * Declining to turn on GPS shows a short toast and closes the screen.
     */
    private fun onLocationDialogCancel(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
        val message: String = LocalizedStrings.getInstance().getString("MESSAGE_LOCATION_SHOULD_ON_FOR_FEATURE")
        Toast.makeText(this.applicationContext, message, Toast.LENGTH_SHORT).show()
        this.finish()
    }

    private fun checkBluetoothAndLoad() {
        if (PermissionUtils.isBluetoothEnabled()) {
            // Because onStart repeats, this check keeps each start from adding the fragment again
            // once one is shown.
            if (currentFragment == null) {
                this.showDeviceFragment(this.getDeviceConnector()!! as HealthDevicesViewModel)
            }
        } else {
            val message: String = LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_ENABLE")
            ConnectivityHelper.showMessage(this.applicationContext, message)
            // After the message, the Bluetooth request is posted 100 ms later rather than launched
            // at once.
            Handler().postDelayed(Runnable { this.requestBluetoothDelayed() }, 100)
        }
    }

    private fun requestBluetoothDelayed() {
        requestEnableBluetooth()
    }


    fun requestEnableBluetooth() {
        val enableBtIntent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
        // setAction replaces the enable action, so the launched intent asks for discoverability.
        // The system turns Bluetooth on as part of that request when it is off.
        enableBtIntent.setAction("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE")
        // The duration extra is in seconds, so 0x78 asks for 120 seconds.
        enableBtIntent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 0x78)
        enableBluetoothLauncher2.launch(enableBtIntent)
    }

    private fun onBluetoothResult(result: ActivityResult) {
        val resultCode = result.resultCode
        // For a discoverability request, the result code is the granted duration, so 120 matches
        // the 0x78 requested, and 0 is RESULT_CANCELED. Any other code is ignored, leaving the
        // screen open with no fragment until the next onStart.
        if (resultCode == 120) {
            val message = resources.getString(
                StringResources.integration_ui_bluetooth_enabled_thanks
            )
            ConnectivityHelper.showMessage(this, message)
            this.showSelectMemberDialog()
        } else if (resultCode == 0) {
            val message = LocalizedStrings.getInstance().getString("MESSAGE_BLUETOOTH_REQUIRED")
            ConnectivityHelper.showMessage(this, message)
            this.finish()
        }
    }
}
