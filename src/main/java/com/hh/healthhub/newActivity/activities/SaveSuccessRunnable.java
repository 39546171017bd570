package com.hh.healthhub.newActivity.activities;

import unnamed.DateTimeUtils;
import unnamed.AppUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.RecordCategory;
import unnamed.RecordFormatter;

/**
 * Applies a successful save to the screen and the local copy of the record.
 */
public class SaveSuccessRunnable implements Runnable {

    final SaveUpdateCallback callback;

    public SaveSuccessRunnable(SaveUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.activity.hideProgressDialog();
        String message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED");
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
        // An empty title is displayed as the category name, but the stored title stays empty.
        if (callback.name.length() == 0) {
            callback.clickListener.activity.titleTextView.setText(callback.clickListener.activity.selectedCategory);
            callback.clickListener.activity.toolbarTitleView.setText(callback.clickListener.activity.selectedCategory);
        } else {
            callback.clickListener.activity.titleTextView.setText(callback.name);
            callback.clickListener.activity.toolbarTitleView.setText(callback.name);
        }
        callback.clickListener.activity.titleEditText.setText(callback.name);
        callback.clickListener.activity.descriptionEditText.setText(callback.description);
        callback.clickListener.activity.descriptionTextView.setText(callback.description);

        // The record is reloaded from the local database before the edited fields are applied,
        // then written back.
        callback.clickListener.activity.record = LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).getRecordById(callback.clickListener.activity.record.getId());
        callback.clickListener.activity.record.setTitle(callback.name);
        callback.clickListener.activity.record.setDescription(callback.description);
        callback.clickListener.activity.record.setDate(DateTimeUtils.parseDate(DateTimeUtils.dateTimeFormat, callback.date).getTime());
        callback.clickListener.activity.record.setCategoryId(RecordCategory.getIdByName(callback.clickListener.activity.selectedCategory));
        LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).updateRecord(callback.clickListener.activity.record);
        callback.clickListener.activity.timeTextView.setText(RecordFormatter.getRecordSubtitle(callback.clickListener.activity.record));
    }
}
