/*
 * Implements the health repository on top of the shared API client, a key-value cache and the
 * diagnostics storage, where the "PAIRED_DEVICES" entry holds a JSON list of devices.
 * disconnectDevice adds a device to that list, removeDevice takes one out, getDevicesForUser reads
 * it back de-duplicated by macId, and clearPairedDevices empties it. Metric reads post a form body
 * of JSON-encoded metric descriptors and parse the reply with ResponseParser. getMetricRecord
 * caches each reply under a key built from the request, and getLatestMetricDataCached stores the
 * "LATESTDATA" entry that getLatestMetricData reads. Most methods read HealthDiagnosticsManager's
 * static apiClient, storage or authConfig, so these must be set before any call.
 */
package com.hh.integration.data.base

import android.content.Context

import androidx.annotation.Keep

import com.hh.integration.data.base.patri.network.response.HealthPatriFAQResponse
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.entities.CumulativeMetricDetailsForDataQuery
import com.hh.integration.domain.entities.EventData
import com.hh.integration.domain.entities.EventDetails
import com.hh.integration.domain.entities.LatestMetricData
import com.hh.integration.domain.entities.MetricDetailsForDataQuery
import com.hh.integration.domain.entities.PatientDemographics
import com.hh.integration.domain.entities.VitalArrayV2
import com.hh.integration.domain.entities.VitalDetails

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

import unnamed.AggregatedMetricData
import unnamed.ApiClient2
import unnamed.ApiException
import unnamed.CacheStore
import unnamed.CompositeItem
import unnamed.SyncCallback
import unnamed.DateUtils4
import unnamed.DeviceConnector
import unnamed.DiagnosticConfig
import unnamed.HealthDeviceTypes
import unnamed.HealthDiagnosticsManager
import unnamed.HealthRecord
import unnamed.GoalEntity
import unnamed.HealthDiskSource
import unnamed.HealthRepository
import com.google.gson.Gson
import unnamed.JsonProvider
import unnamed.ResponseParser
import unnamed.StringUtils
import unnamed.SyncException
import unnamed.SyncFlags
import unnamed.devicesFromJson
import unnamed.devicesToJson
import unnamed.parseAggregatedMetricData
import unnamed.parseBookmarks
import unnamed.parseContextResponse
import unnamed.parseLatestMetricData
import unnamed.parseResult

/**
 * The injected diskSource is read only by isDiskCacheReady and isDiskStorageReady; every other
 * method goes through HealthDiagnosticsManager, CacheStore or the apiClient field.
 */
class HealthInvestigationSourceImpl(private val diskSource: HealthDiskSource) : HealthRepository {


    /**
     * Holds clearPairedDevices so it can be called without an instance; it still needs
     * HealthDiagnosticsManager.diagnosticsDataStorage to be set.
     */
    companion object {

        fun clearPairedDevices() {
            // An empty string counts as "no devices" for removeDevice, disconnectDevice and
            // getDevicesForUser, because each of them checks isNotEmpty before parsing.
            HealthDiagnosticsManager.diagnosticsDataStorage!!.putString("PAIRED_DEVICES", "")
        }
    }

    /**
     * Kotlin evaluates this initializer once, at construction, so a client set on
     * HealthDiagnosticsManager later is not seen here. Some methods read
     * HealthDiagnosticsManager.apiClient directly and others read this field, so the two can
     * differ.
     */
    private var apiClient: ApiClient2? = HealthDiagnosticsManager.apiClient

    /**
     * Neither argument is used. The method only parses the "LATESTDATA" string that
     * getLatestMetricDataCached stores when called with isRefresh true, and it returns null if
     * reading or parsing throws.
     */
    override fun getLatestMetricData(
        sourceType: List<String>,
        metricIds: List<CompositeItem>
    ): LatestMetricData? {
        return try {
            val cache = CacheStore.getInstance().getString("LATESTDATA")
            ResponseParser.parseLatestMetricData(cache)
        } catch (exception: Exception) {
            exception.message!!
            null
        }

    }


