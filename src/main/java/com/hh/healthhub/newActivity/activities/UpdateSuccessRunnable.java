/*
 * Applies a successful bookmark update on the UI thread. It stores the new flag for the record in
 * the local database, announces the change, updates the screen's bookmark state and rebuilds the
 * options menu before hiding progress.
 */
package com.hh.healthhub.newActivity.activities;

import unnamed.LocalDatabase;

/**
 * Success Runnable
 */
public class UpdateSuccessRunnable implements Runnable {
    public final UpdateCallback callback;

    public UpdateSuccessRunnable(UpdateCallback updateCallback) {
        this.callback = updateCallback;
    }

    @Override
    public void run() {
        LocalDatabase.getInstance().updateBookmark(callback.bookmarked, callback.activity.healthRecord);
        LocalDatabase.getInstance().notifyRecordChanged(callback.activity.healthRecord);
        HealthDataDetailRecordPageActivity.updateBookmarkState(callback.activity, callback.bookmarked);
        callback.activity.invalidateOptionsMenu();
        HealthDataDetailRecordPageActivity.hideProgress(callback.activity);
        // Only adding a bookmark gets this extra step; removing one ends once progress is hidden.
        if (callback.bookmarked) {
            HealthDataDetailRecordPageActivity.onBookmarkAdded(callback.activity);
        }
    }
}
