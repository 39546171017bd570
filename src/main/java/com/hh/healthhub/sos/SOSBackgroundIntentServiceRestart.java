/*
 * Runs a queued background job that asks SosNotificationHelper to make sure the SOS background
 * service is running again. startRestart enqueues the work under job id 101, and onHandleWork
 * carries it out.
 */
package com.hh.healthhub.sos;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import unnamed.SosNotificationHelper;

public class SOSBackgroundIntentServiceRestart extends JobIntentService {
    public static void startRestart(Context context, Intent work) {
        if (context == null) {
            return;
        }
        enqueueWork(context, SOSBackgroundIntentServiceRestart.class, 101, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        SosNotificationHelper.getInstance(this).ensureServiceRunning(this);
    }
}
