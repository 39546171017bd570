package com.hh.healthhub.newActivity.activities;

import android.view.View;

import unnamed.DateUtils;
import unnamed.CategoryUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.RecordFormatter;
import unnamed.AppUtils;

/**
 * Success Runnable class
 */
public class SaveSuccessRunnable implements Runnable {
    public final SaveCallback callback;
    public final Object response;

    public SaveSuccessRunnable(SaveCallback saveCallback, Object object) {
        this.callback = saveCallback;
        this.response = object;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by SaveCallback.onSuccess. Editing is finished and the
        // form hidden before the views below are filled with the saved values.
        HealthDataDetailRecordPageActivity.finishEditing(callback.clickListener.activity);
        callback.clickListener.activity.isEditDetail = true;
        HealthDataDetailRecordPageActivity.getEditButton(callback.clickListener.activity).show(true);
        callback.clickListener.activity.editFormLayout.startAnimation(callback.animation);
        callback.clickListener.activity.editFormLayout.setVisibility(View.GONE);
        HealthDataDetailRecordPageActivity.hideProgress(callback.clickListener.activity);

        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED"));
        // An empty title falls back to the selected category
        if (callback.title.length() == 0) {
            callback.clickListener.activity.recordTitleText.setText(callback.clickListener.activity.selectedCategory);
            callback.clickListener.activity.toolbarTitle.setText(callback.clickListener.activity.selectedCategory);
        } else {
            callback.clickListener.activity.recordTitleText.setText(callback.title);
            callback.clickListener.activity.toolbarTitle.setText(callback.title);
        }
        callback.clickListener.activity.titleEdit.setText(callback.title);
        callback.clickListener.activity.descriptionEdit.setText(callback.description);
        callback.clickListener.activity.descriptionText.setText(callback.description);
        // The record is reloaded from the local database before the new title and description are
        // set, so fields not edited here come from the stored copy.
        callback.clickListener.activity.healthRecord = LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).getRecord(callback.clickListener.activity.healthRecord.getId());
        callback.clickListener.activity.healthRecord.setTitle(callback.title);
        callback.clickListener.activity.healthRecord.setDescription(callback.description);

        // Screen types 2 and 3 never send a date in SaveClickListener. Other screens take the time
        // parsed from the server response as both the record date and the upload date.
        if (callback.clickListener.activity.screenType != 2 && callback.clickListener.activity.screenType != 3) {
            final long uploadedOn = callback.clickListener.activity.parseUploadedOn(response);

            callback.clickListener.activity.healthRecord.setRecordDate(uploadedOn);
            callback.clickListener.activity.healthRecord.setUploadedOn(uploadedOn);
            callback.clickListener.activity.originalDate = DateUtils.formatDate(callback.clickListener.activity.healthRecord.getRecordDate(), "dd MMM yyyy hh:mm a");
        }
        // The category id comes from the current selection, the same way SaveClickListener
        // computed it for the request.
        callback.clickListener.activity.healthRecord.setCategoryId(CategoryUtils.getCategoryId(callback.clickListener.activity.selectedCategory));

        // Saved only after every setter has run, so the database and the views refreshed below
        // hold the same record.
        LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).updateRecord(callback.clickListener.activity.healthRecord);
        // The record time is refreshed only on screens where the date could have changed.
        if (callback.clickListener.activity.screenType != 2 && callback.clickListener.activity.screenType != 3) {
            callback.clickListener.activity.recordTimeText.setText(RecordFormatter.getRecordTime(callback.clickListener.activity.healthRecord));
        }
        HealthDataDetailRecordPageActivity.updateRecordViews(callback.clickListener.activity, callback.clickListener.activity.healthRecord);
    }
}
