package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

/**
 * Failure Runnable class
 */
public class SaveFailureRunnable implements Runnable {
    public final SaveCallback callback;
    public final String message;

    public SaveFailureRunnable(SaveCallback saveCallback, String str) {
        this.callback = saveCallback;
        this.message = str;
    }

    @Override
    public void run() {
        // Runs on the UI thread after the server reported an error. It hides the progress and
        // shows the message.
        HealthDataDetailRecordPageActivity.hideProgress(callback.clickListener.activity);
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
    }
}
