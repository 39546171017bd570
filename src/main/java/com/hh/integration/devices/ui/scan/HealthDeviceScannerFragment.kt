/*
 * Shows a Bluetooth scan screen with two device lists: devices already paired to the user, loaded
 * through the view model, and available devices. The host must set viewModel and userId before the
 * view is created, because onCreateView binds the view model and onViewCreated reads the user id.
 * onCreateView builds the adapters, recyclers and labels. onViewCreated then starts the
 * paired-device query and a scan. Tapping a paired device shows a toast and calls
 * onPairingComplete.
 */
package com.hh.integration.devices.ui.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.device.HealthDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConnectivityHelper
import unnamed.DeviceListAdapter
import unnamed.DeviceListAdapter2
import unnamed.DeviceScannerFragmentBinding
import unnamed.HealthDevicesViewModel
import unnamed.ResourceStatus
import unnamed.StringResources
import unnamed.TextUtils2
import com.hh.healthhub.R

class HealthDeviceScannerFragment : Fragment(), DeviceListAdapter2.PairedClickListener, View.OnClickListener {

    /**
     * Must be assigned before onCreateView; it is bound to the layout there, and reading an unset
     * lateinit throws.
     */
    lateinit var viewModel: HealthDevicesViewModel
    private lateinit var binding: DeviceScannerFragmentBinding
    private lateinit var adapterPaired: DeviceListAdapter2
    private lateinit var adapterAvailable: DeviceListAdapter
    /**
     * Must be assigned before onViewCreated; an empty id skips the paired-device query.
     */
    lateinit var userId: String

    /**
     * Called by adapterPaired, which receives this fragment as its listener when it is built.
     */
    override fun onDeviceClicked(device: HealthDevice) {
        ConnectivityHelper.showToast(
            requireActivity().applicationContext, "paired device " + device.deviceName
        )
        onPairingComplete()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither button, so nothing happens.
        when (v?.id) {
            binding.scanButton.id -> {
                startScan()
            }

            binding.cancelButton.id -> {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_device_scanner, container, false
        )

        // Both lists start empty; the paired list is filled only when the observed query succeeds.
        adapterPaired = DeviceListAdapter2(mutableListOf<HealthDevice>(), this)
        adapterAvailable = DeviceListAdapter(mutableListOf<HealthDevice>())

        val pairedLayoutManger = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val availableLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.pairedRecycler.layoutManager = pairedLayoutManger
        binding.pairedRecycler.adapter = adapterPaired
        binding.availableRecycler.layoutManager = availableLayoutManager
        binding.availableRecycler.adapter = adapterAvailable
        binding.viewModel = viewModel
        binding.scanButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.bluetoothTitle.text = getString(StringResources.scan_title_bluetooth)
        binding.descText.text = getString(StringResources.scan_desc)
        binding.pairedTitle.text = getString(StringResources.scan_title_paired_devices)
        binding.availableTitle.text = getString(StringResources.scan_title_available_devices)
        binding.scanButton.text = getString(StringResources.scan)
        binding.cancelButton.text = getString(StringResources.cancel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (TextUtils2.isNotEmpty(userId)) {
            getPairedDevicesForUser(userId)
        }

        startScan()
    }

    private fun getPairedDevicesForUser(userId: String) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updates never reach a destroyed binding.
        viewModel.getPairedDevicesForUser(userId).observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS without data leaves the current paired list unchanged.
                        if (it.data != null) {
                            adapterPaired.updateDevices(it.data)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // The toast runs later on the main thread; if the fragment has lost its
                        // activity by then, return@launch skips it. An ERROR without a message
                        // shows nothing.
                        CoroutineScope(Dispatchers.Main).launch {
                            it.message?.let { message ->
                                ConnectivityHelper.showToast(activity?.applicationContext ?: return@launch, message)
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // A LOADING resource must carry a message, since the non-null
                            // assertion throws inside the coroutine when it is null.
                            ConnectivityHelper.showToast(activity?.applicationContext ?: return@launch, it.message!!)
                        }
                    }
                }
            }
        }
    }

    private fun startScan() {
    }

    private fun onPairingComplete() {

    }
}
