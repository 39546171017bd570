package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

/**
 * Error Runnable class
 */
public class SaveErrorRunnable implements Runnable {
    public final SaveCallback callback;
    public final String message;

    public SaveErrorRunnable(SaveCallback saveCallback, String str) {
        this.callback = saveCallback;
        this.message = str;
    }

    @Override
    public void run() {
        // Runs on the UI thread after the request failed. It hides the save progress and shows the
        // message.
        HealthDataDetailRecordPageActivity.hideProgress(callback.clickListener.activity);
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
    }
}