    /**
     * Posts the metric identifier as user_personalisation_data, with workflow-id "1", to the
     * updateContext endpoint and returns the parsed context reply. Any exception gives "". The
     * base URL comes from the manager's client, but the post goes through this object's apiClient
     * field.
     */
    override fun getDeviceSetting(metricIdentifier: String): String {
        val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()
        val url =
            "$baseUrl/appintegrationservice/v1/puppet-principal-service/api/puppet/updateContext"
        val body = HashMap<String, String>()
        body["user_personalisation_data"] = metricIdentifier
        body["workflow-id"] = "1"
        // The reply passes through Kotlin's nullable toString, so a null reply reaches the parser
        // as the text "null" and not as null.
        return try {
            ResponseParser.parseContextResponse(
                apiClient?.instance()?.post(url, body).toString()
            )
        } catch (exception: java.lang.Exception) {
            val message = exception.message!!
            ""
        }
    }

    /**
     * Unlike most methods here, this one catches nothing: a missing FAQ URL (url!!), a failed
     * post, an empty reply or bad JSON all reach the caller as exceptions. The reply is
     * deserialized with JsonProvider's Gson-style fromJson into HealthPatriFAQResponse.
     */
    override fun getFaqResponse(): HealthPatriFAQResponse {
        val url = apiClient?.instance()?.faqConfigUrl()
        val body = HashMap<String, String>()
        body["entity_type_and_name"] = "FAQAppConfig::HealthDevicesFAQAppConfigV1"
        val response = apiClient?.instance()?.post(url!!, body)
        // isNotEmpty(...).not() means the ApiException is thrown only when the reply text is
        // empty.
        if (StringUtils.isNotEmpty(response.toString()).not()) throw ApiException("Error getting data")

        return JsonProvider.get().fromJson(response.toString(), HealthPatriFAQResponse::class.java)
    }

    /**
     * Sends the link request for one device and returns the raw reply text with no parsing or
     * catching. getDevicesByType later reads back the fields written here.
     */
    override fun getDeviceState(
        jhhUserId: String, device: HealthDevice
    ): String {

        val url = apiClient!!.instance().baseUrl() + "/appintegrationservice/v1/chronos-service/api/user/link-device"


        val body: HashMap<String, String> = HashMap()
        body["device_user_id"] = jhhUserId
        // Falls back to macId when deviceId is empty. For example, deviceId "" and macId "m1" give
        // device_id "m1"; health_device_id is always the macId.
        body["device_id"] =
            if (StringUtils.isNotEmpty(device.deviceId)) device.deviceId else device.macId

        body["health_device_id"] = device.macId
        body["health_device_type"] = device.deviceType.name
        // The meta is sent as a JSON string with brand from vendorName and model from deviceName.
        // getDevicesByType maps these back through health_device_meta.brand and .model.
        body["health_device_meta"] =
            JSONObject().put("brand", device.vendorName).put("model", device.deviceName)
                .toString()


        return apiClient!!.instance().postJson(url, body).toString()

    }

    /**
     * Works only on local storage. It parses the stored list, drops the first device whose macId
     * matches, and writes the list back. When nothing is stored it does nothing and writes
     * nothing.
     */
    override fun removeDevice(
        device: HealthDevice
    ) {
        val storedDevices = HealthDiagnosticsManager.diagnosticsDataStorage!!.getString("PAIRED_DEVICES", "")
        if (StringUtils.isNotEmpty(storedDevices)) {
            val savedDevices: MutableList<HealthDevice> = storedDevices.let { HealthDevice.devicesFromJson(it) }
            for (savedDevice in savedDevices) {
                if (savedDevice.macId == device.macId) {
                    // The break ends the for-loop straight after changing the list, so the
                    // iterator never advances over a modified list and at most one entry is
                    // removed.
                    savedDevices.remove(savedDevice)
                    break
                }
            }
            val capEnabledDevice: String = HealthDevice.devicesToJson(savedDevices)

            HealthDiagnosticsManager.diagnosticsDataStorage!!.putString(
                "PAIRED_DEVICES",
                capEnabledDevice
            )
        }
    }


