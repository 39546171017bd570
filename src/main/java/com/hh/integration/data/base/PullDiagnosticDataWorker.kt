/*
 * WorkManager coroutine worker that starts metric syncing for one user. doWork waits briefly if
 * the global API client is not yet set. It then takes the API client and a new disk source, and
 * reads the user id from input data, falling back to the user config if none is given. Unless sync
 * is disabled in user config, it loads the diagnostic config from local storage when needed and
 * passes the user id to MetricSyncScheduler. The companion holds the input-data keys and the
 * worker name, plus helpers that write "-1" into the trigger-time preferences.
 */
package com.hh.integration.data.base

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import kotlinx.coroutines.coroutineScope
import unnamed.ApiClient2
import unnamed.AppGlobals
import unnamed.AppLogger
import unnamed.AutoSyncKeys
import unnamed.DiagnosticConfig
import unnamed.MetricSyncScheduler
import unnamed.StringUtils

class PullDiagnosticDataWorker(private val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private var remoteSource: ApiClient2? = null
    private var diskSource: DeviceHealthMeasurementDiskSourceImpl? = null
    private var pendingIds: MutableList<String>? = null
    private var userId: String? = null


    private val entityKey = "entity"
    private val entityTypeKey = "entity_type"
    private val entityIdKey = "entity_id"
    private val startDatetimeKey = "start_datetime"
    private val endDatetimeKey = "end_datetime"
    private val recordTypeName = "HealthcareEntity.DiagnosticParameterRecord"

    init {
        pendingIds = ArrayList()

    }

    companion object PullDiagnosticDataWorkerCompanion {
        private var testMode = false

        /** Set by the family-profile screens before they switch to a newly added member. */
        @JvmStatic
        var isPaused = false
        fun setTestMode(isTestMode: Boolean) {
            testMode = isTestMode
        }

        fun resetFirstSync() {
            // Resets the device trigger time and, through resetLastPull, the pull-from-server
            // trigger time, so both keys end up holding "-1".
            AppGlobals.prefs!!.edit().putString(AutoSyncKeys.getDeviceLastTriggerTimeKey(), "-1").apply()
            resetLastPull()
        }

        fun resetLastPull() {
            AppGlobals.prefs!!.edit().putString(AutoSyncKeys.getPullFromServerLastTriggerTimeKey(), "-1").apply()
        }

        /**
         * Callers put the user id in the worker's input data under this key. getTag gives the key
         * for a string array.
         */
        private val userIdKey = "USER_ID"
        private val metricsTag = "METRICS"
        fun getUserIdKey(): String {
            return userIdKey
        }

        fun getTag(): String {
            return metricsTag
        }

        private val workerName = "PULL_DIAGNOSTIC_DATA_WORKER"
        fun getWorkerName(): String {
            return workerName
        }
    }

    private fun loadConfigIfNeeded() {
        // Reads local config only when DiagnosticConfig says it is not loaded yet, so later runs
        // skip the reload.
        if (!DiagnosticConfig.INSTANCE.isConfigLoaded()) {
            DiagnosticConfig.INSTANCE.loadConfigFromLocal()
        }
    }

    override suspend fun doWork(): Result = coroutineScope {
        val startTime = System.currentTimeMillis()
        AppLogger.log("PullDataWorker::", "doWork started")
        // give the app time to set up the api client
        if (AppGlobals.apiClient == null) {
            // Waits only once and does not check again, so remoteSource can still be null
            // afterwards.
            Thread.sleep(2 * 1000)
        }
        remoteSource = AppGlobals.apiClient
        diskSource = DeviceHealthMeasurementDiskSourceImpl()
        // A user id in the input data takes priority over the one in user config.
        userId = inputData.getString(getUserIdKey())
        // Throws if AppGlobals.userConfig has not been set.
        val isSyncDisabled = AppGlobals.userConfig!!.isSyncDisabled()
        if (userId == null) {
            userId = AppGlobals.userConfig!!.getUserId()
        }
        if (inputData.getStringArray(getTag()) != null && inputData.getStringArray(getTag())!!
                .isNotEmpty()
        ) {
            pendingIds?.retainAll(inputData.getStringArray(getTag())!!)
        }
        if (!isSyncDisabled) {
            AppLogger.debug("PullDataWorker::", "PullDataWorker:: doWork load config started")
            loadConfigIfNeeded()
            AppLogger.debug(
                "PullDataWorker::",
                "PullDataWorker:: doWork push started after=${System.currentTimeMillis() - startTime}"
            )

            // A null or empty user id skips the sync call without any error.
            if (StringUtils.isNotEmpty(userId))
                MetricSyncScheduler.INSTANCE.startMetricSync(userId!!)
            AppLogger.log("PullDataWorker::", "ends")
        }
        // Returns success on every path, including when sync is disabled or skipped, so
        // WorkManager does not retry.
        Result.success()
    }


}
