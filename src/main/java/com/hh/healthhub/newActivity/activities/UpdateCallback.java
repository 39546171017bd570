/*
 * Relays the outcome of a bookmark update to the record page activity's UI thread. A failure or a
 * server error posts a runnable that hides progress and shows the message, and success posts one
 * that applies the new bookmark state.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.ApiCallback;

/**
 * Api Callback Class
 */
public class UpdateCallback implements ApiCallback {
    public final HealthDataDetailRecordPageActivity activity;
    /**
     * The requested bookmark state. On success it is written locally, and when true it also
     * triggers the bookmark-added step.
     */
    public final boolean bookmarked;

    public UpdateCallback(HealthDataDetailRecordPageActivity healthDataDetailRecordPageActivity, boolean z) {
        this.activity = healthDataDetailRecordPageActivity;
        this.bookmarked = z;
    }

    @Override
    public void onFailure(String str, Exception exc) {
        activity.runOnUiThread(new UpdateErrorRunnable(this, str));
    }

    @Override
    public void onServerError(String str, Object obj) {
        activity.runOnUiThread(new UpdateMessageRunnable(this, str));
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new UpdateSuccessRunnable(this));
    }
}
