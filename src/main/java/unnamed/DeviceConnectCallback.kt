package unnamed

import com.hh.integration.domain.device.HealthDevice

/** Result of a device link attempt: the matching devices found, or an error message. */
interface DeviceConnectCallback {
    fun onDevicesFound(lstDevices: List<HealthDevice>)

    fun onError(errorMsg: String)
}
