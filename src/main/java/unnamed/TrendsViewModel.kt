/*
 * Backs the trends screen with health data. Most public methods return a LiveData built by
 * liveData on Dispatchers.IO that first emits a loading Resource. Each then calls the
 * HealthRepository, DiagnosticConfig or VelnovelMeasurementMapper and emits either success with
 * the result or an error with the exception message or a fallback text. Manual entries are turned
 * into HealthRecord objects by VelnovelMeasurementMapper before they are passed to saveSettings or
 * saveProfiles. getTrendsSummaryData maps pinned metric keys to CompositeItem requests, fetches
 * the latest values and folds them into SummaryItem cards, merging the blood pressure and sleep
 * readings. Device pairing uses RxJava, and each subscription is held in a CompositeDisposable
 * that onCleared clears.
 */
package unnamed

import unnamed.Resource2 as Resource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.device.JhhDeviceType
import com.hh.integration.domain.entities.LatestDataDetail
import com.hh.integration.domain.entities.LatestMetricData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.CompositeDisposable

/**
 * The repository property that init assigns is inherited, because it is not declared in this
 * class; the superclass constructor receives the same repository instance.
 */
class TrendsViewModel(applicationObj: Application, repository: HealthRepository) :
    VelnovelDeviceViewModel(applicationObj, repository) {

    /**
     * Reads the repository's isSynced flag on every access instead of caching it;
     * startAutoSyncService refuses to start while the same flag is true.
     */
    val isSyncing: Boolean get() = repository.isSynced


    var linkedDevices: List<HealthDevice>? = null
    var currentUserId: String = ""
    /**
     * Holds the pairing subscriptions created by connectDevice so that onCleared can dispose of
     * them together with the view model.
     */
    private val disposables = CompositeDisposable()
    var granularity: DiagnosticConfig.AggregationPeriod = DiagnosticConfig.AggregationPeriod.DAILY

    /**
     * Epoch milliseconds, captured once when the view model is constructed.
     */
    var lastRefreshMillis = Date().time


    init {
        // Stores the constructor's repository in the inherited property after the superclass
        // constructor has already run with the same instance.
        this.repository = repository
    }

    override fun onCleared() {
        // Clearing before super.onCleared disposes of any pairing still in flight, so its success
        // or error lambdas no longer run after the screen is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Pairs a device only when its vendorId is 2, and any other vendor returns without calling the
     * callback. An exception thrown while building the subscription is caught and dropped, so the
     * callback gets nothing in that case either.
     */
    fun connectDevice(device: HealthDevice, callback: DeviceCallback) {
        try {
            if (device.vendorId == 2) {

                // The pairing work runs on the IO scheduler and results arrive on the Android main
                // thread, so the callback may touch views; subscribeOn takes effect wherever it
                // sits in the chain.
                val disposable = pairDevice(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                                // devices is whatever pairDevice emits, passed unchanged to
                                // onSuccess.
                                devices ->
                            callback.onSuccess(devices)


                        }
                    ) { t ->
                        AppLogger.writer.log("TreandViewModel", "Unable to connect to velnovel device")
                        // The throwable is not forwarded, so the callback always receives the same
                        // fixed message.
                        callback.onError("Unable to connect to velnovel device")
                    }
                disposables.add(disposable)

            }
        } catch (_: Exception) {
        }

    }

    /**
     * Returns a copy of the list without the first Sleep_Duration entry and leaves the input list
     * unchanged. remove drops only one occurrence, so ["Sleep_Duration", "Step_Count",
     * "Sleep_Duration"] still keeps one Sleep_Duration.
     */
    private fun withoutSleepDuration(list: List<String>): List<String> {
        val mutableList = list.toMutableList()
        if (mutableList.contains("Sleep_Duration")) {
            mutableList.remove("Sleep_Duration")
        }
        return mutableList
    }

    /**
     * Builds the last-sync text by comparing a time parsed from shared preferences with activityId
     * and passing the later one to DateUtils4.formatRelativeTime; it returns an empty string when
     * neither value is above -1.
     */
    fun getLastSyncTime(): String {
        // A missing preferences object and a missing key both fall back to an empty string.
        val lastSyncHannstar = AppContext.prefs?.getString(SyncFlags.getLastSyncKey(), "") ?: ""
        var lastSyncTimeHannstar: Long = -1
        // An empty stored sync time leaves the Hannstar value at -1, so it never beats a real
        // Velnovel time.
        if (StringUtils.isNotEmpty(lastSyncHannstar)) {
            lastSyncTimeHannstar = DateUtils4.parseDateTimeAmPm(lastSyncHannstar)
        }

        // activityId serves as the second sync time and is compared directly with the parsed
        // millisecond value.
        val lastSyncTimeVelnovel: Long = activityId
        var lastSyncTime: Long = -1
        // The later of the two sync times wins, and -1 means none is known. For example, Hannstar
        // 1000 and Velnovel 2000 give 2000, while both at -1 give an empty string.
        if (lastSyncTimeVelnovel > lastSyncTimeHannstar) {
            lastSyncTime = lastSyncTimeVelnovel
        } else {
            // On a tie the preference-stored time is kept, which gives the same number either way.
            lastSyncTime = lastSyncTimeHannstar
        }

        // Logs the raw stored string, not the parsed number.
        AppLogger.writer.log("VELNOVEL","getLastSyncTime: lastSyncTimeHannstar=$lastSyncHannstar")
        AppLogger.writer.log("VELNOVEL","getLastSyncTime: lastSyncTimeVelnovel=$lastSyncTimeVelnovel")


        if (lastSyncTime > -1) {
            val lastTimeStr = DateUtils4.formatRelativeTime(lastSyncTime)
            AppLogger.writer.log("VELNOVEL","getLastSyncTime: lastTimeStr=" + lastTimeStr)
            return lastTimeStr
        }
        return ""
    }

    /**
     * Emits loading, then whatever getMetricRecord returns for the bucket, sources, metrics and
     * time range, which may be null; any exception becomes an error Resource.
     */
    fun getMetricData(
        bucket: String,
        sourceType: List<String>,
        metricIds: List<CompositeItem>,
        startTime: String,
        endTime: String,
        showAllData: Boolean
    ): LiveData<Resource<AggregatedMetricData>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val result: AggregatedMetricData? = repository.getMetricRecord(bucket,
                    sourceType,
                    metricIds,
                    startTime,
                    endTime,
                    showAllData)
                emit(Resource.success(result))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error setting goal"))
            }
        }
    }

    fun getTrendsSummaryData(
        jhhUserId: String,
        pinnedMetrics: List<String>,
        context: Context,
        cached: Boolean
    ): LiveData<Resource<List<SummaryItem>>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val summaryList = ArrayList<SummaryItem>()
                // Sleep_Duration is removed before both passes, so a sleep card can come only from
                // the light and deep sleep branch below.
                val vitalsList = withoutSleepDuration(pinnedMetrics)

                // Build composite list
                val userTokens: MutableList<String?> = ArrayList()
                // The only user token sent is the literal all.
                userTokens.add("all")

                val entities = ArrayList<CompositeItem>()
                for (key in vitalsList) {
                    // Keys that findEntity cannot resolve are left out of the request, but the
                    // second pass still visits them through getEntity.
                    val entry = DiagnosticConfig.INSTANCE.findEntity(key)
                    if (entry != null) {
                        val metricId = entry.metricId
                        val source = entry.entityType

                        // These four keys use the three-argument CompositeItem with true as the
                        // third value, and every other key uses the two-argument form.
                        when (key) {
                            "Light_Sleep_Duration", "Deep_Sleep_Duration", "Step_Count", "Calorie_Expended" -> entities.add(
                                CompositeItem(metricId, source, true))
                            else -> entities.add(CompositeItem(metricId, source))
                        }
                    }
                }

                // Without a network connection getLatestMetricData is called. With one,
                // getLatestMetricDataCached is called and the cached flag is passed through.
                val lastDataListDetail: LatestMetricData? =
                    if (!ConnectivityHelper.isNetworkAvailable(context))
                        repository.getLatestMetricData(userTokens, entities)
                    else
                        repository.getLatestMetricDataCached(userTokens, entities, cached)

                // A null response throws here and is reported through the catch as an error
                // Resource, falling back to Error getting data when the exception has no message.
                val latestRecords = lastDataListDetail!!.data

                // These three values persist across all keys, so a sleep card is added only after
                // rows of both the light and the deep kind have been seen, in whichever order the
                // keys arrive.
                var hasLightSleep = false
                var hasDeepSleep = false
                var totalSleepMinutes = 0.0

                for (key in vitalsList) {

                    // The second pass uses getEntity and skips any key for which it returns null.
                    val entry = DiagnosticConfig.INSTANCE.getEntity(key) ?: continue

                    val metricId = entry.metricId

                    when {

                        // Blood pressure and sleep keys get combined handling.
                        // Blood_Pressure_Systolic or Blood_Pressure_Diastolic alone matches this
                        // branch but neither inner case, so it adds no card.
                        key == "Blood_Pressure_Systolic"
                                || key == "Blood_Pressure_Diastolic"
                                || key == "Blood_Pressure"
                                || key == "Sleep_Duration"
                                || key == "Light_Sleep_Duration"
                                || key == "Deep_Sleep_Duration" -> {

                            if (key == "Blood_Pressure") {
                                // Blood pressure is shown as one entry built from the systolic and diastolic readings
                                val systolicEntry = DiagnosticConfig.INSTANCE.getEntity("Blood_Pressure_Systolic")
                                val diastolicEntry = DiagnosticConfig.INSTANCE.getEntity("Blood_Pressure_Diastolic")
                                // Both component entities must exist in DiagnosticConfig;
                                // otherwise !! throws and the whole call ends in an error
                                // Resource.
                                val systolicId = systolicEntry!!.metricId
                                val diastolicId = diastolicEntry!!.metricId
                                // -1.0 marks a component that has no reading.
                                var systolicValue = -1.0
                                var diastolicValue = -1.0
                                var bpDateTime = ""
                                // When several rows match, the last one in list order wins for
                                // each component. The date comes only from the diastolic row, so a
                                // systolic reading without a diastolic one leaves the date empty.
                                for (row in latestRecords) {
                                    if (row.metricId == systolicId && row.value != null) {
                                        systolicValue = row.value!!
                                    }
                                    if (row.metricId == diastolicId && row.value != null && row.dateTime != null) {
                                        diastolicValue = row.value!!
                                        bpDateTime = row.dateTime!!
                                    }
                                }
                                // A missing date gives a placeholder card. A date with one value
                                // still at -1.0 also gives a placeholder, so a full card needs
                                // both values and a diastolic date.
                                if (StringUtils.isNotEmpty(bpDateTime)) {
                                    val timeAgo =
                                        DateUtils4.formatRelativeTime(
                                            DateUtils4.parseIsoDateTimeZ(bpDateTime)
                                        )
                                    if (systolicValue != -1.0 && diastolicValue != -1.0) {
                                        // Both values are formatted with the key Blood_Pressure,
                                        // and metricId is the Blood_Pressure entity's id, not the
                                        // id of either component.
                                        summaryList.add(
                                            ChartDataBuilder.buildBloodPressureSummary(
                                                "Blood_Pressure",
                                                ChartDataBuilder.formatValue(key, systolicValue),
                                                ChartDataBuilder.formatValue(key, diastolicValue),
                                                timeAgo, metricId
                                            )
                                        )
                                    } else {
                                        summaryList.add(
                                            ChartDataBuilder.buildPlaceholderSummary("Blood_Pressure", metricId)
                                        )
                                    }
                                } else {
                                    summaryList.add(
                                        ChartDataBuilder.buildPlaceholderSummary("Blood_Pressure", metricId)
                                    )
                                }
                            } else if (key == "Deep_Sleep_Duration" || key == "Light_Sleep_Duration") {
                                // Light and deep sleep are combined into a single Sleep_Duration entry
                                for (row in latestRecords) {
                                    // Only rows whose metricId maps back to the current key are
                                    // used.
                                    if (DiagnosticConfig.INSTANCE.findEntityKey(row.metricId) != key) continue

                                    if (key == "Light_Sleep_Duration") {
                                        hasLightSleep = true
                                    } else {
                                        hasDeepSleep = true
                                    }

                                    val timeAgo: String
                                    if (row.dateTime != null && row.value != null) {
                                        // Only rows with both a value and a date add to the total.
                                        // A row missing either still sets its flag, with an empty
                                        // time text.
                                        totalSleepMinutes += row.value!!
                                        timeAgo = DateUtils4.formatRelativeTime(
                                            DateUtils4.parseIsoDateTimeZ(row.dateTime!!)
                                        )
                                    } else {
                                        timeAgo = ""
                                    }

                                    // Once both flags are set, every later matching row adds
                                    // another card showing the running total and the current row's
                                    // time text. For example, a deep row of 90 followed by a light
                                    // row of 200 gives one card for 290 minutes when the light row
                                    // is processed.
                                    if (hasLightSleep && hasDeepSleep) {
                                        val iconUrl = DiagnosticConfig.INSTANCE.getIconUrl("Sleep_Duration")
                                        val sessionLabel =
                                            DiagnosticConfig.INSTANCE.getSessionInfo("Light_Sleep_Duration")!!.label
                                        val summaryColor = DiagnosticConfig.INSTANCE.getSummaryColor("Sleep_Duration")
                                        ChartDataBuilder.formatValue("Sleep_Duration", totalSleepMinutes)
                                        // Worked example: 290.0 minutes becomes 290, so hours is 4
                                        // and 50 minutes remain, giving 4 Hour 50 Minutes; toInt
                                        // drops any fraction of a minute.
                                        val sleepText = if (totalSleepMinutes > 0.0) {
                                            val minutes = totalSleepMinutes.toInt()
                                            val hours = minutes / 60
                                            "$hours Hour ${minutes - hours * 60} Minutes"
                                        } else {
                                            "-"
                                        }
                                        // The card uses the Sleep_Duration entity's display name,
                                        // the Light_Sleep_Duration session label and the metricId
                                        // of the current key.
                                        val sleepEntry = DiagnosticConfig.INSTANCE.getEntity("Sleep_Duration")!!

                                        summaryList.add(
                                            SummaryItem(
                                                sleepEntry.displayName,
                                                iconUrl, sleepText, sessionLabel,
                                                "Sleep_Duration", summaryColor, timeAgo, metricId
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        else -> {

                            // Each row with the key's metricId yields its own card, so several
                            // rows for one metric give several cards.
                            for (row in latestRecords) {

                                if (row.metricId != metricId) continue

                                val iconUrl = DiagnosticConfig.INSTANCE.getIconUrl(key)
                                // getSessionInfo must return non-null for the key; otherwise !!
                                // throws and the whole call reports an error.
                                val sessionLabel = if (key == "Sleep_Duration")
                                    DiagnosticConfig.INSTANCE.getSessionInfo("Light_Sleep_Duration")!!.label
                                else
                                    DiagnosticConfig.INSTANCE.getSessionInfo(key)!!.label
                                val summaryColor = DiagnosticConfig.INSTANCE.getSummaryColor(key)

                                val metricVal = row.value
                                val isoDate = row.dateTime

                                // A row missing its date or its value gives a placeholder card
                                // instead of a value card.
                                if (isoDate != null && metricVal != null) {

                                    val formattedValue =
                                        ChartDataBuilder.formatValue(key, metricVal)
                                    val timeAgo =
                                        DateUtils4.formatRelativeTime(
                                            DateUtils4.parseIsoDateTimeZ(isoDate)
                                        )

                                    summaryList.add(
                                        SummaryItem(
                                            entry.displayName,
                                            iconUrl, formattedValue, sessionLabel,
                                            key, summaryColor, timeAgo, row.metricId
                                        )
                                    )

                                } else {
                                    summaryList.add(
                                        ChartDataBuilder.buildPlaceholderSummary(key, metricId)
                                    )
                                }
                            }
                        }
                    }
                }

                // Cards appear in pinned-key order and, within a key, in row order.
                emit(Resource.success(summaryList))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Calls repository.getToken with the identifier and emits its string result.
     */
    fun removeBookMark(metricIdentifier: String): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))

                val result = repository.getToken(metricIdentifier)
                emit(Resource.success(result))
            } catch (e: Exception) {

                emit(Resource.error(null, e.message ?: "Error retrieving data"))
            }
        }
    }

    fun saveManualMetricEntry(
        userId: String,
        source: String,
        metricIdentifier: String,
        value: String,
        endTime: Long,
        deviceId: String
    ): LiveData<Resource<HealthRecord?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))

                val saved: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId,
                    source,
                    metricIdentifier,
                    value.toDouble(),
                    endTime,
                    deviceId
                )
                repository.saveSettings(saved, null, null)
                emit(Resource.success(saved))
            } catch (a: ApiException) {
                // The ApiException message is passed on as it is, without the fallback text used
                // for other exceptions.
                emit(Resource.error(null, a.message))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Builds three records with the same endTime and deviceId: value under Body_Mass_Index, plus
     * Height and Weight. All three are handed to saveProfiles, and the BMI record is the success
     * result. All three strings are parsed before anything is saved, so one bad number saves
     * nothing.
     */
    fun saveManualMetricEntryBMI(
        userId: String,
        source: String,
        value: String,
        height: String,
        weight: String,
        endTime: Long,
        deviceId: String
    ): LiveData<Resource<HealthRecord?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val businessRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId, source,
                    "Body_Mass_Index", value.toDouble(), endTime, deviceId
                )
                val heightRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId, source,
                    "Height", height.toDouble(), endTime, deviceId
                )
                val weightRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId, source,
                    "Weight", weight.toDouble(), endTime, deviceId
                )

                repository.saveProfiles(businessRecord, heightRecord, weightRecord)
                emit(Resource.success(businessRecord))
            } catch (a: ApiException) {
                emit(Resource.error(null, a.message))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Builds a diastolic and a systolic record, passes them in that order as the first two
     * saveSettings arguments, and emits the diastolic record as the result.
     */
    fun saveManualMetricEntryForBp(
        userId: String,
        source: String,
        metricIdentifier: String,
        diastolic: String,
        systolic: String,
        endTime: Long,
        deviceId: String
    ): LiveData<Resource<HealthRecord?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val diastolicRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId, source,
                    "Blood_Pressure_Diastolic", diastolic.toDouble(), endTime, deviceId
                )
                val systolicRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                    userId, source,
                    "Blood_Pressure_Systolic", systolic.toDouble(), endTime, deviceId
                )

                repository.saveSettings(diastolicRecord, systolicRecord, null)
                emit(Resource.success(diastolicRecord))
            } catch (a: ApiException) {
                emit(Resource.error(null, a.message))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Stores sleep as one record whose value is DateUtils4.hoursBetween over the bed and wake
     * date-times.
     */
    @SuppressLint("SimpleDateFormat")
    fun saveManualMetricEntryForSleep(
        userId: String,
        source: String,
        metricIdentifier: String,
        startDate: String,
        bedTime: String,
        wakeUpTime: String,
        endDate: String,
        deviceId: String
    ): LiveData<Resource<HealthRecord?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                // startTime is parsed from endDate and wakeUpTime, so the record is stamped at the
                // wake-up moment.
                val startTime = DateUtils4.parseDateTimeWithSeconds(endDate,
                    wakeUpTime)
                val health = VelnovelMeasurementMapper.buildMeasurement(userId,
                    source,
                    metricIdentifier,
                    DateUtils4.hoursBetween(startDate,
                        bedTime,
                        endDate,
                        wakeUpTime),
                    startTime,
                    deviceId)
                repository.saveSettings(health, null, null)

                emit(Resource.success(health))
            } catch (a: ApiException) {
                emit(Resource.error(null, a.message))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Checks the goal definition from DiagnosticConfig before saving anything; an invalid
     * definition throws and surfaces as Error setting goal.
     */
    fun setGoalForMetricEntry(
        userId: String,
        metricIdentifier: String,
        goalValue: Double
    ): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val goalEntity: GoalEntity = DiagnosticConfig.INSTANCE.getGoalEntity(metricIdentifier)
                if (!goalEntity.isValid()) {
                    throw IllegalArgumentException("Error setting goal")
                } else {
                    // The goal entity goes to the repository with the goal record (saveSettings).
                    val unit = "m"
                    // The goal record is timestamped with the current time.
                    val endMillis = System.currentTimeMillis()
                    val goalRecord: HealthRecord? = VelnovelMeasurementMapper.buildMeasurement(
                        userId, "user", metricIdentifier,
                        goalValue, endMillis, unit
                    )
                    repository.saveSettings(goalRecord, null, goalEntity)
                    emit(Resource.success(true))
                }
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error setting goal"))
            }
        }
    }


    /**
     * Emits loading, then fails with Sync in progress if repository.isSynced is true. Otherwise it
     * hands the context, device and callback to repository.connectDevice and emits nothing more
     * itself.
     */
    fun startAutoSyncService(
        context: Context,
        healthDevice: HealthDevice,
        callback: SyncCallback
    ): LiveData<Resource<Any?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, ""))
                if (repository.isSynced) {
                    throw IllegalStateException("Sync in progress")
                }
                repository.connectDevice(context, healthDevice, callback)
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error"))
            }
        }
    }

    /**
     * Calls repository.getDeviceSetting with the identifier and emits its result as the string.
     */
    fun addBookMark(metricIdentifier: String): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))

                val saved = repository.getDeviceSetting(metricIdentifier)

                emit(Resource.success(saved))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error retrieving data"))
            }
        }
    }

    /**
     * Emits no loading state first. Only devices with linked set are copied into new HealthDevice
     * objects. vendorId 2 becomes type MEDICAL with vendor string 2, vendorId 1 stays FITNESS_BAND
     * with string 1, and any other vendor gets string 1 and paired id -1.
     */
    fun getAllLinkedDevicesForUser(jhhSuperUserJhhId: String): LiveData<Resource<List<HealthDevice>>> {
        return liveData(Dispatchers.IO) {
            try {
                val hpDevices = repository.getDevicesByType(jhhSuperUserJhhId)
                val hannstarList = ArrayList<HealthDevice>()
                if (!hpDevices.isEmpty()) {
                    for (device in hpDevices) {
                        if (device.linked) {
                            var lastLinkedDtm: String = ""
                            // -1 marks a device that was never linked and leaves the date text
                            // empty.
                            if (device.lastLinkedAt != -1L) {
                                lastLinkedDtm = DateUtils4.formatDayMonthYear(device.lastLinkedAt)
                            }

                            var deviceType: JhhDeviceType = JhhDeviceType.FITNESS_BAND
                            var vendorId = "1"
                            var pairedVendorId = -1
                            if (device.vendorId == 2) {
                                vendorId = "2"
                                pairedVendorId = 2
                                deviceType = JhhDeviceType.MEDICAL
                            } else if (device.vendorId == 1) {
                                vendorId = "1"
                                pairedVendorId = 1
                            }

                            // The arguments follow HealthDevice's constructor order. The -1,
                            // false, false, 0 and empty-string slots are the same for every copy,
                            // and autoConnect is carried over from the source device.
                            val customDevice = HealthDevice(
                                vendorId,
                                device.deviceName,
                                pairedVendorId,
                                device.vendorName,
                                device.macId,
                                deviceType,
                                -1,
                                device.deviceId,
                                false,
                                false,
                                0,
                                lastLinkedDtm,
                                "",
                                device.autoConnect
                            )

                            hannstarList.add(customDevice)
                            // disconnectDevice is called on each copy as it is added, before the
                            // list is emitted.
                            repository.disconnectDevice(customDevice)
                        }
                    }
                }
                emit(Resource.success(hannstarList))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error retrieving data"))
            }
        }
    }

    /**
     * Reads repository.pairedIds on the IO dispatcher and emits it as the list.
     */
    fun getBookMarkListForVitals(): LiveData<Resource<List<String>>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val combinedList = repository.pairedIds
                emit(Resource.success(combinedList))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error retrieving data"))
            }
        }
    }

    /**
     * Passes the Context to repository.getDeviceNames and emits the returned map unchanged.
     */
    fun getCurrentWeightAndHeight(context: Context): LiveData<Resource<Map<String, String>>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val latestRecords = repository.getDeviceNames(context)
                emit(Resource.success(latestRecords))
            } catch (a: ApiException) {
                emit(Resource.error(null, a.message))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }

    /**
     * Emits the value of repository.getSyncCount for the user and metric as the Int result.
     */
    fun getGoalForMetricEntry(
        userId: String,
        metricIdentifier: String
    ): LiveData<Resource<Int>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val number: Int = repository.getSyncCount(userId, metricIdentifier)
                emit(Resource.success(number))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting goal"))
            }
        }
    }

    /**
     * Sends the same request shape as the summary, the all token plus the given items, but always
     * through getLatestMetricDataCached with showAll as its flag. A null response throws at !! and
     * becomes an error Resource.
     */
    fun getLatestEntityData(
        jhhUserId: String,
        metricDetailsList: List<CompositeItem>,
        showAll: Boolean
    ): LiveData<Resource<List<LatestDataDetail>>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(Resource.loading(null, "In Progress"))
                val tokens: MutableList<String?> = ArrayList()
                tokens.add("all")
                val response = repository.getLatestMetricDataCached(tokens, metricDetailsList, showAll)
                emit(Resource.success(response!!.data))
            } catch (e: Exception) {
                emit(Resource.error(null, e.message ?: "Error getting data"))
            }
        }
    }
}
