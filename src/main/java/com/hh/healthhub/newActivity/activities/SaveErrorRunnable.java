/*
 * Runs on the UI thread after a failed record save, dismissing the progress indicator and toasting
 * the server's message. Each constructor leaves the other callback field null; run takes the
 * record page path when saveCallback is set, otherwise the detail screen path through
 * SaveUpdateCallback's listener.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

public class SaveErrorRunnable implements Runnable {

    final SaveUpdateCallback callback;
    final String message;
    public final SaveCallback saveCallback;

    public SaveErrorRunnable(SaveUpdateCallback callback, String message) {
        this.callback = callback;
        this.message = message;
        this.saveCallback = null;
    }

    public SaveErrorRunnable(SaveCallback saveCallback, String str) {
        this.saveCallback = saveCallback;
        this.message = str;
        this.callback = null;
    }

    @Override
    public void run() {
        // Made by the record page's SaveCallback: that page's handling runs instead.
        if (saveCallback != null) {
            runForRecordPage();
            return;
        }
        // SaveUpdateCallback posts this runnable from onFailure.
        callback.clickListener.activity.hideProgressDialog();
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
    }

    private void runForRecordPage() {
        final SaveCallback callback = saveCallback;
        HealthDataDetailRecordPageActivity.hideProgress(callback.clickListener.recordPageActivity);
        AppUtils.showToast(callback.clickListener.recordPageActivity.getApplicationContext(), message);
    }
}
