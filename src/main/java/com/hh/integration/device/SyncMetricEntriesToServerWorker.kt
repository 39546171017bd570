/*
 * Pushes locally queued health measurements to a server, one metric and device at a time. doWork
 * loads the diagnostic config and walks its entity keys. For each metric it groups the pending
 * records by device, asks the server for that pair's last sync time, and publishes only the newer
 * records as a JSON event. When the publish result is a SyncException, every record of the group
 * is deleted from the disk queue by referenceId. The object keeps currentUserId and healthDeviceId
 * as shared fields, and doWork must set both before publishEvent reads them.
 */
package com.hh.integration.device

import androidx.annotation.Keep
import com.google.gson.Gson
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppContext
import unnamed.DiagnosticConfig
import unnamed.HealthRecord
import unnamed.Logger
import unnamed.SyncException
import unnamed.BaseException
import unnamed.DateUtils4
import unnamed.isNotNullOrEmpty
import unnamed.parseLastSync
import unnamed.parsePublish

/**
 * Worker to sync metric entries with server
 * */
object SyncMetricEntriesToServerWorker {

    //region OBJECTS
    private var measurementDiskSource =  DeviceHealthMeasurementDiskSourceImpl()

    /** Server communication client */
    private var apiClient = AppContext.healthConfig!!
    /**
     * Set at the start of each doWork run; publishEvent sends it as device_user_id and throws a
     * NullPointerException if it was never set.
     */
    private var currentUserId : String? = null

    //endregion

    //region CONSTANTS
    /** Storage key for diagnostic configuration */
    private const val STORED_DIAGNOSTIC_CONFIG_KEY = "diagnostic_config"
    /**
     * Sent as event_name in every published event.
     */
    private const val RAW_DATA_QUEUED_EVENT = "device_metric_received"
    /**
     * Sent as the event's channel_type field.
     */
    private const val EVENT_SUFFIX = "JHH_APP"
    /**
     * Overwritten for each pending batch of a metric and device; publishEvent sends the current value as
     * device_id.
     */
    private var healthDeviceId: String? = null
    //endregion

    //region ENTRY POINT
    /**
     * Main method to execute the worker
     */
    fun doWork(userId: String) {
        val logger = Logger
        logger.info("auto sync push data TO server::", "doWork started")
        logger.debug("", "PullDataWorker SyncMetricEntriesToServerWorker start")

        val startTime = System.currentTimeMillis()

        // Must run before the loop so that getEntityKeys and getEntity can use a config stored
        // from an earlier session.
        ensureDiagnosticConfig()
        currentUserId = userId

        // An exception inside one metric is caught and logged below, and the loop moves on to the
        // next metric; any device groups of that metric not yet handled are skipped for this run.
        for (metricId in DiagnosticConfig.INSTANCE.getEntityKeys()) {
            try {
                val pendingEntries = loadSamples(metricId)
                if (pendingEntries.isEmpty()) {
                    continue
                }
                // Records for devices A, A and B give two batches, so each last-sync query and
                // each event covers a single device.
                for (metricEntries in pendingEntries.groupBy { it.healthDeviceId }.values) {
                // Entries are grouped by device id, so the first entry's id holds for the whole batch.
                healthDeviceId = firstHealthDeviceId(metricEntries)
                logger.info("auto sync push data TO server::", "doWork:: metricId=$metricId healthDeviceId=$healthDeviceId")
                // A null or empty device id skips this device's entries without contacting the server.
                if (!healthDeviceId.isNotNullOrEmpty()) continue
                val descriptor = DiagnosticConfig.INSTANCE.getEntity(metricId)
                if (descriptor == null || !descriptor.metricId.isNotNullOrEmpty()) {
                    continue
                }
                val response = fetchLastSync(healthDeviceId!!, descriptor.metricId)
                // Proceeds only when parseLastSync returns a SyncException; its error message is
                // then read as a JSON object keyed by metric id that holds the last sync time.
                if (response !is SyncException) continue

                val message = response.getErrorMessage()
                if (!message.isNotNullOrEmpty()) continue
                val messageJson = JSONObject(message)
                if (messageJson.has(descriptor.metricId)) {
                    val messageValue = messageJson.getString(descriptor.metricId)
                    logger.info("auto sync push data TO server::", "doWork:: metricId=$metricId messageValue=$messageValue")
                    // An empty value or "-1" gives 0, so every record with a positive timestamp
                    // counts as new; any other value is parsed as an ISO date-time and compared
                    // with record timestamps.
                    val lastSyncedDateTime = if (!messageValue.isNotNullOrEmpty() || messageValue == "-1") 0L else
                        DateUtils4.parseIsoDateTime(messageValue)
                    val newEntries = filterNewerSamples(metricEntries, lastSyncedDateTime)
                    if (newEntries.isEmpty()) continue

                    val eventJson = buildEventJson(
                        RAW_DATA_QUEUED_EVENT, EVENT_SUFFIX,
                        healthDeviceId!!,descriptor.metricId, newEntries
                    )
                    logger.info("auto sync push data TO server::","eventJson = ${newEntries.size}")

                    // publishEvent reads the healthDeviceId field assigned above rather than a
                    // parameter, so this call must follow that assignment.
                    val publishResult = publishEvent(eventJson)
                    // As with the last-sync call, only a SyncException result goes on to remove
                    // records from the queue.
                    if (publishResult !is SyncException) continue

                    logger.info("auto sync push data TO server::", "Data pushed--- $metricId metricEntries=${metricEntries.size}")
                    // Uses all of metricEntries, not only newEntries, so records at or before the
                    // last sync time leave the queue along with the published ones.
                    val metricIds = collectMetricIds(metricEntries)
                    markAsSynced(metricIds)

                }
                }
            }
            catch (ex: Exception) {
                logger.info("auto sync push data TO server::", "$metricId error ex=$ex")
                continue
            }
        }

        val duration = System.currentTimeMillis() - startTime
        logger.debug("", "PullDataWorker SyncMetricEntriesToServerWorker ends after=$duration")
        logger.info("auto sync push data TO server::", "doWork ends")
    }
    //endregion

