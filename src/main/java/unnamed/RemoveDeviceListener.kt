package unnamed

import com.hh.integration.domain.device.HealthDevice

/** Answer of the remove-device sheet (ListenerDialog) for the device it shows. */
interface RemoveDeviceListener {
    fun onNoClicked(healthDevice: HealthDevice)

    fun onYesClicked(healthDevice: HealthDevice)
}
