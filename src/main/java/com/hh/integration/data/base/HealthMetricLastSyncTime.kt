/*
 * Keeps one last-sync timestamp per metric id, stored together as a single JSON array under one
 * shared-preferences key. Every read, update or delete calls loadAll to parse the whole array into
 * a mutable list, or to start from an empty list when nothing is stored. Changes are made to that
 * list in memory, and saveAll then writes the full list back. Nothing is cached between calls, so
 * each call parses the stored JSON again.
 */
package com.hh.integration.data.base

import androidx.annotation.Keep
import com.google.gson.Gson
import unnamed.AppGlobals
import unnamed.StringUtils

@Keep
data class HealthMetricLastSyncTime(
    val metricId: String,
    var time: Long
) {
    companion object {

        private const val KEY_PREF_METRIC_LAST_SYNC_TIME = "metric_last_sync_time"

        /** get for  metricId*/
        @JvmStatic
        fun getLastSyncTime(metricId: String): Long {
            // Returns -1 when no entry exists for metricId.
            return readLastSyncTime(metricId)
        }

        /** update for metricId*/
        @JvmStatic
        fun updateLastSyncPullTimeForMetricId(metricId: String, lastSyncTime: Long) {
            return updateLastSyncTime(metricId, lastSyncTime)
        }

        /** delete all for metricId*/
        @JvmStatic
        fun deleteLastSyncTimeForDevice(metricId: String) {
            deleteLastSyncTime(metricId)
        }

        /** clears the last sync times of all metrics from shared prefs */
        fun clearAll() {
            val prefs = AppGlobals.prefs!!
            // Writing an empty string makes loadAll's isNotEmpty check return an empty list on the
            // next read.
            prefs.putString(KEY_PREF_METRIC_LAST_SYNC_TIME, "")
        }

        /**delete last sync time for  metricId from shared prefs*/
        private fun deleteLastSyncTime(metricId: String) {
            val lastSyncTimeList = loadAll()
            if (lastSyncTimeList.isNotEmpty()) {
                val iterator = lastSyncTimeList.iterator()
                while (iterator.hasNext()) {
                    val metricLastSyncTime = iterator.next()
                    // Removes every entry with this id, so duplicates are cleared too.
                    if (metricLastSyncTime.metricId == metricId) {
                        iterator.remove()
                    }
                }
                // Writes only when something was loaded, so deleting from an empty store writes
                // nothing.
                saveAll(lastSyncTimeList)
            }
        }

        private fun readLastSyncTime(metricId: String): Long {
            val lastSyncTimeList = loadAll()
            // -1 means the id was never stored. If the same id appears more than once, the last
            // match wins.
            var lastSyncTime = -1L
            if (lastSyncTimeList.isNotEmpty()) {
                lastSyncTimeList.forEach { metricLastSyncTime ->
                    if (metricLastSyncTime.metricId == metricId) {
                        lastSyncTime = metricLastSyncTime.time
                    }
                }
            }
            return lastSyncTime
        }

        private fun updateLastSyncTime(metricId: String, newTime: Long) {
            val lastSyncTimeList = loadAll()
            if (lastSyncTimeList.isNotEmpty()) {
                var isUpdated = false
                // Sets the time on every entry that matches, and appends a new one only if none
                // matched. For example, with [{a,5}] stored, update(b,9) gives [{a,5},{b,9}], and
                // update(a,7) then gives [{a,7},{b,9}].
                lastSyncTimeList.forEach { metricLastSyncTime ->
                    if (metricLastSyncTime.metricId == metricId) {
                        metricLastSyncTime.time = newTime
                        isUpdated = true
                    }
                }
                if (!isUpdated) {
                    lastSyncTimeList.add(
                        HealthMetricLastSyncTime(
                            metricId,
                            newTime
                        )
                    )
                }
            } else {
                lastSyncTimeList.add(HealthMetricLastSyncTime(metricId, newTime))
            }
            saveAll(lastSyncTimeList)
        }

        private fun saveAll(lastSyncTimeList: MutableList<HealthMetricLastSyncTime>) {
            val json = toJson(lastSyncTimeList)
            val prefs = AppGlobals.prefs!!
            prefs.putString(KEY_PREF_METRIC_LAST_SYNC_TIME, json)
        }

        private fun loadAll(): MutableList<HealthMetricLastSyncTime> {
            val prefs = AppGlobals.prefs!!
            // The "" default means a missing key is treated the same as a cleared store.
            val backgroundHealthMetrics = prefs.getString(KEY_PREF_METRIC_LAST_SYNC_TIME, "")
            val list =
                if (StringUtils.isNotEmpty(backgroundHealthMetrics)) fromJson(backgroundHealthMetrics) else ArrayList()
            return list
        }

        private fun fromJson(json: String): MutableList<HealthMetricLastSyncTime> {
            // Gson parses into an array first, and toMutableList makes a list that the update and
            // delete paths can add to and remove from.
            return Gson().fromJson(json, Array<HealthMetricLastSyncTime>::class.java).toMutableList()
        }

        private fun toJson(timeCollection: List<HealthMetricLastSyncTime>): String {
            return Gson().toJson(timeCollection)
        }
    }
}
