/*
 * Queues a file download by recording its details in the app database and enqueuing a one-time
 * WorkManager job for DownloadWorker that runs only once a network connection is available.
 * enqueueDownload launches the database write on an IO coroutine without waiting for it, then
 * starts the worker and returns the request's id.
 */
package org.galsavik.sdk.worker

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.sql.Timestamp
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.chat.model.DownloadDetail
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.db.AppDatabase

class CustomDownloadManager(private var downloadId: Int,  private var fileName: String, private var url: String, private var priority: Int, private var isNotifyDownload : Boolean = false,context: Context) {

    private lateinit var uuid: UUID
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * When this is null, the safe calls below skip both database steps.
     */
    private var database: AppDatabase? = MainApplication.Companion.dataBase

    val myConfig = Configuration.Builder()
        .setMinimumLoggingLevel(Log.INFO)
        .build()

    private val workManager = WorkManager.getInstance(context)

    private fun addDownloadRequestToDatabase(downloadDetail: DownloadDetail) {
        coroutineScope.launch {
            // Clearing every record before inserting leaves only this request in the download
            // table.
            database?.downloadDao()?.deleteAll()
            database?.downloadDao()?.insertDownloadRecord(downloadDetail)
        }
    }

    private fun startWorker(): UUID {
        //Create constraints
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .addTag("downloadWorker")
            .setConstraints(constraints)
            .build()
        uuid = request.id
        CustomView.runOnUiThread(java.lang.Runnable {
            // With one unique name and REPLACE, a new enqueue cancels any pending or running job
            // queued under that name.
            workManager.enqueueUniqueWork("downloadWorker", ExistingWorkPolicy.REPLACE, request)
        })
        return uuid
    }

    fun enqueueDownload(): UUID {
        addDownloadRequestToDatabase(
            DownloadDetail(
                downloadId, fileName, getMimeType(fileName),url, Timestamp(
                    Date().time
                ).nanos, priority, DownloadStatus.Enqueued, isNotifyDownload)
        )
        return startWorker()
    }

    /**
     * The extension is read from the passed name, so "report.pdf" gives "pdf" and then
     * "application/pdf"; an unmapped extension leaves type null, which toString returns as "null".
     */
    fun getMimeType(url: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type.toString()
    }
}
