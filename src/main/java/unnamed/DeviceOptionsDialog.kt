/*
 * Builds the sheet once in init: it inflates the layout, keeps the title and both option texts,
 * sets the option texts from the "SETTINGS" and "REMOVE" keys of LocalizedStrings and makes the
 * view the sheet's content. bind then fills in a device and wires the taps.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.integration.domain.device.HealthDevice

/** Bottom sheet of a linked device's options: its settings, or removing it. */
class DeviceOptionsDialog(context: Context) : BottomSheetDialog(context) {
    private val titleText: TextView
    private val settingsText: TextView
    private val removeText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.manage_devices_bottom_sheet_dialog, null)
        titleText = view.findViewById(R.id.deviceOptionsTitleText)
        settingsText = view.findViewById(R.id.deviceOptionsSettingsText)
        removeText = view.findViewById(R.id.deviceOptionsRemoveText)
        settingsText.text = LocalizedStrings.getInstance().getString("SETTINGS")
        removeText.text = LocalizedStrings.getInstance().getString("REMOVE")
        setContentView(view)
    }

    /**
     * Until bind is called, the options have no click listeners; a later call replaces them, so
     * each tap reports the device bound last.
     */
    fun bind(healthDevice: HealthDevice, listener: DeviceOptionsListener) {
        titleText.text = healthDevice.vendorName
        settingsText.setOnClickListener { listener.onDeviceSettingsClicked(healthDevice) }
        removeText.setOnClickListener { listener.onRemoveClicked(healthDevice) }
    }
}
