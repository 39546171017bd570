package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.integration.domain.device.HealthDevice

/**
 * Bottom sheet for linking a device: shows the device and takes the code typed by the user;
 * Link sets it as the device's pairing code and hands both to the listener, Cancel closes through
 * the listener.
 */
class LinkDeviceBottomSheet(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId) {

    interface Listener {
        fun onCancelClicked()

        fun onLinkClicked(healthDevice: HealthDevice, value: String)
    }

    private var listener: Listener? = null
    private var device: HealthDevice? = null
    private val deviceNameText: TextView
    private val codeInput: EditText

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.link_velnovel_device_bottom_sheet_dialog, null)
        deviceNameText = view.findViewById(R.id.linkDeviceNameText)
        codeInput = view.findViewById(R.id.linkCodeInput)
        val cancel = view.findViewById<TextView>(R.id.linkCancelText)
        cancel.text = LocalizedStrings.getInstance().getString("CANCEL")
        cancel.setOnClickListener { listener?.onCancelClicked() }
        view.findViewById<TextView>(R.id.linkConfirmText).setOnClickListener {
            val current = device ?: return@setOnClickListener
            current.bleParingCode = codeInput.text.toString() // the code pairing compares with the meter's
            listener?.onLinkClicked(current, codeInput.text.toString())
        }
        setContentView(view)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setDevice(device: HealthDevice) {
        this.device = device
        deviceNameText.text = device.vendorName
    }
}
