/*
 * Shows the supported health devices in a vertical RecyclerView and, on a row tap, opens the
 * linked-device screen for that device's vendor. onCreateView inflates the data-bound layout,
 * creates an empty adapter and binds the view model. onViewCreated then subscribes to the view
 * model's supported-devices stream. Each emission goes to handleState, so the adapter must exist
 * before observation begins, which this call order guarantees.
 */
package com.hh.integration.devices.ui.supported

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.integration.devices.ui.ManageDevicesActivity
import com.hh.integration.devices.ui.managedevice.ManageDeviceLinkedFragment
import com.hh.integration.domain.device.HealthDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConnectivityHelper
import unnamed.DeviceSelectionAdapter
import unnamed.DeviceSelectionBinding
import unnamed.HealthDevicesViewModel
import unnamed.Resource2 as Resource
import unnamed.ResourceStatus
import com.hh.healthhub.R

/**
 * Row clicks arrive through onDeviceClick. The same view model instance is handed to the
 * linked-device screen, so both screens share it. Re-created by the fragment manager (after a
 * rotation or a process restore), the fragment takes its host's view model.
 */
internal class HealthDeviceSelectionFragment(viewModel: HealthDevicesViewModel? = null) :
    Fragment(), DeviceSelectionAdapter.DeviceClickListener {
    /**
     * Resolved on first read, which happens in onCreateView; reading it before the fragment is
     * attached would make requireActivity throw.
     */
    private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[HealthDevicesViewModel::class.java] }

    private lateinit var binding: DeviceSelectionBinding
    private lateinit var adapter: DeviceSelectionAdapter

    override fun onDeviceClick(device: HealthDevice) {
        val bundle = Bundle()
        // Only the vendor id travels in the bundle, and the cast requires the host to be
        // ManageDevicesActivity.
        bundle.putInt("vendor_id", device.vendorId)

        (activity as ManageDevicesActivity).replaceFragment(
            ManageDeviceLinkedFragment(viewModel),
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_selection,
            container,
            false)
        // Starts empty and is filled only when a SUCCESS emission carries data.
        adapter = DeviceSelectionAdapter(ArrayList(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDevices()
    }

    fun observeDevices() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.getSupportedDevices().observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun handleState(it: Resource<List<HealthDevice>>?) {
        // A null emission is ignored and leaves the list unchanged.
        if (it == null) return
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                // SUCCESS with null data keeps the previous list.
                it.data?.let {
                    adapter.setDevices(it)
                }
            }
            ResourceStatus.ERROR -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // The toast appears only if a message exists and the fragment still has an
                    // activity; otherwise the launch returns silently.
                    it.message?.let { message ->
                        ConnectivityHelper.showToast(
                            activity?.applicationContext ?: return@launch,
                            message
                        )
                    }
                }
            }
            ResourceStatus.LOADING -> {
                CoroutineScope(Dispatchers.Main).launch {

                }
            }
            else -> {

            }
        }
    }
}
