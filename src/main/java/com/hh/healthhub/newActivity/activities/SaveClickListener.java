package com.hh.healthhub.newActivity.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hh.healthhub.R;

import unnamed.AppUtils;
import unnamed.ImageSearchStore;
import unnamed.LocalizedStrings;
import unnamed.RecordCategory;

/**
 * Sends the edit form to the server for the current record and closes the form at once.
 */
public class SaveClickListener implements View.OnClickListener {

    final HealthDataDetailActivity activity;

    public SaveClickListener(HealthDataDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Offline, the form stays open with its edits and nothing is sent.
        if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
            AppUtils.showToast(activity.getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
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
        // Title and description are trimmed. The date is sent exactly as shown in the field, and
        // the category as the id of selectedCategory.
        final String name = activity.titleEditText.getText().toString().trim();
        final String description = activity.descriptionEditText.getText().toString().trim();
        String dateTime = activity.dateEditText.getText().toString();
        int categoryId = RecordCategory.getIdByName(activity.selectedCategory);
        // The callback keeps the sent values so a success can be applied to the screen and local
        // database.
        ImageSearchStore.updateRecord(activity.record.getId(), name, description, categoryId, dateTime, new SaveUpdateCallback(this, name, description, dateTime));
    }
}
