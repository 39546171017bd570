/*
 * Applies a successful save on the UI thread: it dismisses progress, toasts, writes the new title
 * and description into the screen's views, then reloads the record from the local database,
 * applies the saved values and writes it back. The constructor taking SaveUpdateCallback serves
 * HealthDataDetailActivity with the values captured when Save was pressed; the one taking
 * SaveCallback serves HealthDataDetailRecordPageActivity and also reads the new date from the
 * server response.
 */
package com.hh.healthhub.newActivity.activities;

import android.view.View;

import unnamed.DateTimeUtils;
import unnamed.AppUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.RecordCategory;
import unnamed.RecordFormatter;
import unnamed.DateUtils;
import unnamed.CategoryUtils;

public class SaveSuccessRunnable implements Runnable {

    final SaveUpdateCallback callback;
    public final SaveCallback saveCallback;
    /**
     * Server response, kept only for the record page, where the new date is read from it.
     */
    public final Object response;

    public SaveSuccessRunnable(SaveUpdateCallback callback) {
        this.callback = callback;
        this.saveCallback = null;
        this.response = null;
    }

    public SaveSuccessRunnable(SaveCallback saveCallback, Object object) {
        this.saveCallback = saveCallback;
        this.response = object;
        this.callback = null;
    }

    @Override
    public void run() {
        // Made by the record page's SaveCallback: that page's handling runs instead.
        if (saveCallback != null) {
            runForRecordPage();
            return;
        }
        callback.clickListener.activity.hideProgressDialog();
        String message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED");
        AppUtils.showToast(callback.clickListener.activity.getApplicationContext(), message);
        // An empty title shows the selected category's name instead, in both the info title and
        // the toolbar.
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

        // Reloaded by id so the edits go onto the stored copy before updateRecord writes it back.
        callback.clickListener.activity.record = LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).getRecordById(callback.clickListener.activity.record.getId());
        callback.clickListener.activity.record.setTitle(callback.name);
        callback.clickListener.activity.record.setDescription(callback.description);
        // The sent date text is parsed with dateTimeFormat, the same format parseDateTimeField
        // reads the field with.
        callback.clickListener.activity.record.setDate(DateTimeUtils.parseDate(DateTimeUtils.dateTimeFormat, callback.date).getTime());
        callback.clickListener.activity.record.setCategoryId(RecordCategory.getIdByName(callback.clickListener.activity.selectedCategory));
        LocalDatabase.getInstance(callback.clickListener.activity.getApplicationContext()).updateRecord(callback.clickListener.activity.record);
        // The subtitle is rebuilt from the updated record.
        callback.clickListener.activity.timeTextView.setText(RecordFormatter.getRecordSubtitle(callback.clickListener.activity.record));
    }

    private void runForRecordPage() {
        final SaveCallback callback = saveCallback;
        // Leaves edit mode, marks the details as edited and shows the edit button again, then
        // hides the form with the animation kept by SaveCallback.
        HealthDataDetailRecordPageActivity.finishEditing(callback.clickListener.recordPageActivity);
        callback.clickListener.recordPageActivity.isEditDetail = true;
        HealthDataDetailRecordPageActivity.getEditButton(callback.clickListener.recordPageActivity).show(true);
        callback.clickListener.recordPageActivity.editFormLayout.startAnimation(callback.animation);
        callback.clickListener.recordPageActivity.editFormLayout.setVisibility(View.GONE);
        HealthDataDetailRecordPageActivity.hideProgress(callback.clickListener.recordPageActivity);

        AppUtils.showToast(callback.clickListener.recordPageActivity.getApplicationContext(), LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED"));
        // An empty title falls back to the selected category
        if (callback.title.length() == 0) {
            callback.clickListener.recordPageActivity.recordTitleText.setText(callback.clickListener.recordPageActivity.selectedCategory);
            callback.clickListener.recordPageActivity.toolbarTitle.setText(callback.clickListener.recordPageActivity.selectedCategory);
        } else {
            callback.clickListener.recordPageActivity.recordTitleText.setText(callback.title);
            callback.clickListener.recordPageActivity.toolbarTitle.setText(callback.title);
        }
        callback.clickListener.recordPageActivity.titleEdit.setText(callback.title);
        callback.clickListener.recordPageActivity.descriptionEdit.setText(callback.description);
        callback.clickListener.recordPageActivity.descriptionText.setText(callback.description);
        callback.clickListener.recordPageActivity.healthRecord = LocalDatabase.getInstance(callback.clickListener.recordPageActivity.getApplicationContext()).getRecord(callback.clickListener.recordPageActivity.healthRecord.getId());
        callback.clickListener.recordPageActivity.healthRecord.setTitle(callback.title);
        callback.clickListener.recordPageActivity.healthRecord.setDescription(callback.description);

        // Shared screens (2 and 3) keep their date; elsewhere the date parsed from the response
        // becomes both the record date and the upload time, and originalDate is reset to its
        // display text.
        if (callback.clickListener.recordPageActivity.screenType != 2 && callback.clickListener.recordPageActivity.screenType != 3) {
            final long uploadedOn = callback.clickListener.recordPageActivity.parseUploadedOn(response);

            callback.clickListener.recordPageActivity.healthRecord.setRecordDate(uploadedOn);
            callback.clickListener.recordPageActivity.healthRecord.setUploadedOn(uploadedOn);
            callback.clickListener.recordPageActivity.originalDate = DateUtils.formatDate(callback.clickListener.recordPageActivity.healthRecord.getRecordDate(), "dd MMM yyyy hh:mm a");
        }
        // The category id is looked up again from selectedCategory's name.
        callback.clickListener.recordPageActivity.healthRecord.setCategoryId(CategoryUtils.getCategoryId(callback.clickListener.recordPageActivity.selectedCategory));

        LocalDatabase.getInstance(callback.clickListener.recordPageActivity.getApplicationContext()).updateRecord(callback.clickListener.recordPageActivity.healthRecord);
        if (callback.clickListener.recordPageActivity.screenType != 2 && callback.clickListener.recordPageActivity.screenType != 3) {
            callback.clickListener.recordPageActivity.recordTimeText.setText(RecordFormatter.getRecordTime(callback.clickListener.recordPageActivity.healthRecord));
        }
        // Finally refreshes the page's record views from the updated record.
        HealthDataDetailRecordPageActivity.updateRecordViews(callback.clickListener.recordPageActivity, callback.clickListener.recordPageActivity.healthRecord);
    }
}