    //region PRIVATE METHODS
    /**
     * Ensure diagnostic configuration is loaded
     */
    private fun ensureDiagnosticConfig() {
        if (!DiagnosticConfig.INSTANCE.isConfigLoaded()) {
            // With no stored string, the config stays unloaded and the entity keys come from
            // whatever DiagnosticConfig already holds.
            val storedConfig = AppContext.prefs!!.getString(STORED_DIAGNOSTIC_CONFIG_KEY, "")
            if (storedConfig.isNotNullOrEmpty()) {
                DiagnosticConfig.INSTANCE.parseConfig(storedConfig)
            }
        }
    }

    /**
     * Load pending metric entries from disk for a given metric ID
     */
    private fun loadSamples(metricIdentifier: String): List<HealthRecord> {
       return   measurementDiskSource.getPendingNetworkEntriesForMetricIdentifier(metricIdentifier)

    }
    /**
     * Get health device ID from entries
     */
    private fun firstHealthDeviceId(entries: List<HealthRecord>): String? {
        // Returns an empty string for an empty list, which doWork skips just as it skips a null
        // id.
        return if (entries.isNotEmpty()) entries[0].healthDeviceId else ""
    }

    /**
     * Filter entries based on last synced timestamp
     */
    private fun filterNewerSamples(
        entries: List<HealthRecord>,
        lastSyncedDateTime: Long
    ): List<HealthRecord> {
        val result = mutableListOf<HealthRecord>()
        if (entries.isNotEmpty()) {
            for (e in entries){
                // Uses a strict comparison, so a record exactly at the last sync time is not
                // resent; with a last sync of 1000, timestamps 1000 and 1001 keep only 1001.
                if (e.timestamp > lastSyncedDateTime) result += e
            }
        }
        return result
    }

    /**
     * Build JSON event for publishing
     */
    private fun buildEventJson(eventName: String, eventSuffix: String, healthDeviceId: String
        , metricId: String, entriesToPush: List<HealthRecord>): String {
        val samples = mutableListOf<Sample>()
        for (entry in entriesToPush) {
            samples.add(toSample(entry))
        }
        val payload = Event(eventName, metricId, eventSuffix, healthDeviceId, samples)

        // Gson uses the Event and Sample property names, such as event_name and start_time, as the
        // JSON keys.
        return Gson().toJson(payload)
    }

    /**
     * Convert HealthRecord to Sample
     */
    private fun toSample(entry: HealthRecord): Sample {
        // Start and end time are both the same record timestamp formatted in UTC, so every sample
        // covers a single instant.
        return Sample(
            entry.value.toString(),
            DateUtils4.formatIsoDateTimeUtc(entry.timestamp),
            DateUtils4.formatIsoDateTimeUtc(entry.timestamp)
        )
    }

    /**
     * Publish event to server
     */
    private fun publishEvent(eventJson: String): BaseException {
        val config = AppContext.healthConfig!!
        val url = "${config.baseUrl}/appintegrationservice/v1/iot-event-publisher-platform/api/event"
        val params = hashMapOf<String, String>()
        params["event"] = eventJson
        params["device_user_id"] = currentUserId!!
        params["device_id"] = healthDeviceId!!
        // apiClient was read from healthConfig when the object was first initialised, while
        // baseUrl is read again from healthConfig on every call.
        val response = apiClient.post(url,params).toString()
        val parsedResponse = parsePublish(response)
        return parsedResponse
    }

    /**
     * Fetch last sync status from server
     */
    private fun fetchLastSync(healthDeviceId: String, metricId: String): BaseException {
        val config = AppContext.healthConfig!!
        val url = "${config.baseUrl}/appintegrationservice/v1/chronos-service/api/metric/last-sync"
        val params = hashMapOf<String, String>()
        val metricIds = JSONArray()
        metricIds.put(metricId)
        params["health_device_id"] = healthDeviceId
        // The single metric id is sent as a one-element JSON array string, for example ["m1"].
        params["metric_id"] =metricIds.toString()
        val response = apiClient.post(url,params).toString()
        return parseLastSync(response)
    }

    /**
     * Collect metric IDs from entries
     */
    private fun collectMetricIds(entries: List<HealthRecord>): List<String> {
        val ids = mutableListOf<String>()
        entries.forEach {
            // referenceId is the key that deleteMultipleQueuedNetworkMetricsById deletes by.
            ids.add(it.referenceId)
        }
        return ids
    }

    /**
     * Mark entries as synced in local storage
     */
    private fun markAsSynced(metricIds: List<String>) {
        measurementDiskSource.deleteMultipleQueuedNetworkMetricsById(metricIds)
    }
    //endregion

    //region DATA CLASSES
    @Keep
    data class Event(
        val event_name: String,
        val metric_id: String,
        val channel_type: String,
        val health_device_id: String,
        val samples: List<Sample>

    )

    @Keep
    data class Sample(
        val value: String,
        val start_time: String,
        val end_time: String
    )
    //endregion
}
