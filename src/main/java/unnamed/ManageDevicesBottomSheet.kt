/*
 * Shows a bottom sheet of actions for one health device and forwards the chosen action, with the
 * device, to a ManageDevicesListener. Construction inflates the layout, sets the localized labels
 * and wires clicks. bind then stores the device and listener and fills in the icon and vendor
 * name. The binding is exposed read-only and is nullable, so each use asserts it with !!, relying
 * on initView having run from the constructor.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.integration.domain.device.HealthDevice

open class ManageDevicesBottomSheet(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    var listener: ManageDevicesListener? = null
    private var device: HealthDevice? = null
    private lateinit var context: Context
    var binding: ManageDevicesBottomSheetDialogBinding? = null
        private set

    init {
        initView(context)
    }

    override fun onClick(v: View) {
        // Taps before a listener is set are dropped. Once one is set, a device must have been
        // bound, or the !! in each branch throws.
        if (listener == null) return
        // Dispatches by view id to the settings, unlink or remove callback. Any other id does
        // nothing.
        when (v.id) {
            IdResources.deviceSettingsTv -> {
                listener?.onDeviceSettings(device!!)
            }
            IdResources.unlinkTv -> {
                listener?.onUnlink(device!!)
            }
            IdResources.removeTv -> {
                listener?.onRemove(device!!)
            }
        }
    }

    fun setupBottomSheetBehavior(view: View) {
        // BottomSheetBehavior is taken from the root's parent container, which exists only after
        // setContentView; hence the call order in initView.
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Close the dialog once the sheet has been swiped away
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    fun initView(context: Context) {
        this.context = context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.manage_devices_bottom_sheet_dialog,
            null,
            false
        ) as ManageDevicesBottomSheetDialogBinding?
        setContentView(binding!!.root)
        val parent = binding!!.root.parent as View
        // Clears the sheet container's own background so that only the inflated layout is drawn.
        parent.setBackgroundColor(Color.TRANSPARENT)

        val view = binding!!.root
        setupBottomSheetBehavior(view)
        binding!!.deviceSettingsTv.text = LocalizedStrings.getInstance().get("DEVICE_SETTINGS")
        binding!!.disconnectTv.text = LocalizedStrings.getInstance().get("DISCONNECT")
        binding!!.forgetTv.text = LocalizedStrings.getInstance().get("FORGET")
        setClickListeners(binding!!.root)
    }

    /**
     * Overridable hook run at the end of initView. By default, it sends taps on the three action
     * labels to onClick.
     */
    open fun setClickListeners(contentView: View) {
        binding!!.deviceSettingsTv.setOnClickListener(this)
        binding!!.disconnectTv.setOnClickListener(this)
        binding!!.forgetTv.setOnClickListener(this)
    }

    fun bind(healthDevice: HealthDevice, listener: ManageDevicesListener?) {
        this.listener = listener
        this.device = healthDevice

        // The icon is chosen by vendorId: 1 gives the watch and 2 the medical device. Other ids
        // leave the icon unchanged.
        if (healthDevice.vendorId == 1) {
            binding!!.deviceIcon.setImageResource(R.drawable.ic_new_watch)
        } else if (healthDevice.vendorId == 2) {
            binding!!.deviceIcon.setImageResource(R.drawable.ic_medical_device)
        }
        // Here the vendor name comes straight from the bound device rather than from a separate
        // setter.
        binding!!.vendorNameTv.text = healthDevice.vendorName
    }
}
