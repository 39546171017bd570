/*
 * Lets the user go on from a record shuffle screen to a folder picker and hands the picker's
 * result back to whoever opened this screen. The Next button opens
 * ConsultDataCategorySelectorActivity with the incoming folder name and id. An OK result is passed
 * through unchanged and this screen finishes; any other result leaves it open.
 */
package com.hh.healthhub.myconsult.ui.recordupload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;

public class ConsultRecordShuffleActivity
        extends RecordShuffleActivity {

    // -------------------- Listener --------------------
    public final View.OnClickListener folderClickListener =
            this::openFolderSelector;

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> folderPickerLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    this::onFolderSelected
            );

    // -------------------- Lifecycle --------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListener();
    }

    // -------------------- Click Handling --------------------
    private void openFolderSelector(View view) {
        // The folder name defaults to null and the id to 0 when the launching intent lacks them.
        Intent intent = new Intent(
                this,
                ConsultDataCategorySelectorActivity.class
        );
        intent.putExtra(
                "intent_selected_folder_name",
                getIntent().getStringExtra(
                        "intent_selected_folder_name"
                )
        );
        intent.putExtra(
                "intent_selected_folder_name_id",
                getIntent().getIntExtra(
                        "intent_selected_folder_name_id",
                        0
                )
        );
        folderPickerLauncher.launch(intent);
    }

    private void onFolderSelected(ActivityResult result) {
        // A cancelled or failed pick, such as pressing back in the picker, keeps this screen open.
        if (result.getResultCode() != RESULT_OK) return;
        // The picker's data intent becomes this screen's result as it is, even when it is null.
        returnResult(result.getData());
    }

    @Override
    public void closeScreen() {
        // Finishes without calling setResult here.
        finish();
    }

    // -------------------- Helpers --------------------
    public final void returnResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    public final void bindClickListener() {
        // When proceedButton is null, Next gets no listener.
        if (proceedButton != null) {
            // Called after super.onCreate. Any later setOnClickListener call on proceedButton
            // would replace this listener.
            proceedButton.setOnClickListener(folderClickListener);
        }
    }
}
