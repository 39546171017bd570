/*
 * Stores the last sync time for each device and metric as one JSON array of
 * DeviceMetricsLastSyncTime records, under a single key in AppContext.prefs. Every public call
 * loads and parses the whole array with Gson. Reads only search it, while updates edit or append a
 * MetricLastSyncTime in that parsed list and then serialise the whole list back under the same
 * key. A metric with no stored entry reads as the start of today.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.adapter

import androidx.annotation.Keep
import com.google.gson.Gson
import unnamed.AppContext
import unnamed.DateUtils4
import unnamed.TextUtils2

@Keep
data class DeviceMetricsLastSyncTime(val deviceId: String,
                                     var collectionMetricLastSyncTime: MutableList<MetricLastSyncTime>) {


    companion object {
        /**
         * One preference key holds the list for every device, so each save replaces all devices'
         * data at once.
         */
        private const val KEY_PREF_DEVICE_LAST_SYNC_TIME = "device_last_sync_time"

        /**
         * Returns a new empty list when TextUtils2.hasText rejects the stored string, so callers
         * never parse an empty value; prefs!! throws if AppContext.prefs is null.
         */
        private fun loadAll(): MutableList<DeviceMetricsLastSyncTime> {
            val json = AppContext.prefs!!.getString(KEY_PREF_DEVICE_LAST_SYNC_TIME, "")

            return if (TextUtils2.hasText(json)) {
                parseJson(json)
            } else ArrayList()

        }

        private fun parseJson(json: String): MutableList<DeviceMetricsLastSyncTime> {
            val gson = Gson()
            // Gson fills an array from the JSON. The array is copied into a mutable list so
            // updateLastSyncTime can append a new device record.
            val deviceMetricsLastSyncTimeTypes = gson.fromJson(json, Array<DeviceMetricsLastSyncTime>::class.java)
            return deviceMetricsLastSyncTimeTypes.toMutableList()
        }

        private fun toJson3(deviceMetricsLastSyncTimes: List<DeviceMetricsLastSyncTime>?): String {
            val gson = Gson()
            return gson.toJson(deviceMetricsLastSyncTimes)
        }


        /**
         * Overwrites the stored JSON with the full list passed in; nothing is merged with the
         * value already stored.
         */
        private fun saveAll(deviceMetricsLastSyncTimes: MutableList<DeviceMetricsLastSyncTime>) {
            val json = toJson3(deviceMetricsLastSyncTimes)
            AppContext.prefs!!.putString(KEY_PREF_DEVICE_LAST_SYNC_TIME, json)
        }


        @JvmStatic
        fun getLastSyncMetricTimeForDevice(deviceId: String, metricId: String): MetricLastSyncTime {
            return getMetricLastSyncTime(deviceId, metricId)
        }

        @JvmStatic
        fun updateLastSyncTimeForDevice(deviceId: String, metricId: String, time: Long) {
            updateLastSyncTime(deviceId, metricId, time)
        }

        /**
         * Starts from a default dated at DateUtils4.getTodayStart() and scans every device and
         * metric without stopping early, so if there are duplicates the last match wins. For
         * example, if device d1 holds [(hr,100),(hr,200)], the result is 200. The returned object
         * belongs to a freshly parsed list, so changing its time does not persist.
         */
        private fun getMetricLastSyncTime(deviceId: String, metricId: String): MetricLastSyncTime {
            var metricLastSyncTime = MetricLastSyncTime(metricId, DateUtils4.getTodayStart())
            val deviceMetricsLastSyncTimes = loadAll()

            if (!deviceMetricsLastSyncTimes.isEmpty()) {
                for (deviceMetricsLastSyncTime in deviceMetricsLastSyncTimes) {
                    if (deviceMetricsLastSyncTime.deviceId == deviceId) {
                        for (metricLastSyncTimeInner in deviceMetricsLastSyncTime.collectionMetricLastSyncTime) {
                            if (metricLastSyncTimeInner.metricId == metricId) {
                                metricLastSyncTime = metricLastSyncTimeInner
                            }
                        }
                    }
                }
            }
            return metricLastSyncTime
        }

        /**
         * Load, modify, save: the device and metric entries are changed in place inside the loaded
         * list, and then the whole list is written back.
         */
        private fun updateLastSyncTime(deviceId: String, metricId: String, lastSyncTime: Long) {
            val deviceMetricsLastSyncTimes = loadAll()
            // Decides between editing an existing device record and adding a new one.
            if (deviceMetricsLastSyncTimes.any { it.deviceId == deviceId }) {
                for (deviceMetricsLastSyncTime in deviceMetricsLastSyncTimes) {
                    if (deviceMetricsLastSyncTime.deviceId == deviceId) {
                        var foundFlag = false
                        for (metricLastSyncTime in deviceMetricsLastSyncTime.collectionMetricLastSyncTime) {
                            if (metricLastSyncTime.metricId == metricId) {
                                // Every matching metric entry for the device gets the new time,
                                // not just the first one.
                                metricLastSyncTime.time = lastSyncTime
                                foundFlag = true
                            }
                        }
                        // The device exists but the metric does not. For example, device d1 has
                        // only hr and the update is for spo2 at 500, so (spo2,500) is appended to
                        // d1's list.
                        if (!foundFlag) {
                            val deviceLastSyncTimeEntry = MetricLastSyncTime(metricId, lastSyncTime)
                            deviceMetricsLastSyncTime.collectionMetricLastSyncTime.add(deviceLastSyncTimeEntry)
                        }
                    }
                }
            } else {
                // No entry for this device yet: store a new one
                val deviceLastSyncTimeEntry = MetricLastSyncTime(metricId, lastSyncTime)
                // A new device starts with an empty ArrayList that holds just this one metric
                // entry.
                val deviceMetricsLastSyncTimeNew = DeviceMetricsLastSyncTime(deviceId = deviceId,
                        collectionMetricLastSyncTime = ArrayList())
                deviceMetricsLastSyncTimeNew.collectionMetricLastSyncTime.add(deviceLastSyncTimeEntry)
                deviceMetricsLastSyncTimes.add(deviceMetricsLastSyncTimeNew)
            }

            // The list is saved on every path, including when only an existing time changed.
            DeviceMetricsLastSyncTime.saveAll(deviceMetricsLastSyncTimes)
        }


    }

}