    /**
     * Fetches aggregated metrics, serving a cached reply for an identical request unless isRefresh
     * is true. It returns null when the request, the JSON check or the parsing throws.
     */
    override fun getMetricRecord(
        bucket: String,
        sourceType: List<String>,
        metricIds: List<CompositeItem>,
        startTime: String,
        endTime: String,
        isRefresh: Boolean
    ): AggregatedMetricData? {
        val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()
        val url = "$baseUrl/appintegrationservice/v1/data-service/aggregated_metric_data"

        val body = HashMap<String, String>()
        body["bucket"] = bucket
        body["source_type"] = JSONArray(sourceType).toString()
        body["start_datetime"] = startTime
        body["end_datetime"] = endTime

        val metricList = ArrayList<String>()
        for (item in metricIds) {
            // Cumulative items get a third field set to "Cumulative", while the others carry only
            // id and name. Each descriptor is added to metricList as its own JSON text.
            val metricIdsItem = if (item.isCumulative()) {
                CumulativeMetricDetailsForDataQuery(
                    item.metricId(),
                    item.metricName(),
                    "Cumulative"
                )
            } else {
                MetricDetailsForDataQuery(
                    item.metricId(),
                    item.metricName()
                )
            }

            metricList.add(JsonProvider.get().toJson(metricIdsItem).toString())
        }

        // ArrayList.toString wraps the elements in brackets and joins them with ", ", so with two
        // descriptor objects this gives "[{...}, {...}]", which reads as a JSON array.
        body["metric_ids"] = metricList.toString()
        body["version"] = "1"
        // The key is made of bucket, the source array text, the metric list text, then start and
        // end joined with no separator. For example, bucket "day", sources ["a"], metrics [{m}],
        // start "S" and end "E" give day:["a"]:[{m}]:SE.
        val key = bucket + ":" + JSONArray(sourceType) + ":"+metricList + ":" + startTime+ endTime

        return try {
            // A cached value is used only when it exists, is non-empty and isRefresh is false.
            // Wrapping it in JSONObject makes a cached value that is not a JSON object throw, and
            // the method then returns null.
            val cachedResponse = CacheStore.getInstance().get(key)
            // Serve the cached response unless a refresh is requested
            val response = if (cachedResponse != null && StringUtils.isNotEmpty(cachedResponse.toString()) && !isRefresh) {
                JSONObject(cachedResponse.toString())
            } else {
                // The fresh post goes through HealthDiagnosticsManager.apiClient and not through
                // instance() on the field. Its reply is cached only after the post returns, so a
                // failed call stores nothing.
                val freshResponse = HealthDiagnosticsManager.apiClient!!.post(
                    url, body
                )
                CacheStore.getInstance().put(key, freshResponse.toString())
                freshResponse
            }
            response.toString()
            ResponseParser.parseAggregatedMetricData(response.toString())
        } catch (exception: java.lang.Exception) {
            val message = exception.message!!
            null
        }


    }

    /**
     * Despite its name, this adds toAddDevice to the stored paired list unless an entry with the
     * same macId is already there. For example, with [A(m1)] stored, adding B(m1) leaves [A],
     * while adding C(m2) stores [A, C]. When nothing is stored, the list starts with just this
     * device.
     */
    override fun disconnectDevice(
        toAddDevice: HealthDevice
    ) {

        var savedDevices = mutableListOf<HealthDevice>()
        val storedDevicesString = HealthDiagnosticsManager.diagnosticsDataStorage!!.getString("PAIRED_DEVICES", "")
        var deviceAlreadyExists = false
        if (StringUtils.isNotEmpty(storedDevicesString)) {
            savedDevices =
                storedDevicesString.let { HealthDevice.devicesFromJson(it) }
            savedDevices.forEach {
                if (it.macId == toAddDevice.macId) {
                    deviceAlreadyExists = true
                }
            }
            if (!deviceAlreadyExists) {
                savedDevices.add(toAddDevice)
            }
        } else {
            savedDevices.add(toAddDevice)
        }
        val capEnabledDevice: String = HealthDevice.devicesToJson(savedDevices)

        HealthDiagnosticsManager.diagnosticsDataStorage!!.putString(
            "PAIRED_DEVICES", capEnabledDevice
        )
    }

    /**
     * Posts workflow-id "1" to the getBookMark endpoint and returns the parsed bookmark list, or
     * null when posting or parsing throws.
     */
    override fun getPairedIds(): List<String>? {
        val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()
        val url = "$baseUrl/appintegrationservice/v1/puppet-principal-service/api/puppet/getBookMark"

        val body = HashMap<String, String>()
        body["workflow-id"] = "1"
        return try {
            val response = apiClient?.instance()?.post(
                url, body
            )
            response.toString()
            ResponseParser.parseBookmarks(response.toString())
        } catch (exception: java.lang.Exception) {
            val message = exception.message!!
            null
        }

    }

