/*
 * Shows the current user's paired devices in a single list, reusing the manage-device layout with
 * its available section and scan button hidden. onCreateView inflates the binding, sets the labels
 * and wires the paired list to a LinkedDevicesAdapter. onViewCreated then fetches paired devices
 * through HealthDevicesViewModel when the user id is non-empty and pushes successful results into
 * that adapter. The only working item action, onDeviceSync, opens the host ManageDevicesActivity's
 * device options; the other click handlers do nothing.
 */
package com.hh.integration.devices.ui.managedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.DataBindingBase
import unnamed.DimenIds
import unnamed.DeviceListAdapter
import unnamed.HealthDevicesViewModel
import unnamed.LinkedDevicesAdapter
import unnamed.LocalizedStrings
import unnamed.ResourceStatus
import unnamed.SpacingItemDecoration2
import unnamed.StringUtils
import unnamed.ToastUtils
import com.hh.healthhub.R

class ManageDeviceSyncFragment(
    private val viewModel: HealthDevicesViewModel
) : Fragment(),
    LinkedDevicesAdapter.DeviceClickListener,
    DeviceListAdapter.PairedDeviceClickListener,
    View.OnClickListener {

    private lateinit var binding : DataBindingBase

    private lateinit var adapter: LinkedDevicesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_device_linked,
            container,
            false
        )

        setupLabels()
        setupDefaults()

        adapter =
            LinkedDevicesAdapter(arrayListOf(), this)

        with(binding.pairedDevicesList) {
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration2(
                    resources.getDimension(DimenIds.val_10dp).toInt(),
                    resources.getDimension(DimenIds.val_10dp).toInt()
                )
            )
            // Inside with(pairedDevicesList), a bare adapter would name the RecyclerView's own
            // property, so the qualified reference picks the fragment's field.
            adapter = this@ManageDeviceSyncFragment.adapter
        }

        // The available list only gets its layout; no adapter is attached here
        with(binding.availableDevicesList) {
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration2(
                    resources.getDimension(DimenIds.val_10dp).toInt(),
                    resources.getDimension(DimenIds.val_10dp).toInt()
                )
            )
        }

        binding.scanButton.setOnClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getUserId applies !! to AppContext.account, so reaching this check already assumes a
        // signed-in account.
        if (StringUtils.isNotEmpty(getUserId())) {
            getPairedDevicesForUser(getUserId())
        }
    }

    private fun setupDefaults() {
    }

    /**
     * The available title, list and scan button are hidden, but their texts are still set, so
     * showing them later needs only a visibility change.
     */
    private fun setupLabels() {
        binding.availableTitle.visibility = View.GONE
        binding.availableDevicesList.visibility = View.GONE
        binding.scanButton.visibility = View.GONE
        binding.connectedTitle.text = LocalizedStrings.get().getString("CONNECTED")
        binding.noDevicesConnectedLabel.text = LocalizedStrings.get().getString("NO_DEVICES_CONNECTED")

        binding.savedTitle.text = LocalizedStrings.get().getString("SAVED")
        binding.noDevicesSavedLabel.text = LocalizedStrings.get().getString("NO_DEVICES_SAVED")

        binding.availableTitle.text = LocalizedStrings.get().getString("AVAILABLE")
        binding.scanLabel.text = LocalizedStrings.get().getString("SCAN")
        binding.noDevicesAvailableLabel.text = LocalizedStrings.get().getString("NO_DEVICES_AVAILABLE")
    }

    private fun getUserId() = AppContext.account!!.userId

    private fun getPairedDevicesForUser(userId: String) {
        // Unlike the linked fragment's observer, any non-null SUCCESS list replaces the adapter's
        // contents, so an empty result clears the list. ERROR shows the message as a toast.
        viewModel.getPairedDevicesForUser(userId).observe(viewLifecycleOwner, Observer {
            it?.let { ps ->
                when (ps.status) {
                    ResourceStatus.SUCCESS -> {
                        ps.data?.let { resultList ->
                            adapter.replaceDevices(resultList)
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

    override fun onDeviceClick(device: HealthDevice) {
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast fails under any host
     * other than ManageDevicesActivity.
     */
    override fun onDeviceSync(deviceStateful: HealthDevice) {
        (requireActivity() as ManageDevicesActivity).showDeviceOptions(deviceStateful)
    }

    override fun onDeviceMeasure(deviceStateful: HealthDevice) {
    }

    /**
     * All clicks are ignored, including those on the scan button that onCreateView registered and
     * setupLabels hides.
     */
    override fun onClick(view: View?) {
    }
}
