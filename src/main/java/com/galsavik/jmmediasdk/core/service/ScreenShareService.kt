/*
 * Runs a foreground service for screen capture. onCreate creates a notification channel on API 26
 * and above, then promotes the service to the foreground, typed as media projection on API 29 and
 * above. Binding is not supported. onStartCommand keeps the application context and the start
 * intent and asks to be restarted if the system kills it.
 */
package com.galsavik.jmmediasdk.core.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.projection.MediaProjection
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

open class ScreenShareService : Service() {

    var mContext: Context? = null
    var mIntent: Intent? = null

    companion object {
        private val TAG = "JMMedia_" + ScreenShareService::class.java.simpleName
    }

    /**
     * onStop is empty, so a projection stop triggers no cleanup here.
     */
    class MediaProjectionCallback : MediaProjection.Callback() {
        override fun onStop() {
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        // create the notification channel
        var serviceChannel: NotificationChannel? = null
        var channelId: String = "share";

        // On API 26 and above a notification must name an existing channel, so the channel is
        // created before the builder uses "share".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceChannel = NotificationChannel(
                channelId,
                "Share notification channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel!!)
        }

        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("")
            .setContentText("")
            .build()

        // Every call uses id 1, so the later typed call updates this same foreground notification.
        startForeground(1, notification)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only applicable on Android 10 and higher. On lower versions it is ok just to call startForeground(int, Notification).
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForeground(1, notification)
        }

    }

    /**
     * Under START_STICKY the system may restart the service with a null intent, so mIntent can be
     * null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mContext = applicationContext
        mIntent = intent
        return START_STICKY
    }
}
