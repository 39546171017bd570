/*
 * Runs on the UI thread after a failed update. It hides the activity's progress indicator, then
 * shows the failure message as a toast using the application context.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

/**
 * Error Runnable
 */
public class UpdateErrorRunnable implements Runnable {
    public final UpdateCallback callback;
    public final String message;

    public UpdateErrorRunnable(UpdateCallback updateCallback, String str) {
        this.callback = updateCallback;
        this.message = str;
    }

    @Override
    public void run() {
        HealthDataDetailRecordPageActivity.hideProgress(callback.activity);
        AppUtils.showToast(callback.activity.getApplicationContext(), message);
    }
}
