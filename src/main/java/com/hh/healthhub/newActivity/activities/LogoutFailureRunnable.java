/*
 * Runs on the UI thread for LogoutCallback.onFailure: it closes the account screen's progress
 * dialog and shows the failure message, the same steps LogoutErrorRunnable takes.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.AppUtils;

public class LogoutFailureRunnable implements Runnable {

    public final LogoutCallback callback;
    public final String message;

    public LogoutFailureRunnable(LogoutCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        MyAccountActivity.dismissProgressDialogFrom(callback.task.activity);
        AppUtils.showMessage(callback.task.context, message);
    }
}
