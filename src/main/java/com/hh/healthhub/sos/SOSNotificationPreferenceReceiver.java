/*
 * Handles SOS notification broadcasts, but only while a user is logged in and tagging is not in
 * progress. The initialize action shows or removes the notification according to the stored enable
 * flag. A date change refreshes the SOS profile with current device info. Other registered
 * actions, such as the dismiss action, reach this method but match neither branch and change
 * nothing.
 */
package com.hh.healthhub.sos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppPrefs;
import unnamed.DeviceUtils;
import unnamed.Logger3;
import unnamed.SosNotificationHelper;

public class SOSNotificationPreferenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppPrefs.isTaggingInProgress()) {
            return;
        }
        Logger3.log("intent.getAction(): " + intent.getAction());
        SosNotificationHelper sosNotificationHelper = SosNotificationHelper.getInstance(context);
        if (sosNotificationHelper == null) {
            return;
        }
        final boolean isLoggedIn = sosNotificationHelper.isLoggedIn(context);
        if (!isLoggedIn) {
            return;
        }
        if (intent.getAction().equals("initialize_notification")) {
            if (AppPrefs.getBooleanFromContext(context, "SOS_NOTIFICATION_ENABLE", false)) {
                sosNotificationHelper.refreshNotification(context);
            } else {
                sosNotificationHelper.cancelNotification(context);
            }
        } else if (intent.getAction().equals("android.intent.action.DATE_CHANGED")) {
            if (sosNotificationHelper.isLoggedIn(context)) {
                sosNotificationHelper.refreshProfile(context, DeviceUtils.getDeviceInfo(context), true);
            }
        }
    }
}