    /**
     * Builds the list inside apply, so each device added below becomes the return value. Every
     * failure path throws to the caller.
     */
    override fun getDevicesByType(
        jhhUserId: String
    ): List<HealthDevice> = ArrayList<HealthDevice>().apply {
        val url = apiClient!!.instance().baseUrl() + "/appintegrationservice/v1/chronos-service/api/user/linked-devices"
        val body: HashMap<String, String> = HashMap()
        body["user-id"] = jhhUserId

        val response = apiClient!!.instance().postJson(url, body).toString()

        if (!StringUtils.isNotEmpty(response.toString())) {
            // Kotlin's error() throws IllegalStateException itself, so the empty-reply case ends
            // here with that exception.
            throw error("Empty response")
        }


        // Gson fills these fields by reflection. A JSON null body yields null, which falls to the
        // final else branch and throws.
        val savedDevices: SavedDevices? = Gson().fromJson(response, SavedDevices::class.java)

        if (savedDevices != null) {
            // Any status other than exactly "success" aborts the whole call, even when contents is
            // present.
            if (savedDevices.status != "success") throw error("TODO get error from parsing response")

            savedDevices.contents.forEach {
                // return@forEach works like continue: entries whose device_saved is not "1" are
                // left out of the result.
                if (it.device_saved != "1") return@forEach

                // Without a last-linked time the value is "-1", which becomes lastLinkedAt -1
                // below. Otherwise the parsed date's toString must be numeric text, because it
                // goes through toLong().
                val lastSynced = if (StringUtils.isNotEmpty(it.device_last_linked_at)) {
                    DateUtils4.parseIsoDateTimeZ(it.device_last_linked_at)
                        .toString()
                } else {
                    "-1"
                }
                var metaData = it.health_device_meta
                val isConnected = it.device_linked == "1"
                val deviceType = HealthDeviceTypes.getDeviceType(
                    it.health_device_type
                )
                // vendorId is the type lookup on the brand, while vendorName below keeps the raw
                // brand text.
                val vendorName = HealthDeviceTypes.getVendorType(it.health_device_meta.brand)
                var deviceBrand =
                    if (StringUtils.isEmpty(it.health_device_meta.brand)) "" else metaData.brand
                // The model falls back to the brand. For example, brand "X" with model "" gives
                // deviceName "X", and both empty give "".
                val model = if (StringUtils.isEmpty(it.health_device_meta.model)) {
                    deviceBrand
                } else {
                    metaData.model
                }

                // macId, deviceId and deviceJhhId all take health_device_id. rssi starts at 0, and
                // linked is true only when device_linked is "1".
                add(
                    HealthDevice(
                        macId = it.health_device_id,
                        deviceName = model,
                        vendorId = vendorName,
                        vendorName = deviceBrand,
                        deviceId = it.health_device_id,
                        deviceType = deviceType,
                        rssi = 0,
                        deviceJhhId = it.health_device_id,
                        isSettingUpdatedOnDevice = false,
                        linked = isConnected,
                        lastLinkedAt = lastSynced.toLong(),
                        autoConnect = it.device_auto_connect

                    )
                )

            }
        } else throw error("TODO get error from parsing response")
    }

