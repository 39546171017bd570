/*
 * Runnable posted by PermissionManagerActivity.showSettingsDialog. When run, it builds the
 * permission-required confirm dialog from localized strings and shows it, wiring its buttons to a
 * PermissionDeniedDialogCallback that reaches back through this task's activity and context.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;

import com.hh.healthhub.R;

import unnamed.DialogUtils;
import unnamed.LocalizedStrings;

public class PermissionDeniedDialogTask implements Runnable {
    /**
     * The callback reads both fields when a button is pressed, so they stay fixed for the dialog's
     * lifetime.
     */
    public final PermissionManagerActivity activity;
    public final Context context;

    public PermissionDeniedDialogTask(PermissionManagerActivity permissionManagerActivity, Context context) {
        this.activity = permissionManagerActivity;
        this.context = context;
    }

    @Override
    public void run() {
        DialogUtils.showConfirmDialog(this.activity, new PermissionDeniedDialogCallback(this), R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("PERMISSION_REQUIRED"), LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_MULTIPLE"), LocalizedStrings.getInstance().getString("SETTINGS"), LocalizedStrings.getInstance().getString("CANCEL")).show(false);
    }
}
