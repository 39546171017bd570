package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.integration.domain.device.HealthDevice

/** The devices the user has linked, stored as a JSON array; blank or null JSON gives an empty list. */
fun HealthDevice.Companion.devicesFromJson(json: String?): MutableList<HealthDevice> {
    if (json.isNullOrBlank()) return mutableListOf()
    val type = object : TypeToken<MutableList<HealthDevice>>() {}.type
    return Gson().fromJson<MutableList<HealthDevice>>(json, type) ?: mutableListOf()
}

fun HealthDevice.Companion.devicesToJson(devices: List<HealthDevice>): String = Gson().toJson(devices)