    /**
     * Turns up to three records into vital items, in argument order and skipping null ones, and
     * posts them as one diagnostics event. The first record must be non-null, because its
     * timestamp is read with !! for the event time and for the report dates of the other items.
     * For each record's metric type, the entity and unit lookups must also return non-null.
     */
    override fun saveProfiles(
        measurement: HealthRecord?, secondMeasurement: HealthRecord?, thirdMeasurement: HealthRecord?) {
        val storedDevices = ArrayList<String>()
        var metricList = listOf<VitalArrayV2>()
        if (measurement != null) {
            val profileDetails = DiagnosticConfig.INSTANCE.getEntity(
                measurement
                    .measurement.metricType
            )

            val metricDetails =
                DiagnosticConfig.INSTANCE.getUnitInfo(
                    measurement
                        .measurement.metricType
                )

            // The item's reportDate uses the dash date-time format, while the event timestamp
            // built below uses the time-zone-offset format.
            val vitalsItem = VitalArrayV2(
                entity_name = profileDetails!!.name,
                entity_id = profileDetails.id,
                unit_name = metricDetails!!.name,
                unit_id = metricDetails.id,
                value = measurement.value.toString(),
                reportDate = DateUtils4.formatDashDateTime(measurement.timestamp)
            )

            val vitalsList = mutableListOf<VitalArrayV2>()
            vitalsList.add(vitalsItem)
            metricList = vitalsList
        }

        if (secondMeasurement != null) {
            val profileDetails = DiagnosticConfig.INSTANCE.getEntity(
                secondMeasurement
                    .measurement.metricType
            )

            val metricDetails =
                DiagnosticConfig.INSTANCE.getUnitInfo(
                    secondMeasurement
                        .measurement.metricType
                )


            val vitalsItem = VitalArrayV2(
                entity_name = profileDetails!!.name,
                entity_id = profileDetails.id,
                unit_name = metricDetails!!.name,
                unit_id = metricDetails.id,
                value = secondMeasurement.value.toString(),
                reportDate = DateUtils4.formatDashDateTime(measurement!!.timestamp)
            )

            // Each present record is appended by copying the list, so the order stays first,
            // second, third. For example, only the first and third present give two items, [first,
            // third].
            val mutableList = metricList.toMutableList()
            mutableList.add(vitalsItem)
            metricList = mutableList.toList()
        }
        if (thirdMeasurement != null) {
            val profileDetails = DiagnosticConfig.INSTANCE.getEntity(
                thirdMeasurement
                    .measurement.metricType
            )

            val metricDetails =
                DiagnosticConfig.INSTANCE.getUnitInfo(
                    thirdMeasurement
                        .measurement.metricType
                )


            val vitalsItem = VitalArrayV2(
                entity_name = profileDetails!!.name,
                entity_id = profileDetails.id,
                unit_name = metricDetails!!.name,
                unit_id = metricDetails.id,
                value = thirdMeasurement.value.toString(),
                reportDate = DateUtils4.formatDashDateTime(measurement!!.timestamp)
            )

            val mutableList = metricList.toMutableList()
            mutableList.add(vitalsItem)
            metricList = mutableList.toList()
        }

        val eventName = "user_diagnostics_event"
        val publisherName = "SampleVitalsApp"
        // authConfig must be set and must return a user id, or this line throws. The same id goes
        // into the demographics, the event and the jhh_id field.
        val userId: String = HealthDiagnosticsManager.authConfig?.getUserId()!!

        val patientDemographics =
            PatientDemographics(userId)

        // storedDevices is never filled, so the event always carries an empty device list.
        val details = VitalDetails(
            storedDevices,
            metricList, ""
        )

        val timestamp = DateUtils4.formatWithTimeZoneOffset(measurement!!.timestamp)
        val dataItem = EventData(patientDemographics, details)

        val eventDetails = EventDetails(timestamp, publisherName, userId, "", "", "", eventName, dataItem)
        val body: HashMap<String, String> = HashMap()

        // The body has three fields: the event serialized by JsonProvider, jhh_id and the language
        // from authConfig.
        body["event"] = JsonProvider.get().toJson(eventDetails).toString()
        body["jhh_id"] = HealthDiagnosticsManager.authConfig!!.getUserId()
        body["language"] = HealthDiagnosticsManager.authConfig!!.getLanguage()

        val url = apiClient?.instance()
            ?.baseUrl() + "/appintegrationservice/v1/uaas-event-publisher-platform/api/event"
        val response = apiClient?.instance()?.post(
            url,
            body
        )


        if (StringUtils.isNotEmpty(response.toString())) {
            val message = response.toString()
        }

    }

