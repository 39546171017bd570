/*
 * Posts and cancels download-status notifications for the app. Both the channel id and the
 * builder's channel id are the app-name string, so each notification lands in the one channel that
 * sendStatusNotification creates. The id passed to notify is the caller's integer.
 * cancelNotification derives its id from the string's hashCode, so a notification is cancelled
 * only when it was posted with that same hash.
 */
package org.galsavik.sdk.util

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import unnamed.R

object NotificationHelper {
    const val TAG = "NotificationHelper"
    const val workerName = "downloadWorker"
    private const val notificationChannelName = "Download Worker"
    private const val notificationChannelDescription = "Download Worker channel"

    fun cancelNotification(context: Context, cid: String? = ""){
        // A null or empty id returns without cancelling anything.
        if (cid.isNullOrEmpty())
            return

        var notificationId = 0
        try {
            // The id is the String hashCode, so it matches a notification whose outputDataHashCode
            // was built from the same string.
            notificationId = cid.hashCode()
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }
    fun sendStatusNotification(message: String, context: Context, outputDataHashCode: Int) {
        val name = context.getString(R.string.app_name)
        // Notification channels exist only from API 26 onward. Creating a channel whose id already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(name, notificationChannelName, importance)
            channel.description = notificationChannelDescription
            val notificationManager: NotificationManager? =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT means every status notification shares one
        // PendingIntent to the system downloads screen.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.app_name))
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(pendingIntent)
            .setContentInfo(message)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(LongArray(0))

        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(outputDataHashCode, builder.build())

    }
}
