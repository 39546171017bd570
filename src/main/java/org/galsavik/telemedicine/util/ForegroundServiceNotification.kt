/*
 * Builds the persistent, high-priority call notification for a foreground service.
 * createNotification first registers a silent channel on Android O and later, then sets up a
 * NotificationCompat builder on that same channel id and returns the built Notification, so
 * callers need not create the channel themselves.
 */
package org.galsavik.telemedicine.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import unnamed.R

object ForegroundServiceNotification {


    /**
     * Does nothing below API 26, where channels do not exist; calling it on every notification is
     * harmless because registering an existing id does not add a second channel.
     */
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationChannel = NotificationChannel(
                "LorlaNiaSDK notification channel",
                context.getString(R.string.app_name_alert),
                importance
            )
            // Sound, vibration and lights are cleared so the high-importance channel shows
            // prominently without making noise.
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun createNotification(context: Context, message: String?, title: String?): Notification {

        val intentForActivity = NotificationCompat.Builder(context, "LorlaNiaSDK notification channel")


        // The id given to the builder must match the channel registered here for the notification
        // to show on API 26 and later.
        createChannel(context)

        val notificationSmallIcon = R.drawable.ic_notification_small_icon

        intentForActivity.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher
            )
        )

        intentForActivity.setSmallIcon(notificationSmallIcon)

        // The message fills both the collapsed text and the expanded big-text style; ongoing stops
        // the user from swiping the notification away.
        intentForActivity.setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(message)
            )
            .setColor(Color.WHITE)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setChannelId("LorlaNiaSDK notification channel")
            .setOngoing(true)


        return intentForActivity.build()
    }
}
