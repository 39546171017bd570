/*
 * Handles the server's answer to the logout request sent by LogoutTask. On failure or error, it
 * clears the activity's show-dialog-on-start flag and posts a runnable to the UI thread that
 * closes the progress dialog and shows the message. On success, it clears local user data, the
 * session and preferences, opens LoginActivity and finishes the other activities.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;

import unnamed.ApiCallback;
import unnamed.AppRestarter;
import unnamed.DeviceUtils;
import unnamed.SessionManager;
import unnamed.SharedPrefs;

public class LogoutCallback implements ApiCallback {

    public final LogoutTask task;

    public LogoutCallback(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(String message, Object response) {
        MyAccountActivity.setShowDialogOnStart(task.activity, false);
        task.activity.runOnUiThread(new LogoutFailureRunnable(this, message));
    }

    @Override
    public void onError(String message, Exception exception) {
        MyAccountActivity.setShowDialogOnStart(task.activity, false);
        task.activity.runOnUiThread(new LogoutErrorRunnable(this, message));
    }

    @Override
    public void onSuccess(Object response) {
        try {
            DeviceUtils.clearUserData(task.context, MyAccountActivity.isSwitchingUser(task.activity));

            SessionManager.getInstance(task.activity).clearSession(task.activity);
            SharedPrefs.clearAll(task.activity);

            Intent intent = new Intent(task.context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // isSwitchingUser reads the flag that MyAccountActivity.onClick set; only when it is
            // true does the login screen receive isSwitchUser=true.
            if (MyAccountActivity.isSwitchingUser(task.activity)) {
                intent.putExtra("isSwitchUser", MyAccountActivity.isSwitchingUser(task.activity));
            }
            MyAccountActivity.setShowDialogOnStart(task.activity, false);
            task.activity.startActivity(intent);
            AppRestarter.finishAll(task.activity);
        } finally {
            // The finally block clears the flag even when clearing data or starting the login
            // screen throws, so onStart will not show the dialog again.
            MyAccountActivity.setShowDialogOnStart(task.activity, false);
        }
    }
}
