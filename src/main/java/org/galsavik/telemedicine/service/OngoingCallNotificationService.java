/*
 * Keeps a started, unbound Android service in the foreground during a call by posting a
 * notification with the phone call type, using text from the intent's "notification_text" extra,
 * and stops the service when the app's task is removed.
 */
package org.galsavik.telemedicine.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import java.util.Random;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.util.ForegroundServiceNotification;

public final class OngoingCallNotificationService extends Service {
    public static final int $stable = 0;

    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent comes from a system restart, so START_NOT_STICKY is returned and
            // nothing is posted.
            return 2;
        } else {
            // From API 29 the service is started with the phone call foreground type
            if (Build.VERSION.SDK_INT >= 29) {
                // Each start picks a fresh random notification id.
                this.startForeground((new Random()).nextInt(), ForegroundServiceNotification.INSTANCE
                        .createNotification(this, intent.getStringExtra("notification_text"), ""),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            } else if (Build.VERSION.SDK_INT >= 26) {
                this.startForeground((new Random()).nextInt(), ForegroundServiceNotification.INSTANCE
                        .createNotification(this, intent.getStringExtra("notification_text"), ""));
            }

            // START_STICKY has the system recreate the service if it is killed.
            return 1;
        }
    }

    public void onTaskRemoved(@Nullable Intent intent) {
        this.stopSelf();
        super.onTaskRemoved(intent);
    }

    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }
}
