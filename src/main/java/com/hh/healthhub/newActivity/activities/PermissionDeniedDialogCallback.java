/*
 * Turns the permission-denied dialog's buttons into actions on the task's activity. Positive
 * finishes the whole task stack, first launching the next screen only when a settings visit is
 * pending and the helper flow is active. Negative opens the app settings.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.DialogCallback;

public class PermissionDeniedDialogCallback implements DialogCallback {
    public final PermissionDeniedDialogTask task;

    public PermissionDeniedDialogCallback(PermissionDeniedDialogTask permissionDeniedDialogTask) {
        this.task = permissionDeniedDialogTask;
    }

    @Override
    public void onPositive() {
        if (this.task.activity.settingsPending && this.task.activity.permissionHelper.isFlowActive(this.task.context)) {
            this.task.activity.permissionHelper.setFlowActive(this.task.context, false);
            this.task.activity.launchNext(this.task.context);
        }
        this.task.activity.finishAffinity();
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onNegative() {
        this.task.activity.openAppSettings();
    }

    @Override
    public void onDismiss() {

    }
}
