/*
 * Delays a missed-call broadcast. Each start command with a non-null intent schedules a broadcast
 * to NotificationPublisherReceiver on the service's Handler ten seconds later, carrying the
 * appointment_id from the starting intent. onDestroy drops every pending runnable, so a broadcast
 * still waiting when the service is destroyed is never sent.
 */
package com.hh.healthhub.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.video.NotificationPublisherReceiver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger3;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Broadcasts a missed video call notification after a short delay. */

public final class MissedCallNotificationService extends Service {
    @NotNull
    public final Handler handler = new Handler();
    @NotNull
    public static final MissedCallNotificationService.Companion Companion = new MissedCallNotificationService.Companion((DefaultConstructorMarker) null);
    public static final int maxRetries = 8;

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(@Nullable final Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger3.log(" Missed call notification service");
            Runnable runnable = () -> {
                publishMissedCallNotification(intent);
            };
            handler.postDelayed(runnable, 10000);
        }
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
        return 2;
    }

    public static final void publishMissedCallNotification(Intent intent) {
        Context context = HealthHubApplication.getAppContext();
        Logger3.log(" Missed call notification service runnable");
        Intent publishIntent = new Intent(context, NotificationPublisherReceiver.class);
        publishIntent.setAction("com.notification.publish");
        // A missing appointment_id is passed on as -1.
        publishIntent.putExtra("appointment_id", intent.getIntExtra("appointment_id", -1));
        publishIntent.putExtra("NOTIFICATION_ID", 12345678);

        context.sendBroadcast(publishIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger3.log(" Missed call service ondestroy");
        // A null token removes all pending callbacks and messages, including every delayed publish
        // runnable.
        handler.removeCallbacksAndMessages((Object) null);
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
