/*
 * Shows the account's linked devices and the phone's paired devices, and links or unlinks a device
 * through the view model. onCreateView builds the binding and two adapters, starting with empty
 * lists, and registers this fragment as their listener. A paired-device click goes to linkDevice,
 * which observes the addDevice result. An unlink state from the linked adapter goes to
 * tryDisconnectingDevice, which observes the removeDevice result. Both calls use the current
 * account id as their key, and each path casts the host to HealthDevicesActivity to show or hide
 * its loading dialog.
 */
package com.hh.integration.devices.ui.linked

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.integration.devices.ui.HealthDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.ConnectivityHelper
import unnamed.DeviceStateException
import unnamed.DeviceStateful
import unnamed.DimenIds
import unnamed.ErrorState
import unnamed.FragmentDeviceLinkedBinding
import unnamed.HealthDevicesViewModel
import unnamed.LinkedDeviceAdapter
import unnamed.LinkedState
import unnamed.LinkingState
import unnamed.LocalizedStrings
import unnamed.Logger5
import unnamed.PairedDeviceAdapter
import unnamed.ResourceStatus
import unnamed.SpaceItemDecoration
import unnamed.StringResources
import unnamed.TextUtils2
import unnamed.UnlinkingState
import com.hh.healthhub.R

/**
 * Shows two lists: devices already linked to the account and paired devices available to link. All
 * view-model calls go through the constructor argument; re-created by the fragment manager (after a
 * rotation or a process restore), the fragment takes its host's view model.
 */
