package com.hh.integration.devices.ui.managedevice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.integration.domain.device.HealthDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.DataBindingBase
import unnamed.DeviceListAdapter
import unnamed.DimenIds
import unnamed.HealthDevicesViewModel
import unnamed.LinkedDevicesAdapter
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.SpacingItemDecoration
import unnamed.StringUtils
import com.hh.healthhub.R

/**
 * Lists the current user's paired devices in a vertical list. Device clicks, sync and measure
 * callbacks do nothing here.
 */
class ManageDeviceLinkedFragment(
    private val viewModel: HealthDevicesViewModel
) : Fragment(),
    LinkedDevicesAdapter.DeviceClickListener,
    DeviceListAdapter.PairedDeviceClickListener {

    private lateinit var binding : DataBindingBase

    private lateinit var linkedAdapter: LinkedDevicesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here would add it twice.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_device_linked,
            container,
            false
        )

        setupLabels()
        setupDefaults()

        // The adapter starts empty and is filled only by a non-empty SUCCESS result in
        // observePairedDevices.
        linkedAdapter =
            LinkedDevicesAdapter(arrayListOf(), this)

        with(binding.pairedDevicesList) {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimension(DimenIds.val_10dp).toInt(),
                    resources.getDimension(DimenIds.val_10dp).toInt()
                )
            )
            adapter = linkedAdapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty user id skips observing, so the list stays empty.
        if (StringUtils.isNotNullOrEmpty(getUserId())) {
            observePairedDevices(getUserId())
        }
    }

    private fun setupDefaults() {
    }

    private fun setupLabels() {
    }

    /**
     * Throws NullPointerException when AppContext.userProfile is null, before the id check in
     * onViewCreated runs.
     */
    private fun getUserId() = AppContext.userProfile!!.userId

    private fun observePairedDevices(userId: String) {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and never reach
        // a stale binding. A recreated view registers a new observer.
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
                        // onError is launched on the main dispatcher, so it runs on the main
                        // thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            ps.onError()
                        }
                    }
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }
                }
            }
        })
    }

    override fun onDeviceClick(healthDevice: HealthDevice) {
    }

    override fun onDeviceSync(healthDevice: HealthDevice) {}

    override fun onDeviceMeasure(healthDevice: HealthDevice) {}

    /**
     * A class implementing the function type, so an instance can be passed wherever a
     * (Resource2<*>?) -> Unit is expected. A null result is ignored.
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
                        // Toast and dialog calls are posted to Main so they run on the main
                        // thread, whichever thread invokes the callback.
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, ps.data.toString(), Toast.LENGTH_SHORT).show();
                            fragment.hostActivity.dismissLoadingDialog2();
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
     * Passed where a (Resource2<HealthDevice>?) -> Unit is expected. label is the third argument
     * of both analytics events. A null result is ignored.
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
                        AppContext.analyticsTracker?.logEvent("Device Connected", "Manage devices", label)
                        fragment.refreshAfterConnect(device)
                        // Sync progress is dismissed on both SUCCESS and ERROR. LOADING leaves it
                        // showing.
                        fragment.hostActivity.dismissSyncProgress()
                    }

                    ResourceStatus.ERROR -> {
                        AppContext.analyticsTracker?.logEvent("Device Connect error", "Manage devices", label)
                        fragment.reportConnectFailure(
                            Throwable("Connection to Band failed onSavedConnectDeviceClicked()")
                        )
                        fragment.hostActivity.dismissSyncProgress()
                    }
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {}
                    }
                }
            }
        }
    }
}
