/*
 * Handles the Save button for two screens: built with a HealthDataDetailActivity it sends that
 * screen's edited title, description, category and date text to the server, and built with a
 * HealthDataDetailRecordPageActivity it enters or saves that page's edit mode. Each constructor
 * sets one activity field and leaves the other null, and onClick branches on which is set. Results
 * come back through SaveUpdateCallback or SaveCallback, whose runnables reach the activity through
 * this listener.
 */
package com.hh.healthhub.newActivity.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.hh.healthhub.R;

import unnamed.AppUtils;
import unnamed.CategoryUtils;
import unnamed.ImageSearchStore;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.RecordCategory;
import unnamed.StringUtils2;

public class SaveClickListener implements View.OnClickListener {

    /**
     * Set only by the first constructor; null for the record page.
     */
    final HealthDataDetailActivity activity;

    /**
     * Health record detail page
     */
    public final HealthDataDetailRecordPageActivity recordPageActivity;

    public SaveClickListener(HealthDataDetailActivity activity) {
        this.activity = activity;
        this.recordPageActivity = null;
    }

    public SaveClickListener(HealthDataDetailRecordPageActivity healthDataDetailRecordPageActivity) {
        recordPageActivity = healthDataDetailRecordPageActivity;
        this.activity = null;
    }

    @Override
    public void onClick(final View v) {
        // A listener made for the record page saves that page's record.
        if (recordPageActivity != null) {
            onRecordPageClick(v);
            return;
        }
        if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
            AppUtils.showToast(activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        // The form is closed and loading shown before the record check and the server call; the
        // callback's runnables hide the loading.
        activity.editActive = false;
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
        activity.showLoading();
        activity.actionsMenu.show(true);
        activity.editFormLayout.startAnimation(animation);
        activity.editFormLayout.setVisibility(View.GONE);
        activity.editFormLayout.startAnimation(animation);
        activity.editFormLayout.setVisibility(View.GONE);
        if (activity.record == null) {
            return;
        }
        // Title and description are trimmed; the date goes as the field's raw text and the
        // category as the id found for selectedCategory's name.
        final String name = activity.titleEditText.getText().toString().trim();
        final String description = activity.descriptionEditText.getText().toString().trim();
        String dateTime = activity.dateEditText.getText().toString();
        int categoryId = RecordCategory.getIdByName(activity.selectedCategory);
        // The callback keeps these values so the success runnable can apply them to the record
        // without reading the fields again.
        ImageSearchStore.updateRecord(activity.record.getId(), name, description, categoryId, dateTime, new SaveUpdateCallback(this, name, description, dateTime));
    }

    /**
     * The first tap enters edit mode and opens the keyboard; a tap in edit mode saves if online
     * and the record is not unshared, else it shows a toast.
     */
    public void onRecordPageClick(View view) {
        final HealthDataDetailRecordPageActivity activity = recordPageActivity;
        if (HealthDataDetailRecordPageActivity.isEditMode(activity)) {
            if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                AppUtils.showToast(activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else if (activity.healthRecord != null && !LocalDatabase.getInstance(activity.getApplicationContext()).isRecordUnshared(activity.healthRecord)) {
                activity.isPendingAction = false;
                final Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.showProgress();
                if (activity.healthRecord != null) {
                    final String title = activity.titleEdit.getText().toString().trim();
                    final String description = activity.descriptionEdit.getText().toString().trim();
                    // A blank title is refused: the old title is put back and no request is sent.
                    if (StringUtils2.isBlank(title)) {
                        HealthDataDetailRecordPageActivity.showEmptyTitleError(activity);
                        HealthDataDetailRecordPageActivity.hideProgress(activity);
                        activity.titleEdit.setText(activity.healthRecord.getTitle());
                        return;
                    }
                    // The date is only sent when it can be edited and has changed
                    String dateText = null;
                    if(activity.screenType != 2 && activity.screenType != 3) {
                        if (activity.isDateChanged()) {
                            dateText = activity.dateEdit.getText().toString();
                        }
                    }
                    int categoryId = CategoryUtils.getCategoryId(activity.selectedCategory);
                    // The animation travels with SaveCallback so the success handler can hide the
                    // form with it.
                    ImageSearchStore.updateRecordDetails(activity.healthRecord.getId(), title, description, categoryId, dateText, new SaveCallback(this, animation, title, description));
                }
            } else {
                Toast.makeText(activity, LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
            }
        } else {
            HealthDataDetailRecordPageActivity.enterEditMode(activity);
            AppUtils.showKeyboard(activity, view);
        }
    }
}
