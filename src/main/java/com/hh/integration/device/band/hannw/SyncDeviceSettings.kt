/*
 * Keeps a per-device settings-updated flag in app preferences as one JSON array of
 * DeviceSettingStatus under a single key. loadStatuses reads and parses the whole array on every
 * call. saveStatus reloads it, changes or appends one entry, and writes the whole array back, so
 * nothing is cached between calls. Lookups match on MAC address and take the last match.
 */
package com.hh.integration.device.band.hannw

import androidx.annotation.Keep

import com.hh.integration.domain.device.HealthDevice

import unnamed.AppContext
import unnamed.TextUtils2
import com.google.gson.Gson

@Keep
data class SyncDeviceSettings(
    val deviceId: String,
    var collectionDeviceSettingStatus: MutableList<DeviceSettingStatus>,
) {
    companion object {
        private const val DEVICE_SETTINGS_KEY = "DEVICE_SETTINGS_KEY"

        // The last entry with a matching MAC address wins.
        fun findStatus(healthDevice: HealthDevice): DeviceSettingStatus? {
            val collectionDeviceSettingStatuses = loadStatuses()
            return if (collectionDeviceSettingStatuses.isNotEmpty()) {
                collectionDeviceSettingStatuses.lastOrNull { status -> status.macId == healthDevice.macId }
            } else {
                null
            }
        }

        /**
         * A missing or empty preference gives an empty list. Throws if AppContext.prefs is
         * not set yet.
         */
        fun loadStatuses(): MutableList<DeviceSettingStatus> {
            val preferences = AppContext.prefs!!
            val json = preferences.getString(DEVICE_SETTINGS_KEY, "")
            return if (TextUtils2.isNotEmpty(json)) parseStatuses(json) else mutableListOf()
        }

        fun serializeStatuses(statuses: List<DeviceSettingStatus>): String {
            return Gson().toJson(statuses)
        }

        fun parseStatuses(json: String): MutableList<DeviceSettingStatus> {
            return Gson().fromJson(json, Array<DeviceSettingStatus>::class.java).toMutableList()
        }

        /**
         * When no entry matches, it saves one with isUpdated false and looks it up again. The
         * second lookup relies on saveStatus having written the list to prefs.
         */
        fun getOrCreateStatus(healthDevice: HealthDevice): DeviceSettingStatus? {
            return findStatus(healthDevice) ?: run {
                saveStatus(healthDevice, false)
                findStatus(healthDevice)
            }
        }

        /**
         * Changes the last matching entry in place or appends a new one, then rewrites the list.
         * For example, stored [A:false] saved with B true gives [A:false, B:true], and then A true
         * gives [A:true, B:true].
         */
        fun saveStatus(healthDevice: HealthDevice, value: Boolean) {
            val collectionDeviceSettingStatuses: MutableList<DeviceSettingStatus> = loadStatuses()
            if (collectionDeviceSettingStatuses.isNotEmpty()) {
                val collectionDeviceSettingStatus =
                    collectionDeviceSettingStatuses.findLast { status -> status.macId == healthDevice.macId }
                if (collectionDeviceSettingStatus != null) {
                    collectionDeviceSettingStatus.isUpdated = value
                } else {
                    collectionDeviceSettingStatuses.add(DeviceSettingStatus(healthDevice.macId, value))
                }
            } else {
                DeviceSettingStatus(healthDevice.macId, value).also { status ->
                    collectionDeviceSettingStatuses.add(status)
                }
            }

            val newValue = serializeStatuses(collectionDeviceSettingStatuses)
            AppContext.prefs!!.putString(DEVICE_SETTINGS_KEY, newValue)
        }

        /**
         * Stores an empty string rather than removing the key; loadStatuses treats that as an
         * empty list.
         */
        fun clearStatuses() {
            AppContext.prefs!!.putString(DEVICE_SETTINGS_KEY, "")
        }
    }
}
