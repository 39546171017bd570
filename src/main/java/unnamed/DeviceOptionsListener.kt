package unnamed

import com.hh.integration.domain.device.HealthDevice

/** The actions offered for a linked device by its options and settings sheets. */
interface DeviceOptionsListener {
    fun onDeviceSettingsClicked(healthDevice: HealthDevice)

    fun onRemoveClicked(healthDevice: HealthDevice)

    fun onUnlinkClicked(healthDevice: HealthDevice)
}