class HealthDeviceLinkedFragment(viewModel: HealthDevicesViewModel? = null) : Fragment(),
    LinkedDeviceAdapter.ClickListener, View.OnClickListener, PairedDeviceAdapter.PairedClickListener {
    /**
     * Lazy, so the first access must come after the fragment is attached when no argument was
     * passed, since requireActivity throws before that.
     */
    private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[HealthDevicesViewModel::class.java] }

    /**
     * Set in onCreateView; reading it or either adapter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceLinkedBinding
    private lateinit var adapter: LinkedDeviceAdapter
    private lateinit var availableAdapter: PairedDeviceAdapter
    /**
     * Set true when a paired device is clicked and false again on link success or on an error that
     * carries a message.
     */
    private var linking: Boolean = false
    private val tag = "HealthDeviceLinkedFragm"

    /**
     * Only UnlinkingState starts work. Linking, linked and error states throw DeviceStateException
     * back to the caller of this listener, and any other state is ignored.
     */
    override fun onDeviceStateChanged(deviceStateful: DeviceStateful) {
        when (deviceStateful.state) {
            UnlinkingState -> {
                // While a sync runs, nothing is unlinked and a localized wait message is shown
                // instead.
                if (!viewModel.isSyncInProgress()) {
                    (activity as HealthDevicesActivity).showLoadingDialog()
                    ConnectivityHelper.showMessage(requireActivity().applicationContext, "Un-linking")
                    // Only devices with vendorId 1 go on to removeDevice; for any other vendor,
                    // the dialog just shown is hidden again and no call is made.
                    if (deviceStateful.device.vendorId == 1) {
                        tryDisconnectingDevice(deviceKey, deviceStateful)
                    } else {
                        (activity as HealthDevicesActivity).hideLoadingDialog()
                    }
                } else {
                    val message =
                        LocalizedStrings.getInstance().getString("SYNC_IN_PROGRESS_WAIT")
                    // The !! throws if the fragment has been detached from its activity.
                    ConnectivityHelper.showMessage(activity?.applicationContext!!, message)
                }
            }

            LinkingState -> throw DeviceStateException()
            LinkedState -> throw DeviceStateException()
            ErrorState -> throw DeviceStateException()
            else -> {
            }
        }
    }

    /**
     * Runs on each view creation and fills the labels from string resources; the trends header
     * button starts hidden here.
     */
    private fun showLinkedLayout() {
        binding.tvAvailableDevices.visibility = View.VISIBLE
        binding.rvAvailableDevices.visibility = View.VISIBLE
        binding.layoutHeader.btnTrends.visibility = View.GONE
        binding.btnHome.visibility = View.VISIBLE
        binding.tvLinkedDevices.text = getString(StringResources.linked_devices)
        binding.tvAvailableDevices.text = getString(StringResources.available_devices)
        binding.tvAddDevice.text = getString(StringResources.add_device)
        binding.btnHome.text = getString(StringResources.home)
    }

    override fun onPairedDeviceClick(device: HealthDevice) {
        linking = true
        linkDevice(deviceKey, device)
    }

    private fun linkDevice(accountId: String, device: HealthDevice) {

        Logger5.log(tag,"link device started")

        (activity as HealthDevicesActivity).showLoadingDialog()
        // The observer is bound to the fragment's lifecycle, and each call adds a new one.
        viewModel.addDevice(accountId, device).observe(this) { resource ->
            resource?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        val device = it.data
                        (activity as HealthDevicesActivity).hideLoadingDialog()
                        // On success the loading dialog is hidden and the linking flag cleared.
                        setLinking(false)
                    }
                    ResourceStatus.ERROR -> {
                        // Posted to the main dispatcher and dropped if the fragment has no
                        // activity by then. When the error has no message, the dialog stays up and
                        // linking stays true. The text shown is always device_already_linked, not
                        // the error's message.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (activity == null) return@launch
                            it.message?.let { msg ->
                                Logger5.log(tag,"linkDevice error stoploading")

                                (activity as HealthDevicesActivity).hideLoadingDialog()
                                setLinking(false)
                                ConnectivityHelper.showMessage(
                                    activity?.applicationContext!!,
                                    activity?.applicationContext!!.resources.getString(StringResources.device_already_linked)
                                )
                            }
                        }
                    }
                    ResourceStatus.LOADING -> {
                        // Shows the loading message; the !! throws if a LOADING result carries no
                        // message.
                        CoroutineScope(Dispatchers.Main).launch {
                            ConnectivityHelper.showMessage(
                                activity?.applicationContext ?: return@launch,
                                it.message!!
                            )
                        }
                    }
                }
            }
        }
    }

    // Opens the trends landing screen
    private fun openLandingScreen() {
        // An implicit intent limited to this app's own package, so only an activity of this app
        // can receive the action.
        val intent = Intent()
        intent.setAction("com.hh.trends.ui.landing")
        intent.setPackage(requireContext().packageName)
        requireActivity().startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Only the trends button id is handled; a null view or any other id matches nothing and
        // does nothing.
        when (v?.id) {
            binding.layoutHeader.btnTrends.id -> {
                openLandingScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_linked,
            container,
            false
        ) as FragmentDeviceLinkedBinding

        // Must follow the binding assignment, since both helpers read binding.
        showLinkedLayout()
        setupBackListener()

        adapter = LinkedDeviceAdapter(ArrayList(), this)
        binding.rvLinkedDevices.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // getDimension returns pixels as a float, and toInt truncates it: at density 2.0, 10dp
        // gives 20.0 and then 20 px for both spacing arguments.
        binding.rvLinkedDevices.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt()
            )
        )
        binding.rvLinkedDevices.adapter = adapter
        availableAdapter = PairedDeviceAdapter(ArrayList(), this)
        binding.rvAvailableDevices.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvAvailableDevices.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt()
            )
        )
        binding.rvAvailableDevices.adapter = availableAdapter

        binding.layoutHeader.btnTrends.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // deviceKey throws before this check if no account is set. When TextUtils2.isEmpty reports
        // the id empty, the loading dialog is shown and nothing in this method hides it.
        if (TextUtils2.isEmpty(deviceKey)) {
            (activity as HealthDevicesActivity).showLoadingDialog()
        }

    }

    /**
     * Called from linkDevice's success and error branches.
     */
    fun setLinking(linking: Boolean) {
        this.linking = linking
    }

    private fun tryDisconnectingDevice(accountId: String, deviceStateful: DeviceStateful) {
        // Unlike linking, this does not touch the linking flag.
        viewModel.removeDevice(accountId, deviceStateful.device).observe(this) { resource ->
            resource?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // On success the row for this device is updated, from the state that
                        // started the unlink, and the loading dialog is hidden.
                        adapter.updateState(deviceStateful)
                        (activity as HealthDevicesActivity).hideLoadingDialog()
                    }
                    // Shows the error's own message, and only if it is non-null; otherwise the
                    // loading dialog stays shown.
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (activity == null) return@launch
                            it.message?.let { msg ->
                                Logger5.log(tag,"unLinkDevice error stoploading")

                                (activity as HealthDevicesActivity).hideLoadingDialog()
                                ConnectivityHelper.showMessage(
                                    activity?.applicationContext!!,
                                    msg
                                )
                            }
                        }
                    }
                    // LOADING only launches an empty coroutine, so no progress message is shown
                    // during an unlink.
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {
                        }
                    }
                }
            }
        }
    }

    /**
     * Read fresh from AppContext on every access. It throws a NullPointerException when no account
     * is set.
     */
    private val deviceKey: String get() = AppContext.account!!.accountId

    private fun setupBackListener() {
        // The home button finishes the whole host activity rather than popping a back stack entry.
        binding.btnHome.setOnClickListener(View.OnClickListener {
            requireActivity().finish()
        })
    }
}
