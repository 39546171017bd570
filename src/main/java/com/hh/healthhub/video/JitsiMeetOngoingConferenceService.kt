/*
 * Runs a foreground service whose only work is posting an ongoing call-category notification.
 * start packs an icon name and two colour strings into the intent and starts the service, as a
 * foreground service from Android O on. onStartCommand builds the notification from those extras,
 * falling back to the app icon and white, and calls startForeground. stop, or removing the app's
 * task, ends the service.
 */
package com.hh.healthhub.video

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.hh.healthhub.R

/**
 * Keeps the video consultation in the foreground while it runs: an ongoing "call" notification with
 * the app's small icon (a drawable named by iconSmallId) tinted with bgColorHex, the notification
 * light in appColorHex. Started when a call starts, stopped when the
 * call screen goes away.
 */
class JitsiMeetOngoingConferenceService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no intent there are no extras to build from, so the service stops instead of
        // posting anything.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Notification channels exist only from Android O; creating the same channel id again does
        // not add a second channel, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(iconRes(intent.getStringExtra(EXTRA_ICON)))
            .setColor(parse(intent.getStringExtra(EXTRA_BG_COLOR), Color.WHITE))
            .setLights(parse(intent.getStringExtra(EXTRA_APP_COLOR), Color.WHITE), 1000, 1000)
        // A service started with startForegroundService must call startForeground promptly; the
        // fixed id means a later start replaces this notification rather than adding another.
        startForeground(NOTIFICATION_ID, builder.build())
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun iconRes(name: String?): Int {
        // getIdentifier returns 0 for a name with no drawable, which also falls back to the app
        // icon.
        val id = if (name == null) 0 else resources.getIdentifier(name, "drawable", packageName)
        return if (id != 0) id else applicationInfo.icon
    }

    private fun parse(hex: String?, fallback: Int): Int =
        try {
            // parseColor throws IllegalArgumentException on text it cannot read, and the fallback
            // colour is used instead.
            if (hex == null) fallback else Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            fallback
        }

    companion object {
        private const val CHANNEL_ID = "LorlaNiaSDK notification channel"
        private const val NOTIFICATION_ID = 7301
        private const val EXTRA_ICON = "icon_small_id"
        private const val EXTRA_APP_COLOR = "app_color_hex"
        private const val EXTRA_BG_COLOR = "bg_color_hex"

        @JvmStatic
        fun start(context: Context, iconSmallId: String, appColorHex: String, bgColorHex: String) {
            val intent = Intent(context, JitsiMeetOngoingConferenceService::class.java)
                .putExtra(EXTRA_ICON, iconSmallId)
                .putExtra(EXTRA_APP_COLOR, appColorHex)
                .putExtra(EXTRA_BG_COLOR, bgColorHex)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, JitsiMeetOngoingConferenceService::class.java))
        }
    }
}