    /**
     * Works like saveProfiles for at most two records, except that an enabled GoalEntity takes
     * over the first item's entity name and id. The first record is required for the same reasons,
     * since its timestamp is read with !!.
     */
    override fun saveSettings(
        measurement: HealthRecord?, secondMeasurement: HealthRecord?, metricConfig: GoalEntity?
    ) {

        val storedDevices = ArrayList<String>()

        var metricList = listOf<VitalArrayV2>()
        if (measurement != null) {
            val profileDetails = DiagnosticConfig.INSTANCE.getEntity(
                measurement
                    .measurement.metricType
            )

            val metricDetails =
                DiagnosticConfig.INSTANCE.getUnitInfo(
                    measurement
                        .measurement.metricType
                )
            val vitalsItem : VitalArrayV2
            // In this branch the entity comes from metricConfig and the unit still comes from
            // getUnitInfo. A null entity lookup therefore does not fail here, because
            // profileDetails is only dereferenced in the else branch.
            if (metricConfig!= null && metricConfig.isEnabled() == true ){

                vitalsItem = VitalArrayV2(
                    entity_name = metricConfig.name,
                    entity_id = metricConfig.id,
                    unit_name = metricDetails!!.name,
                    unit_id = metricDetails.id,
                    value = measurement.value.toString(),
                    reportDate = DateUtils4.formatDashDateTime(measurement.timestamp)

                )
            }else{

                 vitalsItem = VitalArrayV2(
                    entity_name = profileDetails!!.name,
                    entity_id = profileDetails.id,
                    unit_name = metricDetails!!.name,
                    unit_id = metricDetails.id,
                    value = measurement.value.toString(),
                    reportDate = DateUtils4.formatDashDateTime(measurement.timestamp)
                )
            }
            val vitalsList = mutableListOf<VitalArrayV2>()
            vitalsList.add(vitalsItem)
            metricList = vitalsList
        }

        if (secondMeasurement != null) {
            val profileDetails = DiagnosticConfig.INSTANCE.getEntity(
                secondMeasurement
                    .measurement.metricType
            )

            val metricDetails =
                DiagnosticConfig.INSTANCE.getUnitInfo(
                    secondMeasurement
                        .measurement.metricType
                )


            val vitalsItem = VitalArrayV2(
                entity_name = profileDetails!!.name,
                entity_id = profileDetails.id,
                unit_name = metricDetails!!.name,
                unit_id = metricDetails.id,
                value = secondMeasurement.value.toString(),
                reportDate = DateUtils4.formatDashDateTime(measurement!!.timestamp)
            )

            val mutableList = metricList.toMutableList()
            mutableList.add(vitalsItem)
            metricList = mutableList.toList()
        }

        val eventName = "user_diagnostics_event"
        val publisherName = "SampleVitalsApp"
        val userId: String = HealthDiagnosticsManager.authConfig?.getUserId()!!

        val patientDemographics =
            PatientDemographics(userId)


        val details = VitalDetails(
            storedDevices,
            metricList, ""
        )

        val timestamp = DateUtils4.formatWithTimeZoneOffset(measurement!!.timestamp)
        val dataItem = EventData(patientDemographics, details)

        val eventDetails = EventDetails(timestamp, publisherName, userId, "", "", "", eventName, dataItem)
        val body: HashMap<String, String> = HashMap()

        body["event"] = JsonProvider.get().toJson(eventDetails).toString()
        body["jhh_id"] = HealthDiagnosticsManager.authConfig!!.getUserId()
        body["language"] = HealthDiagnosticsManager.authConfig!!.getLanguage()

        val url = apiClient?.instance()
            ?.baseUrl() + "/appintegrationservice/v1/uaas-event-publisher-platform/api/event"
        val response = apiClient?.instance()?.post(
            url,
            body
        )


        if (StringUtils.isNotEmpty(response.toString())) {
            val message = response.toString()
        }

    }


    /**
     * Despite its name, this always posts to the latest-data endpoint and never reads the cache.
     * Unlike getMetricRecord, the body has no version field.
     */
    override fun getLatestMetricDataCached(
        sourceType: List<String>,
        metricIds: List<CompositeItem>,
        isRefresh: Boolean
    ): LatestMetricData? {
        val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()

        val url = "$baseUrl/appintegrationservice/v1/data-service/latest_data"

        val body = HashMap<String, String>()
        body["data_sources"] = JSONArray(sourceType).toString()
        val metricList = ArrayList<String>()

        for (item in metricIds) {
            val metricIdsItem = if (item.isCumulative()) {
                CumulativeMetricDetailsForDataQuery(
                    item.metricId(),
                    item.metricName(),
                    "Cumulative"
                )
            } else {
                MetricDetailsForDataQuery(
                    item.metricId(),
                    item.metricName()
                )
            }

            metricList.add(JsonProvider.get().toJson(metricIdsItem).toString())
        }

        body["metric_ids"] = metricList.toString()

        var latestMetricData: LatestMetricData? = null
        try {
            val response = apiClient?.instance()?.post(
                url, body
            )
            response.toString()
            // Parsing runs before the cache write, so when parsing throws, "LATESTDATA" keeps its
            // old value and the method returns null.
            latestMetricData = ResponseParser.parseLatestMetricData(response.toString())

            if (isRefresh) {
                // Only refresh calls update the string that getLatestMetricData reads back.
                CacheStore.getInstance().putString("LATESTDATA", response.toString())
            }
        } catch (exception: java.lang.Exception) {
            val message = exception.message!!
        }
        return latestMetricData

    }

