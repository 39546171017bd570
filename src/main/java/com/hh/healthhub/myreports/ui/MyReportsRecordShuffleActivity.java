/*
 * Extends the record shuffle screen so that its proceed button opens the health data category
 * selector for the folder named in this activity's intent. When the selector finishes with
 * RESULT_OK, this activity returns RESULT_OK with is_refresh_required set to true and closes, so
 * the caller receives a refresh request. closeScreen only finishes and sets no result here.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class MyReportsRecordShuffleActivity extends RecordShuffleActivity {

    /**
     * Registered while the activity is being constructed; the Activity Result API requires
     * registration before the activity is started.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            this::onResult);

    public final View.OnClickListener clickListener = this::onSelectorClick;

    private void onResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            setRefreshResult();
        }
    }

    private void onSelectorClick(View view) {
        Intent intent = new Intent(this, MyReportHealthDataCategorySelectorActivity.class);

        intent.putExtra("intent_selected_folder_name", getIntent().getStringExtra("intent_selected_folder_name"));
        // The folder id falls back to 0 when the incoming intent lacks it.
        intent.putExtra("intent_selected_folder_name_id", getIntent().getIntExtra("intent_selected_folder_name_id", 0));

        resultLauncher.launch(intent);
    }

    public final void setRefreshResult() {
        Intent intent = new Intent();
        intent.putExtra("is_refresh_required", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void bindClickListener() {
        TextView view = this.proceedButton;
        // proceedButton belongs to the superclass and may be null, in which case no listener is
        // set.
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so any proceedButton the superclass sets up there is already
        // present.
        bindClickListener();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
