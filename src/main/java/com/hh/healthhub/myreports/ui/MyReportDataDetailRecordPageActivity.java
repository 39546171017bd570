/*
 * Adds a result for the caller when leaving the detail page in screen type 5, putting the folder
 * ids from the launch intent back into it.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;

import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;

public class MyReportDataDetailRecordPageActivity extends HealthDataDetailRecordPageActivity {
  @Override
  public void navigateBack() {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    // Hand the folder context back to the caller when leaving the My Reports detail page
    if (screenType == 5) {
      // The screenType of 6 put here is replaced whenever getIntent() is non-null: by the launch
      // intent's "screenType" extra, or by -1 if it has none.
      Intent output = new Intent();
      output.putExtra("screenType", 6);
      if (getIntent() != null) {
        // A missing extra is returned as -1 for either folder id.
        int folderId = getIntent().getIntExtra("MyReportFolderId", -1);
        int parentFolderId = getIntent().getIntExtra("parentFolderId", -1);
        int screenType = getIntent().getIntExtra("screenType", -1);
        output.putExtra("MyReportFolderId", folderId);
        output.putExtra("parentFolderId", parentFolderId);
        output.putExtra("screenType", screenType);
      }
      setResult(RESULT_OK, output);
    }
    // closeScreen runs in every case instead of super.onBackPressed, so other screen types close
    // with no result set here.
    closeScreen();
  }
}
