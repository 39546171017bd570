/*
 * Runs the delayed logout that MyAccountActivity.logoutAfterDelay schedules. It records in
 * preferences that the user logged out, clears device data tied to logout, then sends the logout
 * request, whose result LogoutCallback handles.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;

import unnamed.AppPaths;
import unnamed.DeviceUtils;
import unnamed.SharedPrefs;

public class LogoutTask implements Runnable {

    public final MyAccountActivity activity;
    public final Context context;

    public LogoutTask(MyAccountActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        SharedPrefs.putBoolean(activity, "has_user_loggedout", true);
        DeviceUtils.clearOnLogout(activity.getApplicationContext());
        AppPaths.logout(context, new LogoutCallback(this));
    }
}
