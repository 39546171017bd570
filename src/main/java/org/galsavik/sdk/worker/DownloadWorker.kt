package org.galsavik.sdk.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.util.NotificationHelper

/**
 * The work CustomDownloadManager enqueues: fetches each pending download recorded in the SDK's
 * database and saves it to Downloads through FileUtil, which marks it completed; a download asked
 * with a notification posts its status. A failed request retries the work.
 */
class DownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val database = MainApplication.dataBase ?: return Result.failure()
        val client = OkHttpClient()
        for (detail in database.downloadDao().getPendingDownloads()) {
            try {
                client.newCall(Request.Builder().url(detail.url).build()).execute().use { response ->
                    if (!response.isSuccessful) return Result.retry()
                    FileUtil.downloadUsingMediaStore(applicationContext, detail, response.body?.byteStream(), database) { message, notify, id ->
                        if (notify) NotificationHelper.sendStatusNotification(message, applicationContext, id)
                    }
                }
            } catch (e: IOException) {
                return Result.retry()
            }
        }
        return Result.success()
    }
}
