package com.hh.integration.devices.ui.linked

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.devices.ui.HealthDevicesActivity
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.device.JhhDeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppGlobals
import androidx.databinding.DataBindingUtil
import unnamed.DeviceReadCallback
import unnamed.DeviceStateful
import unnamed.DimenIds
import unnamed.FragmentDeviceLinkedBinding
import unnamed.HealthDevicesViewModel
import unnamed.LinkState
import unnamed.LinkedDeviceAdapter
import unnamed.LocalizedStrings
import unnamed.PairedDeviceAdapter
import unnamed.PairedState
import unnamed.ResourceStatus
import unnamed.SpaceItemDecoration
import unnamed.StringResources
import unnamed.SyncState
import unnamed.UiMessages
import unnamed.isValid
import com.hh.healthhub.R

/**
 * The view model and the CTA action come in through the constructor. currScreenCtaContext decides
 * which state every built list item gets. Re-created by the fragment manager (after a rotation or a
 * process restore), the fragment takes its host's view model and builds no items (UNKNOWN) until
 * the host shows its new device fragment.
 */
class HealthDeviceSyncFragment(
    viewModel: HealthDevicesViewModel? = null,
    private var currScreenCtaContext: HealthDevicesActivity.CtaAction = HealthDevicesActivity.CtaAction.UNKNOWN,
) : Fragment(),
    LinkedDeviceAdapter.Listener,
    View.OnClickListener,
    PairedDeviceAdapter.PairedClickListener {
    private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[HealthDevicesViewModel::class.java] }
    private lateinit var binding: FragmentDeviceLinkedBinding
    private lateinit var adapter: LinkedDeviceAdapter

    override fun onDeviceStateChanged(deviceStateful: DeviceStateful) {
        // Only items in SyncState start a device read. Taps on items in any other state are
        // ignored here.
        if (deviceStateful.deviceState == SyncState) {
            // This prevents a second read from starting while one is running. The user only gets a
            // short toast.
            if (viewModel.isSyncInProgress) {
                Toast.makeText(
                    context,
                    LocalizedStrings.getInstance().getText("SYNC_IN_PROGRESS_WAIT"),
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                readDataFromDevice(
                    requireContext(),
                    deviceStateful.device,
                    object : DeviceReadCallback {
                        override fun onStart() {
                        }

                        override fun onMessage(message: String) {
                        }

                        override fun onError(ex: Throwable) {
                            // The callback is posted to the UI thread so the dialog and the toast
                            // are only touched from the main thread, whatever thread calls back.
                            // Nothing is shown if the fragment is detached by then.
                            val host = activity ?: return
                            host.runOnUiThread {
                                (host as HealthDevicesActivity).hideLoadingDialog()
                                Toast
                                    .makeText(
                                        host,
                                        ex.message.toString(),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }
                        }

                        override fun onComplete() {
                            // Finishing a read hides the loading dialog that the LOADING status of
                            // startAutoSyncService showed.
                            val host = activity ?: return
                            host.runOnUiThread {
                                (host as HealthDevicesActivity).hideLoadingDialog()
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Hides the optional sections and sets the localized labels in the layout
     */
    private fun setupLabels() {
        // The available-devices section, the header action button and the home button start
        // hidden. Their listeners are still set in onCreateView.
        binding.availableDevicesLabel.visibility = View.GONE
        binding.availableDevicesList.visibility = View.GONE
        binding.header.actionButton.visibility = View.GONE
        binding.homeButton.visibility = View.GONE

        binding.linkedDevicesLabel.text = getString(StringResources.linked_devices)
        binding.availableDevicesLabel.text = getString(StringResources.available_devices)
        binding.addDeviceLabel.text = getString(StringResources.add_device)
        binding.homeButton.text = getString(StringResources.home)
    }

    /**
     * Builds a list of paired device items to be added to linked section.
     * @param sources the devices to wrap
     * @param ctaAction has the action item to perform; UNKNOWN yields an empty list
     * @return items in sync state for the SYNC action, otherwise in paired state
     */
    private fun buildPairedItems(
        sources: List<HealthDevice>,
        ctaAction: HealthDevicesActivity.CtaAction,
    ): List<DeviceStateful> {
        val items = mutableListOf<DeviceStateful>()
        // Returning before the loop means UNKNOWN gives an empty list even when sources is not
        // empty.
        if (ctaAction == HealthDevicesActivity.CtaAction.UNKNOWN) {
            return items
        }
        sources.forEach { item ->
            when (ctaAction) {
                // SYNC gives SyncState, so a tap starts a read. Any other non-UNKNOWN action gives
                // PairedState, which onDeviceStateChanged ignores.
                HealthDevicesActivity.CtaAction.SYNC ->
                    items.add(
                        DeviceStateful(
                            item,
                            deviceState = SyncState,
                        ),
                    )
                else -> items.add(DeviceStateful(item, deviceState = PairedState))
            }
        }
        return items
    }

    /**
     * Builds a list of linked device items to be added to linked section.
     * Each item is a fitness band entry carrying the source device's MAC and device ID.
     * @param sources the devices to wrap
     * @param ctaAction has the action item to perform; UNKNOWN yields an empty list
     * @return items in link state for the LINK action, otherwise in sync state
     */
    private fun buildLinkedItems(
        sources: List<HealthDevice>,
        ctaAction: HealthDevicesActivity.CtaAction,
    ): List<DeviceStateful> {
        val items = mutableListOf<DeviceStateful>()
        if (ctaAction == HealthDevicesActivity.CtaAction.UNKNOWN) {
            return items
        }
        sources.forEach { item ->
            when (ctaAction) {
                // Only macId and deviceId come from the source device. All other fields are the
                // same fixed values in both branches, so the LINK and other branches differ only
                // in deviceState.
                HealthDevicesActivity.CtaAction.LINK -> {
                    items.add(
                        DeviceStateful(
                            HealthDevice(
                                "1",
                                "Hannstar",
                                1,
                                "Hannstar",
                                item.macId,
                                JhhDeviceType.FITNESS_BAND,
                                -1,
                                item.deviceId,
                            ),
                            deviceState = LinkState,
                        ),
                    )
                }

                else ->
                    items.add(
                        DeviceStateful(
                            HealthDevice(
                                "1",
                                "Hannstar",
                                1,
                                "Hannstar",
                                item.macId,
                                JhhDeviceType.FITNESS_BAND,
                                -1,
                                item.deviceId,
                            ),
                            deviceState = SyncState,
                        ),
                    )
            }
        }
        return items
    }

    /**
     * Creates and returns the view hierarchy for this Fragment instance.
     *
     * @param inflater Layout inflater for inflating views
     * @param container Parent view group of this fragment
     * @param savedInstanceState Bundle containing saved state
     * @return Root view of the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by super is discarded; the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate UI layout using data binding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_linked,
            container,
            false,
        )

        // Configure all UI elements
        setupLabels()
        // Both setup calls read the lateinit binding, so they must run after it is assigned.
        // Otherwise they throw UninitializedPropertyAccessException.
        setupClickListeners()

        // LINKED devices adapter setup
        adapter =
            LinkedDeviceAdapter(
                items = mutableListOf<DeviceStateful>(),
                listener = this@HealthDeviceSyncFragment,
            )
        // The adapter starts empty and is filled later by the observers in
        // loadPairedDevices/loadLinkedDevices. onViewCreated runs after this, so adapter is
        // already initialized when they call update.
        binding.linkedDevicesList.layoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false,
            )
        // The decoration is added to the freshly inflated list. A recreated view therefore starts
        // with one decoration, not an accumulated stack.
        binding.linkedDevicesList.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt(),
            ),
        )
        binding.linkedDevicesList.adapter = adapter

        // AVAILABLE devices adapter setup
        binding.availableDevicesList.layoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false,
            )
        binding.availableDevicesList.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(DimenIds.val_10dp).toInt(),
                resources.getDimension(DimenIds.val_10dp).toInt(),
            ),
        )
        binding.header.actionButton.setOnClickListener(this)

        return binding.root
    }

    /**
     * Called immediately after onCreateView() is called & the returned view is stored in mView.
     * Loads the paired devices when the current user ID is valid.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // getUserId throws NullPointerException when AppGlobals.currentUser is null. That happens
        // before isValid is checked, so isValid only filters the ID of an existing user.
        if (getUserId().isValid()) {
            // Paired devices are loaded first. Linked devices are fetched only when the paired
            // list comes back empty.
            loadPairedDevices(getUserId())
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onPairedDeviceClick(device: HealthDevice) {
    }

    /**
     * Loads linked devices for the given user.
     *
     * @param userId Unique identifier for logged in user
     *
     * Behavior:
     * 1. Fetches devices using the ViewModel's getAllLinkedDevicesForUser
     * 2. Observes result using LiveData pattern:
     *    - SUCCESS & NON-EMPTY: Converts results to UI items and updates the adapter
     *    - SUCCESS & EMPTY: Shows a "no device linked" message
     *    - ERROR: Shows the error message on the main dispatcher
     *    - LOADING: No action
     */
    private fun loadLinkedDevices(userId: String) {
        // Get linked devices using ViewModel
        viewModel
            .getAllLinkedDevicesForUser(userId)
            .observe(viewLifecycleOwner, Observer { response ->
                response?.let {
                    // This runs only after an empty paired result, so its items replace nothing
                    // already shown.
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            // A SUCCESS with null data shows neither items nor the no-device
                            // message.
                            response.data?.let { devices: List<HealthDevice> ->
                                if (devices.isNotEmpty()) {
                                    val items: List<DeviceStateful> =
                                        buildLinkedItems(devices, currScreenCtaContext)
                                    adapter.update(items)
                                } else {
                                    // applicationContext!! throws if the fragment has no activity.
                                    // Delivery through viewLifecycleOwner only happens while the
                                    // view is active, when an activity is attached.
                                    UiMessages.show(
                                        activity?.applicationContext!!,
                                        resources.getString(StringResources.no_device_linked),
                                    )
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context ?: return@launch, response.message.toString(), Toast.LENGTH_SHORT).show()
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // no-op
                            }
                        }
                    }
                }
            })
    }

    /**
     * Retrieves current user's ID from global app state.
     *
     * @return String representing logged-in user's ID; throws if no user is set
     */
    private fun getUserId(): String = AppGlobals.currentUser!!.userId

    /**
     * Loads paired devices for the given user.
     *
     * @param userId Unique identifier for logged in user
     *
     * Behavior:
     * 1. Fetches devices using the ViewModel's getPairedDevicesForUser
     * 2. Observes result using LiveData pattern:
     *    - SUCCESS & NON-EMPTY: Converts results to UI items and updates the adapter
     *    - SUCCESS & EMPTY: Falls back to loading linked devices
     *    - ERROR: Shows the error message on the main dispatcher
     *    - LOADING: No action
     */
    private fun loadPairedDevices(userId: String) {
        // Get paired devices using ViewModel
        viewModel
            .getPairedDevicesForUser(userId)
            .observe(viewLifecycleOwner, Observer { response ->
                response?.let {
                    // The observer is tied to viewLifecycleOwner, so it is removed when the view
                    // is destroyed and only delivers while the view is active.
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            // A SUCCESS with null data leaves the list unchanged and loads nothing
                            // else.
                            response.data?.let {
                                // A non-empty paired list fills the adapter and ends the chain. An
                                // empty one falls through to loadLinkedDevices with the same user
                                // ID.
                                if (it.isNotEmpty()) {
                                    val items: List<DeviceStateful> =
                                        buildPairedItems(it, currScreenCtaContext)
                                    adapter.update(items)
                                } else {
                                    // Load linked devices if paired devices are empty
                                    loadLinkedDevices(userId)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context ?: return@launch, response.message.toString(), Toast.LENGTH_SHORT).show()
                            }
                        }
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // no-op
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sets up click listeners for UI elements.
     * Currently handles home button navigation.
     */
    private fun setupClickListeners() {
        binding.homeButton.setOnClickListener {
            // Finishing the host activity leaves the whole device flow, not only this fragment.
            requireActivity().finish()
        }
    }

    /**
     * Starts syncing data from the given device and reflects progress in the host activity's loading dialog.
     *
     * @param context Context used for the sync and for error toasts
     * @param device Device to read data from
     * @param callback Callback to handle events and errors during process
     */
    private fun readDataFromDevice(
        context: Context,
        device: HealthDevice,
        callback: DeviceReadCallback,
    ) {
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner. Each call
        // returns a new LiveData, so each sync is observed on its own.
        viewModel
            .startAutoSyncService(context, device, callback)
            .observe(this, Observer { response ->
                response?.let {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            // no-op
                            val response = response.data
                        }
                        ResourceStatus.ERROR -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                if (activity == null) return@launch
                                Toast
                                    .makeText(
                                        context,
                                        response.message.toString(),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                (activity as HealthDevicesActivity).hideLoadingDialog()
                            }
                        }
                        // LOADING shows the dialog. SUCCESS does not hide it; ERROR here or the
                        // callback's onError/onComplete does.
                        ResourceStatus.LOADING -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                if (activity == null) return@launch
                                (activity as HealthDevicesActivity).showLoadingDialog()
                            }
                        }
                    }
                }
            })
    }
}
