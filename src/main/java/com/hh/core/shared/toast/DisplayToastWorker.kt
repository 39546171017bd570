/*
 * Defines a WorkManager coroutine worker that reads a message string from its input data and logs
 * when it starts and finishes. It then returns success.
 */
package com.hh.core.shared.toast

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.Logger

class DisplayToastWorker(private val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

    companion object {
        val TAG = "DisplayToastWorker"
        /**
         * Callers must put the message into the worker's input Data under this key.
         */
        val MESSAGE_KEY = "message"
    }

    private val logPrefix = "DisplayToastWorker::"
    private var result: String? = ""

    override suspend fun doWork(): Result = coroutineScope {
        Logger.log(logPrefix, "doWork")

        // getString returns null when nothing is stored under MESSAGE_KEY, so result can become
        // null here.
        result = inputData.getString(MESSAGE_KEY)

        Logger.log(logPrefix, "ends")

        Result.success()
    }
}
