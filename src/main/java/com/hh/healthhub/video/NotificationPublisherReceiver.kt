/*
 * Turns a broadcast into a "Missed Call" notification. It stops the missed-call service when the
 * broadcast asks for that, stops the ringtone, and cancels the notification named in the
 * broadcast. onReceive fills notificationManager and appointmentId, then launchConsultationScreen
 * builds a PendingIntent to WeCareTokenWebViewActivity carrying the appointment and route. It then
 * picks a builder for the device's API level. Both builders post with id 1, so a later missed call
 * replaces an earlier one.
 */
package com.hh.healthhub.video

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity
import com.hh.healthhub.sync.MissedCallNotificationService
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager
import unnamed.Logger3
import unnamed.NotificationHelper
import androidx.core.app.NotificationCompat
class NotificationPublisherReceiver : BroadcastReceiver() {
    /**
     * Assigned in onReceive before launchConsultationScreen runs; both notify methods use it, so
     * calling them earlier throws for an uninitialized lateinit property.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Holds -1 until onReceive reads the extra, which falls back to 0 when absent.
     */
    var appointmentId = -1

    // Posts a missed-call notification that opens the consultation screen
    fun launchConsultationScreen(context: Context?) {
        val notificationIntent = Intent(context, WeCareTokenWebViewActivity::class.java)
        notificationIntent.putExtra("SSO_TYPE", 4)
        // While a call is in progress the flags stay unset, so a tap neither clears nor reorders
        // the task.
        if (!LorlaNiaSdkManager.getInstance()!!.isCallInProgress) {
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        }
        val myHashMap: LinkedHashMap<String, String> = LinkedHashMap()
        myHashMap["appointment_id"] = appointmentId.toString()
        myHashMap["route"] = "myconsult"
        // LinkedHashMap is serializable, so the map travels as a Serializable extra with its
        // insertion order kept.
        notificationIntent.putExtra("filter_params", myHashMap)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so the latest appointment id is the one opened. Android 12 (S) and later require
        // a mutability flag, which is why FLAG_IMMUTABLE is added there.
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent
                    .getActivity(
                        context, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyMissedCallApi26(pendingIntent, context)
        } else {
            notifyMissedCallLegacy(pendingIntent, context)
        }
    }

    fun notifyMissedCallApi26(pendingIntent: PendingIntent, context: Context?) {
        if (context != null) {
            val name: CharSequence = "Health Hub"
            val CHANNEL_ID: String = "HHVideoChannel"
            // From API 26 the channel importance, low here, decides how the notification alerts;
            // PRIORITY_MAX on the builder only matters below that. Creating a channel whose id
            // already exists leaves its importance unchanged.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.lightColor = Color.BLUE
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            notificationManager.createNotificationChannel(mChannel)
            val bitmap: Bitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_background)
            // The full-screen intent can open the consultation screen at once when the device is
            // locked or idle, rather than waiting for a tap.
            val missedCallNotification = NotificationCompat.Builder(context, CHANNEL_ID).setOngoing(true).setSmallIcon(R.drawable.small_notification_icon)
                .setContentTitle("Missed Call")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory("service")
                .setWhen(java.lang.System.currentTimeMillis())
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setFullScreenIntent(pendingIntent, true).build()
            notificationManager.notify(1, missedCallNotification)
        }
    }

    fun notifyMissedCallLegacy(pendingIntent: PendingIntent, context: Context?) {
        if (context != null) {
            // Below API 26 NotificationCompat ignores the channel id; a tap opens the content
            // intent, and auto-cancel removes the notification.
            val builder = NotificationCompat.Builder(context, "HHVideoChannel")

            val bitmap: Bitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_background)
            val notification = builder.setWhen(java.lang.System.currentTimeMillis())
                .setSmallIcon(R.drawable.small_notification_icon)
                .setContentTitle("Missed Call")
                .setLargeIcon(bitmap)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent).setAutoCancel(true).build()
            notificationManager.notify(1, notification)
        }
    }

    fun stopMissedCallService(context: Context?) {
        Logger3.log(" Consultation details stop Missed call ")
        val service: Intent =
            Intent(context, MissedCallNotificationService::class.java)
        service.addCategory("MyServiceTag")
        // With a null context nothing is stopped.
        context?.stopService(service)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.hasExtra("cancel_missed_call")) {
            stopMissedCallService(context)
        }
        val mediaPlayer: MediaPlayer? = NotificationHelper.mediaPlayer
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop()
        }
        notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (intent != null) {
            appointmentId = intent.getIntExtra("appointment_id", 0)
            // Cancels the notification that sent this broadcast; -1 is used when no id was given.
            notificationManager.cancel(intent.getIntExtra("NOTIFICATION_ID", -1))
        }

        // Runs even when intent is null, using the current appointmentId.
        launchConsultationScreen(context)
    }
}
