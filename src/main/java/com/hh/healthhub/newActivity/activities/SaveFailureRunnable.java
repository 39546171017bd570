package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

public class SaveFailureRunnable implements Runnable {

    final SaveUpdateCallback callback;
    final String message;

    public SaveFailureRunnable(SaveUpdateCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Hides the progress dialog before showing the server's message.
        callback.clickListener.activity.hideProgressDialog();
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
    }
}
