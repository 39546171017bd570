package com.hh.healthhub.newActivity.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.hh.healthhub.R;

import unnamed.CategoryUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.ImageSearchStore;
import unnamed.StringUtils2;
import unnamed.AppUtils;

/**
 * Listens to save click
 */
public class SaveClickListener implements View.OnClickListener {

    /**
     * Health record detail page
     */
    public final HealthDataDetailRecordPageActivity activity;

    public SaveClickListener(HealthDataDetailRecordPageActivity healthDataDetailRecordPageActivity) {
        activity = healthDataDetailRecordPageActivity;
    }

    @Override
    public void onClick(View view) {
        // The same button toggles. Outside edit mode it starts editing; in edit mode it saves.
        if (HealthDataDetailRecordPageActivity.isEditMode(activity)) {
            // Checks run in order: first the network, then a record that is not unshared. A null
            // record also ends in the unshared message.
            if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                AppUtils.showToast(activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else if (activity.healthRecord != null && !LocalDatabase.getInstance(activity.getApplicationContext()).isRecordUnshared(activity.healthRecord)) {
                activity.isPendingAction = false;
                final Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_bottom);
                activity.showProgress();
                if (activity.healthRecord != null) {
                    final String title = activity.titleEdit.getText().toString().trim();
                    final String description = activity.descriptionEdit.getText().toString().trim();
                    // A blank title stops the save before any request. The progress is hidden
                    // again and the field is reset to the stored title.
                    if (StringUtils2.isBlank(title)) {
                        HealthDataDetailRecordPageActivity.showEmptyTitleError(activity);
                        HealthDataDetailRecordPageActivity.hideProgress(activity);
                        activity.titleEdit.setText(activity.healthRecord.getTitle());
                        return;
                    }
                    // The date is only sent when it can be edited and has changed
                    String dateText = null;
                    if(activity.screenType != 2 && activity.screenType != 3) {
                        if (HealthDataDetailRecordPageActivity.isDateChanged(activity)) {
                            dateText = activity.dateEdit.getText().toString();
                        }
                    }
                    int categoryId = CategoryUtils.getCategoryId(activity.selectedCategory);
                    // The callback carries the trimmed title and description so the success path
                    // stores exactly what was sent.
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
