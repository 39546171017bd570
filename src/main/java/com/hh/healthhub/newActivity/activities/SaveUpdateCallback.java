/*
 * Receives the detail screen's update result and hands each outcome to a runnable on the UI
 * thread: onFailure to SaveErrorRunnable, onError to SaveFailureRunnable and onSuccess to
 * SaveSuccessRunnable. It keeps the listener, to reach the activity, and the title, description
 * and date text that were sent.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.ApiCallback;

public class SaveUpdateCallback implements ApiCallback {

    final SaveClickListener clickListener;
    final String name, description, date;

    public SaveUpdateCallback(SaveClickListener clickListener,
                              String name, String description,
                              String date) {
        this.clickListener = clickListener;
        this.name = name;
        this.description = description;
        this.date = date;
    }

    @Override
    public void onFailure(String message, Exception ex) {
        clickListener.activity.runOnUiThread(new SaveErrorRunnable(this, message));
    }

    @Override
    public void onError(String message, Object data) {
        clickListener.activity.runOnUiThread(new SaveFailureRunnable(this, message));
    }

    @Override
    public void onSuccess(Object data) {
        clickListener.activity.runOnUiThread(new SaveSuccessRunnable(this));
    }
}
