/*
 * Builds the sheet once in init and sets its only option's text from the "DISCONNECT" key of
 * LocalizedStrings. bind then titles the sheet with the device's vendor name and sends taps on
 * that option to onUnlinkClicked.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.integration.domain.device.HealthDevice

/** Bottom sheet of a linked device's settings: unlinking it from the phone. */
class DeviceSettingsDialog(context: Context) : BottomSheetDialog(context) {
    private val titleText: TextView
    private val unlinkText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.device_settings_bottom_sheet_dialog, null)
        titleText = view.findViewById(R.id.deviceSettingsTitleText)
        unlinkText = view.findViewById(R.id.deviceSettingsUnlinkText)
        unlinkText.text = LocalizedStrings.getInstance().getString("DISCONNECT")
        setContentView(view)
    }

    /**
     * Until bind is called, the option has no click listener; calling it again points the tap at
     * the new device.
     */
    fun bind(healthDevice: HealthDevice, listener: DeviceOptionsListener) {
        titleText.text = healthDevice.vendorName
        unlinkText.setOnClickListener { listener.onUnlinkClicked(healthDevice) }
    }
}
