/*
 * Runs on the UI thread after the server reports an error. It hides progress and toasts the
 * server's message, exactly as the error runnable does.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

/**
 * Message Runnable
 */
public class UpdateMessageRunnable implements Runnable {
    public final UpdateCallback callback;
    public final String message;

    public UpdateMessageRunnable(UpdateCallback updateCallback, String str) {
        this.callback = updateCallback;
        this.message = str;
    }

    @Override
    public void run() {
        HealthDataDetailRecordPageActivity.hideProgress(callback.activity);
        AppUtils.showToast(callback.activity.getApplicationContext(), message);
    }
}