    /**
     * Sends the device preference with a PUT and returns the raw reply text. device_auto_connect
     * is sent only when it is non-empty and not "-1"; for example, "-1" leaves just device_user_id
     * and health_device_id in the body.
     */
    override fun getDeviceValue(
        jhhUserId: String,
        device: HealthDevice,
        deviceAutoConnect: String
    ): String {

        val url = apiClient!!.instance().baseUrl() + "/appintegrationservice/v1/chronos-service/api/user/device-preference"

        val body: HashMap<String, String> = HashMap()
        body["device_user_id"] = jhhUserId
        if (StringUtils.isNotEmpty(deviceAutoConnect) && "-1"!=deviceAutoConnect) {
            body["device_auto_connect"] = deviceAutoConnect

        }
        body["health_device_id"] = device.macId


        return apiClient!!.instance().putJson(url, body).toString()


    }

    /**
     * Returns 0 unless the goal entity for this identifier is enabled and the reply holds at least
     * one value. The entity JSON built by buildEntityJson is posted through the field client's
     * post directly.
     */
    override fun getSyncCount(userId: String, metricIdentifier: String): Int {
        val metricConfig = DiagnosticConfig.INSTANCE.getGoalEntity(metricIdentifier)
        if (metricConfig.isEnabled()) {
            val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()
            val url = "$baseUrl/appintegrationservice/v1/ditto-platform/get_entity/"

            val body = HashMap<String, String>()
            val requestJson = buildEntityJson(metricConfig.entityType, metricConfig.id)
            body["entity"] = requestJson


            val response = apiClient?.post(url, body)
            // The count is read only when parseResult classifies the reply as a SyncException. Any
            // other result falls through to return 0.
            if (parseResult(response.toString()) is SyncException) {
                val goalResponseStatus = Gson().fromJson(
                    response.toString(),
                    GetGoalResponseStatus::class.java
                )

                // The null check is still needed because Gson can leave non-null Kotlin fields
                // null. Only the first value is used, and toInt truncates toward zero, so 7.9
                // becomes 7.
                if (goalResponseStatus?.contents != null && goalResponseStatus.contents.values.isNotEmpty()) {
                    val values = goalResponseStatus.contents.values[0]


                    return values.value.toInt()
                }
            }

            return 0
        } else {
            return 0
        }

    }

    /**
     * The user id argument is not used. The method returns the locally stored pairs with later
     * duplicate macIds removed, or an empty list when nothing is stored.
     */
    override fun getDevicesForUser(
        jhhSuperUserJhhId: String
    ): List<HealthDevice> {
        val storedDevices = ArrayList<HealthDevice>()
        val storedDevicesString = HealthDiagnosticsManager.diagnosticsDataStorage!!.getString("PAIRED_DEVICES", "")
        if (StringUtils.isNotEmpty(storedDevicesString)) {
            val savedDevices: MutableList<HealthDevice> = storedDevicesString.let { HealthDevice.devicesFromJson(it) }
            return removeDuplicateDevices(savedDevices)
        }
        return storedDevices

    }

    /**
     * Same request shape as getDeviceSetting, but sent to the deleteFromContext endpoint. It
     * returns "" on any exception.
     */
    override fun getToken(metricIdentifier: String): String {

        val baseUrl = HealthDiagnosticsManager.apiClient!!.baseUrl()
        val url =
            "$baseUrl/appintegrationservice/v1/puppet-principal-service/api/puppet/deleteFromContext"
        val body = HashMap<String, String>()
        body["user_personalisation_data"] = metricIdentifier
        body["workflow-id"] = "1"
        return try {
            ResponseParser.parseContextResponse(
                apiClient?.instance()?.post(url, body).toString()
            )
        } catch (exception: java.lang.Exception) {
            val message = exception.message!!
            ""
        }

    }

