/*
 * Reacts to device boot and to the SOS notification's cancel action. It does nothing while tagging
 * is in progress or when no user is logged in. On cancel it turns off the stored SOS enable flag,
 * removes the notification and opens the SOS settings screen in a fresh task. On boot, when the
 * flag is on, it registers the device if needed, refreshes the notification and records the
 * restart; when the flag is off, it removes the notification.
 */
package com.hh.healthhub.sos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hh.healthhub.HealthHubApplication;

import unnamed.AppPrefs;
import unnamed.DeviceUtils;
import unnamed.SosNotificationHelper;

public class SOSBootCompletedReceiver extends BroadcastReceiver {
    public final void launchSettingsFromWidget(Context context) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, SosNotificationSettingsActivity.class);
        intent.putExtra("SETTING_START_FROM_CANCEL_BUTTON_HEALTH_WIDGET", true);
        intent.putExtra("SETTING_START_FROM_HEALTH_WIDGET", true);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK makes
        // the settings screen the only activity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppPrefs.isTaggingInProgress()) {
            return;
        }
        SosNotificationHelper sosNotificationHelper = SosNotificationHelper.getInstance(context);
        if (sosNotificationHelper == null) {
            return;
        }
        final boolean isLoggedIn = sosNotificationHelper.isLoggedIn(context);
        if (!isLoggedIn) {
            return;
        }
        if (intent.getAction().equals("CANCEL_EVENT_REGISTER")) {
            if (sosNotificationHelper.isLoggedIn(context)) {
                AppPrefs.putBooleanInContext(context, "SOS_NOTIFICATION_ENABLE", false);
            }
            if (sosNotificationHelper.isLoggedIn(context)) {
                sosNotificationHelper.cancelNotification(context);
            }
            launchSettingsFromWidget(HealthHubApplication.getAppContext());
        } else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            if (AppPrefs.getBooleanFromContext(context, "SOS_NOTIFICATION_ENABLE", false)) {
                if (!DeviceUtils.isDeviceRegistered()) {
                    sosNotificationHelper.startRegisterService(context);
                }
                sosNotificationHelper.refreshNotification(context);
                // Records that this refresh followed a device restart.
                AppPrefs.putBooleanInContext(context, "SOS_NOTIFICATION_IS_DEVICE_RESTART", true);
            } else {
                sosNotificationHelper.cancelNotification(context);
            }
        }
    }
}
