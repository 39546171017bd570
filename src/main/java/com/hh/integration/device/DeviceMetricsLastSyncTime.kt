/*
 * Keeps, for each device, the last time each of its metrics was synced, storing the records of all
 * devices as one Gson JSON string under a single preferences key. Each public helper loads the
 * whole collection through getAllSyncTimes and searches it linearly, first by deviceId and then by
 * metricId. Updates and deletions edit that freshly parsed list in memory and write all of it back
 * through saveTimeCollection, so every change reads, modifies and rewrites the whole stored text.
 */
package com.hh.integration.device

import androidx.annotation.Keep
import com.hh.integration.domain.device.HealthDevice
import unnamed.AppContext
import unnamed.DateUtils4
import com.google.gson.Gson
import unnamed.hasText

@Keep
data class DeviceMetricsLastSyncTime(
    val deviceId: String,
    var collectionMetricLastSyncTime: MutableList<MetricLastSyncTime>
) {
    companion object {
        /**
         * One key holds the records of all devices, so clearing or rewriting it affects every
         * device.
         */
        private const val KEY_PREF_DEVICE_LAST_SYNC_TIME = "device_last_sync_time"

        /**
         * The loops never stop early, so if a device or metric id appeared twice, the last match
         * would win; because the default is set before the search, the result is never null and
         * the closing !! cannot fail.
         */
        @JvmStatic
        fun getLastSyncMetricTimeForDevice(
            deviceId: String,
            metricId: String
        ): MetricLastSyncTime {
            // Falls back to the start of today when no sync time is stored for the metric
            var metricLastSyncTime: MetricLastSyncTime? = MetricLastSyncTime(
                metricId,
                DateUtils4.getTodayStart()
            )
            getAllSyncTimes().forEach { collectionDeviceMetricsLastSyncTime ->
                if (collectionDeviceMetricsLastSyncTime.deviceId == deviceId) {
                    collectionDeviceMetricsLastSyncTime.collectionMetricLastSyncTime.forEach { collectionMetricLastSyncTime ->
                        if (collectionMetricLastSyncTime.metricId == metricId) {
                            metricLastSyncTime = collectionMetricLastSyncTime
                        }
                    }
                }
            }

            return metricLastSyncTime!!
        }

        /**
         * Returns the last record whose deviceId matches, or null; the object comes from a freshly
         * parsed list, so changing it alters nothing stored.
         */
        @JvmStatic
        fun getLastSyncTimeForDevice(deviceId: String): DeviceMetricsLastSyncTime? {
            var deviceSyncTime: DeviceMetricsLastSyncTime? = null
            getAllSyncTimes().forEach { collectionDeviceMetricsLastSyncTime ->
                if (collectionDeviceMetricsLastSyncTime.deviceId == deviceId)
                    deviceSyncTime = collectionDeviceMetricsLastSyncTime
            }

            return deviceSyncTime
        }

        /**
         * Example: if device A stores metric m at 100, the call (A, m, 200) sets that entry to
         * 200, (A, n, 200) appends (n, 200) to A's list, and (B, m, 200) for an unknown device B
         * appends a new record for B that holds only (m, 200).
         */
        @JvmStatic
        fun updateLastSyncTimeForDevice(deviceId: String, metricId: String, syncTime: Long) {
            val collectionDeviceMetricsLastSyncTime = getAllSyncTimes()
            var deviceFound = false
            // getAllSyncTimes returns a non-null list, so only emptiness matters here; an empty
            // list skips the search and leaves deviceFound false.
            if (!collectionDeviceMetricsLastSyncTime.isNullOrEmpty()) {
                collectionDeviceMetricsLastSyncTime.forEach { deviceMetricsLastSyncTime ->
                    if (deviceMetricsLastSyncTime.deviceId == deviceId) {
                        deviceFound = true
                        var metricSyncTime: MetricLastSyncTime? = null
                        deviceMetricsLastSyncTime.collectionMetricLastSyncTime.forEach { collectionMetricLastSyncTime ->
                            if (collectionMetricLastSyncTime.metricId == metricId) {
                                metricSyncTime = collectionMetricLastSyncTime
                            }
                        }

                        // metricSyncTime is a local var captured by the lambda, so Kotlin cannot
                        // smart-cast it, hence the !! after the null check.
                        if (null != metricSyncTime)
                            metricSyncTime!!.time = syncTime
                        else
                            deviceMetricsLastSyncTime.collectionMetricLastSyncTime.add(
                                MetricLastSyncTime(metricId, syncTime)
                            )
                    }
                }
            }
            if (!deviceFound) {
                // No entry Found Hence Create a new one
                val collectionDeviceMetricsLastSyncTime1 =
                    mutableListOf<MetricLastSyncTime>(MetricLastSyncTime(metricId, syncTime))
                collectionDeviceMetricsLastSyncTime.add(
                    DeviceMetricsLastSyncTime(
                        deviceId,
                        collectionDeviceMetricsLastSyncTime1
                    )
                )
            }

            // The list is written back even when only an existing entry changed, because entries
            // are edited in place inside it.
            saveTimeCollection(collectionDeviceMetricsLastSyncTime)
        }

        fun clearLastSyncTimes() {
            // Replaces the stored text for all devices at once rather than removing the key.
            AppContext.prefs!!.putString(KEY_PREF_DEVICE_LAST_SYNC_TIME, "")
        }

        @JvmStatic
        fun deleteLastSyncTimeForDevice(device: HealthDevice) {
            val collectionDeviceMetricsLastSyncTime = getAllSyncTimes()
            if (!collectionDeviceMetricsLastSyncTime.isNullOrEmpty()) {
                val iterator = collectionDeviceMetricsLastSyncTime.iterator()
                while (iterator.hasNext()) {
                    val deviceMetricsLastSyncTime = iterator.next()
                    // Records are matched against the device's macId, and the iterator's remove
                    // lets entries be dropped while looping.
                    if (deviceMetricsLastSyncTime.deviceId == device.macId) {
                        iterator.remove()
                    }
                }
                saveTimeCollection(collectionDeviceMetricsLastSyncTime)
            }
        }

        private fun getAllSyncTimes(): MutableList<DeviceMetricsLastSyncTime> {
            val serializeCollection =
                AppContext.prefs!!.getString(KEY_PREF_DEVICE_LAST_SYNC_TIME, "")
            // Stored text is parsed only when hasText accepts it; otherwise a new empty mutable
            // list is returned, so callers can still add records to it.
            return if (serializeCollection.hasText())
                parseTimeCollection(serializeCollection!!)
            else
                mutableListOf()
        }

        private fun saveTimeCollection(collectionDeviceMetricsLastSyncTime: MutableList<DeviceMetricsLastSyncTime>) {
            val serializeTimeCollection = serializeTimeCollection(collectionDeviceMetricsLastSyncTime)
            AppContext.prefs!!.putString(
                KEY_PREF_DEVICE_LAST_SYNC_TIME,
                serializeTimeCollection
            )
        }

        /**
         * Gson is given the array class because an array keeps its element type at runtime, unlike
         * a generic List; the result is then copied into a mutable list.
         */
        private fun parseTimeCollection(json: String): MutableList<DeviceMetricsLastSyncTime> =
            Gson().fromJson(
                    json,
                    Array<DeviceMetricsLastSyncTime>::class.java
                ).toMutableList()

        private fun serializeTimeCollection(timeCollection: MutableList<DeviceMetricsLastSyncTime>): String =
            Gson().toJson(timeCollection)
    }
}