    /**
     * Keeps the first device seen for each macId, in the original order. For example, [A(m1),
     * B(m2), C(m1)] gives [A, B]. Each item is checked against all kept items, so the work grows
     * with the square of the list size.
     */
    fun removeDuplicateDevices(list: List<HealthDevice>): List<HealthDevice> {
        val uniqueList = mutableListOf<HealthDevice>()
        for (item in list) {
            var deviceAlreadyExists = false
            for (addedItem in uniqueList) {
                if (addedItem.macId == item.macId) {
                    deviceAlreadyExists = true
                    break
                }
            }
            if (!deviceAlreadyExists) {
                uniqueList.add(item)
            }
        }
        return uniqueList
    }

    override fun getUserId(): String {
        return HealthDiagnosticsManager.authConfig!!.getUserId()
    }

    override fun isSynced(): Boolean {
        // Returns SyncFlags' in-progress flag as it is, with no inversion.
        return SyncFlags.isSyncInProgress()
    }
    /**
     * Sends an unlink PUT and returns the raw reply. Unlike getDeviceState, device_id is sent as
     * is, with no fallback to macId.
     */
    override fun getDeviceKey(
        jhhUserId: String,
        device: HealthDevice
    ): String {

        val url = apiClient!!.instance().baseUrl() + "/appintegrationservice/v1/chronos-service/api/user/unlink-device"
        val body: HashMap<String, String> = HashMap()
        body["device_user_id"] = jhhUserId
        body["device_id"] = device.deviceId
        body["health_device_id"] = device.macId

        return apiClient!!.instance().putJson(url, body).toString()

    }

    override fun getDeviceNames(context: Context): Map<String, String> {
        // Returns the map produced by the client instance's buildHeaders for this context;
        // apiClient must be non-null.
        return apiClient!!.instance().buildHeaders(context)

    }

    override fun connectDevice(context: Context, healthDevice: HealthDevice, callback: SyncCallback) {
        DeviceConnector.connect(context,healthDevice,callback)
    }

    override fun getDevices(): List<HealthDevice> {
        return DiagnosticConfig.INSTANCE.getHealthDevices()
    }

    /**
     * Builds a JSON object with entity_type and entity_id. For example, type "t" and id "1" give
     * {"entity_type":"t","entity_id":"1"}, which getSyncCount posts as the entity field.
     */
    fun buildEntityJson(entityType: String, entityId: String): String {
        val entityObject = JSONObject()
        entityObject.put("entity_type", entityType)
        entityObject.put("entity_id", entityId)
        return entityObject.toString()
    }

    @Keep
    data class HealthDeviceMeta constructor(val brand: String, val model: String)

    /**
     * The flags are strings compared with "1", while device_auto_connect is an Int passed straight
     * to HealthDevice.autoConnect.
     */
    @Keep
    data class SavedDevice(
        val health_device_id: String,
        val health_device_type: String,
        val health_device_meta: HealthDeviceMeta,
        val device_linked: String,
        val device_saved: String,
        val device_last_linked_at: String,
        val device_auto_connect: Int
    )

    /**
     * getDevicesByType accepts the reply only when status is exactly "success".
     */
    @Keep
    data class SavedDevices(
        val status: String,
        val contents: List<SavedDevice>
    )

    /**
     * Of these fields, getSyncCount reads only values.
     */
    @Keep
    data class GetGoalResponse(
        val entity_type: String,
        val entity_name: String,
        val entity_id: String,
        val values: List<GetGoalValue>,
        val total_match_count: Int
    )

    /**
     * value is a Double, which getSyncCount truncates to an Int count.
     */
    @Keep
    data class GetGoalValue(
        val datetime: String,
        val entity_name: String,
        val entity_id: String,
        val value: Double,
        val unit_id: String,
        val unit_name: String,
        val data_source: String
    )

    @Keep
    data class GetGoalResponseStatus(
        val status: String,
        val contents: GetGoalResponse
    )

    /**
     * Both readiness checks delegate to diskSource, which is its only use in this class.
     */
    fun isDiskCacheReady() = diskSource.isCacheReady()
    fun isDiskStorageReady() = diskSource.isStorageReady()
}
