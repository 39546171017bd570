package unnamed

import com.hh.integration.domain.device.HealthDevice

/** Result of connecting or pairing devices: the devices reached, or an error message. */
interface DeviceCallback {
    fun onSuccess(devices: List<HealthDevice>)

    fun onError(message: String)
}
