/*
 * Shows a bottom sheet that asks the user to confirm removing a health device, and reports the yes
 * or no tap to a RemoveDeviceListener. The constructor inflates the layout, fills the localized
 * texts and wires click handling before any device is known. bind must then supply the device and
 * listener, because onClick dereferences the device with !! whenever a listener is set. Swiping
 * the sheet to hidden dismisses the dialog.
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

open class ListenerDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    var listener: RemoveDeviceListener? = null
    private var device: HealthDevice? = null
    private lateinit var context: Context
    private lateinit var binding: RemoveDeviceBottomSheetDialogBinding

    init {
        initView(context)
    }

    override fun onClick(v: View) {
        // With no listener, taps are ignored. Once a listener is set, bind must already have
        // stored a device, or the !! below throws.
        if (listener == null) return
        when (v.id) {
            IdResources.noTV -> {
                listener?.onNoClicked(device!!)
            }
            IdResources.yesTV -> {
                listener?.onYesClicked(device!!)
            }
        }
    }

    fun setupBottomSheetBehavior(view: View) {
        // The root only has a parent after setContentView has placed it in the sheet container, so
        // initView calls this afterwards.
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
            R.layout.remove_device_bottom_sheet_dialog,
            null,
            false
        ) as RemoveDeviceBottomSheetDialogBinding
        setContentView(binding.root)
        // The sheet container behind the inflated root is cleared to transparent, which leaves the
        // visible background to the inflated layout.
        val parent = binding.root.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)

        val view = binding.root
        setupBottomSheetBehavior(view)
        binding.titleTv.text = LocalizedStrings.getInstance().get("CONFIRMATION_REMOVE_DEVICE")
        binding.noTv.text = LocalizedStrings.getInstance().get("NO")
        binding.yesTv.text = LocalizedStrings.getInstance().get("YES")
        setClickListeners(binding.root)
    }

    /**
     * Overridable hook run at the end of initView. By default, both buttons route to onClick.
     */
    open fun setClickListeners(contentView: View) {
        binding.noTv.setOnClickListener(this)
        binding.yesTv.setOnClickListener(this)
    }

    fun bind(healthDevice: HealthDevice, listener: RemoveDeviceListener?) {
        this.listener = listener
        this.device = healthDevice

        // A vendorId of 1 shows the watch icon and 2 shows the medical device icon. Any other id
        // keeps whatever icon the layout or an earlier bind left.
        if (healthDevice.vendorId == 1) {
            binding.deviceIcon.setImageResource(R.drawable.ic_new_watch)
        } else if (healthDevice.vendorId == 2) {
            binding.deviceIcon.setImageResource(R.drawable.ic_medical_device)
        }
    }

    /**
     * The vendor name is set apart from bind, so it stays as it was until this is called.
     */
    fun setVendorName(vendorName: String) {
        binding.vendorNameTv.text = vendorName
    }
}
