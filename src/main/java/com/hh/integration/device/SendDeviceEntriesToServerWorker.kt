/*
 * Background WorkManager job that starts metric sync for the current account's user. It returns
 * success once the sync call comes back, and failure after logging any exception.
 */
package com.hh.integration.device

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.AppGlobals
import unnamed.AppLogger
import unnamed.MetricSyncScheduler

class SendDeviceEntriesToServerWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    @JvmField
    val appContext: Context = context
    override suspend fun doWork(): Result  = coroutineScope{
        try {
            // The !! throws when no account is set, and the catch turns that into
            // Result.failure(), so WorkManager does not retry.
            val account = AppGlobals.account!!
            MetricSyncScheduler.INSTANCE.startMetricSync(account.getUserId())
            Result.success()
        }catch (e: Exception) {
            // Exceptions whose message is null are not logged.
            e.message?.let { AppLogger.log("SendDeviceEntriesToServerWorker", it) }
            Result.failure()
        }
    }
}
