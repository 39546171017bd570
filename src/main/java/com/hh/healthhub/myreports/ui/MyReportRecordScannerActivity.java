/*
 * Scanner screen that hands its pages to the reports shuffle screen. It forwards the folder extras
 * it was started with, and turns the shuffle screen's result into its own result: a refresh
 * request on OK, a cancellation otherwise.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;

import com.hh.healthhub.self_digitization.photo_filter.view.RecordScannerActivity;

public class MyReportRecordScannerActivity extends RecordScannerActivity {

    @Override
    public void openShuffleActivity() {
        Intent intent = new Intent(this, MyReportsRecordShuffleActivity.class);
        intent.putExtra("scanning_started_from", 1);
        // The folder id defaults to 0 when absent; the folder name is passed through even if it is
        // null.
        intent.putExtra("intent_selected_folder_name_id", getIntent().getIntExtra("intent_selected_folder_name_id", 0));
        intent.putExtra("intent_selected_folder_name", getIntent().getStringExtra("intent_selected_folder_name"));
        // CLEAR_TOP with SINGLE_TOP reuses an existing shuffle activity instance in the task
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1001 is the only one that onActivityResult acts on.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass. For 1001, any result other than
        // RESULT_OK finishes this screen as cancelled.
        if(requestCode == 1001){
            if(resultCode == RESULT_OK){
                finishWithRefresh();
            }else{
                finishCancelled();
            }
        }
    }

    public final void finishWithRefresh(){
        Intent intent = new Intent();
        intent.putExtra("is_refresh_required", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void finishCancelled(){
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
