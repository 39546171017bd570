package unnamed

import com.hh.integration.domain.device.JhhDeviceType

/**
 * Reads the device kind and vendor that the linked-devices service reports. The service echoes the
 * health_device_type the app sent at linking (a JhhDeviceType name); vendors are numbered as
 * HealthDevice.vendorId: 1 Hannstar (the band), 2 VELNOVEL (the finger-sensor meter).
 */
object HealthDeviceTypes {
    @JvmStatic
    fun getDeviceType(type: String?): JhhDeviceType =
        JhhDeviceType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: JhhDeviceType.UNKNOWN

    /** 0 for a brand neither vendor has. */
    @JvmStatic
    fun getVendorType(brand: String?): Int = when {
        "Hannstar".equals(brand, ignoreCase = true) -> 1
        "VELNOVEL".equals(brand, ignoreCase = true) -> 2
        else -> 0
    }
}
