/*
 * PDF picker for reports, built on PDFListActivity. When a file is picked and the network is
 * available, it either opens MyReportPDFUploadActivity so the user can complete the upload, or,
 * when a category is already chosen, queues the upload at once. Both paths end by finishing with a
 * refresh result; the folder id comes from the launching intent.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.pdfuploadwithinapp.ui.PDFListActivity;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.DeviceUtils;
import unnamed.FileUtils;
import unnamed.LocalizedStrings;

public class MyReportPDFListActivity extends PDFListActivity {

  /**
   * Stays -1 unless the upload screen returns a CATEGORY_ID; only a value other than -1 is
   * reported back.
   */
  public int categoryId = -1;
  /**
   * Defaults to 0 and is overwritten only when the launching intent carries the folder extra.
   */
  public int selectedFolderId = 0;

  @Override
  public void onFileSelected(Uri uri, String pdfPath) {
    if (AppUtils.isNetworkAvailable(this)) {

      // The inherited selected category is saved before branching, so -1 is stored as well.
      AppPrefs.putIntInContext(HealthHubApplication.getInstance(), "digi_category_id", selectedCategoryId);
      // No category chosen yet: the upload screen receives the PDF's URI and folder, and its
      // result arrives under code 1003.
      if (selectedCategoryId == -1) {
        Intent pdfUploadIntent = new Intent(this, MyReportPDFUploadActivity.class);
        pdfUploadIntent.setAction("android.intent.action.VIEW");
        pdfUploadIntent.setData(uri);
        pdfUploadIntent.putExtra("intent_selected_folder_name_id", selectedFolderId);
        startActivityForResult(pdfUploadIntent, 1003);
      } else {
        final String title = FileUtils.getFileTitle(pdfPath);
        final String description = "";
        // With a known category, the file is queued straight away, using its title, an empty
        // description and the current time, and no upload screen is shown.
        DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD")
          , this, pdfPath, selectedCategoryId, System.currentTimeMillis(),
          title, description, selectedFolderId, 1);
        finishWithRefresh();
      }
    } else {
      AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
  }

  public final void finishWithRefresh() {
    final Intent intent = new Intent();
    intent.putExtra("is_refresh_required", true);
    // For example, if the upload screen returned CATEGORY_ID 7, the result carries 7; if not, only
    // is_refresh_required is set.
    if (categoryId != -1) {
      intent.putExtra("CATEGORY_ID", categoryId);
    }
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readFolderIdFromIntent();
  }

  public final void readFolderIdFromIntent() {
    // Both checks keep the default 0 when the extra is absent.
    if (getIntent() != null && getIntent().hasExtra("intent_selected_folder_name_id")) {
      selectedFolderId = getIntent().getIntExtra("intent_selected_folder_name_id", 0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first, so the parent class still handles its own request codes.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1003) {
      // A cancelled upload screen leaves this picker open with no result set.
      if (resultCode == RESULT_OK) {
        if (data != null && data.hasExtra("CATEGORY_ID")) {
          categoryId = data.getIntExtra("CATEGORY_ID", -1);
        }
        finishWithRefresh();
      }
    }
  }
}
