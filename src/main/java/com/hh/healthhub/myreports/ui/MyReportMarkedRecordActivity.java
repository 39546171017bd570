/*
 * Lists marked records, optionally inside one report folder, and opens the record detail screen.
 * onCreate reads the folder id, parent folder id and screen type from the launching intent. A
 * positive folderId then selects folder mode: refresh goes through the presenter, and clicks pass
 * the folder ids on to the detail screen. A record click builds the id array of all flagged
 * documents plus the clicked record's position and launches the detail screen through
 * resultLauncher. Back press returns a refresh result only when the screen type is 6.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hh.healthhub.new_activity.activities.MarkedRecordActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRepository;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.Record2;
import unnamed.RecordsAdapter;
import unnamed.VersionedRecord;

public class MyReportMarkedRecordActivity extends MarkedRecordActivity {
    public int parentFolderId;
    public int folderId;
    /**
     * Created in a field initializer, so the launcher is registered before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onFolderResult);

    private void onFolderResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // On RESULT_OK the values are read again from getIntent(), the intent that started
            // this screen, not from the returned result.
            this.folderId = getIntent().getIntExtra("MyReportFolderId", -1);
            this.parentFolderId = getIntent().getIntExtra("parentFolderId", -1);
            this.spareCounter = getIntent().getIntExtra("screenType",0);
        }
    }

    public final void readIntentExtras(){
        // A missing extra leaves -1 for both folder ids, which turns folder mode off, and 0 for
        // the screen type.
        this.folderId = getIntent().getIntExtra("MyReportFolderId", -1);
        this.parentFolderId = getIntent().getIntExtra("parentFolderId", -1);
        this.spareCounter = getIntent().getIntExtra("screenType", 0);
    }

    public final void loadFolderRecords(){
        // A folder id of zero or less does nothing. The presenter gets an empty list as its third
        // argument.
        if(folderId > 0) {
            ArrayList<Integer> list = new ArrayList<>();
            presenter.loadFolderRecords(folderId, parentFolderId, list);
        }
    }

    @Override
    public void onBackPressed() {
        // Only screen type 6 sets a result. It reuses the launching intent, when present, and adds
        // the refresh flag and current ids to it.
        if(spareCounter == 6){
            Intent intent = getIntent();
            if(intent == null)
                intent = new Intent();
            intent.putExtra("is_refresh_required", true);
            intent.putExtra("MyReportFolderId", this.folderId);
            intent.putExtra("parentFolderId", parentFolderId);
            intent.putExtra("screenType", spareCounter);
            setResult(RESULT_OK,intent);
        }
        closeScreen();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // Row taps are routed to this class's onRecordClick.
        recordListView.setOnItemClickListener(
                (parent, view, position, id) ->
                        MyReportMarkedRecordActivity.this.onRecordClick(parent, view, position, id));
    }

    @Override
    public void onRecordClick(
            final AdapterView<?> parent, final View view, final int position, final long id) {
        final RecordsAdapter.ViewHolder tag = (RecordsAdapter.ViewHolder) view.getTag();
        // Views without a tag and header rows are ignored.
        if (tag == null || tag instanceof RecordsAdapter.HeaderViewHolder) {
            return;
        }
        int recordId = ((RecordsAdapter.ItemViewHolder) tag).recordId;

        // A record that no longer exists in the repository goes to the toast branch instead of
        // opening details.
        Record2 record =
                AccountRepository.getInstance(getApplicationContext()).getRecord(recordId);
        if (record != null) {
            List<Record2> recordList =
                    AccountRepository.getInstance(getApplicationContext()).getFlaggedDocuments();
            int[] recordIds = new int[recordList.size()];

            int currentPosition = 0;
            // Finds the clicked record among the flagged documents. For example, ids [7, 12, 30]
            // with record 12 give position 1. If the record is not found, the position stays 0.
            for (int i = 0; i < recordList.size(); i++) {
                recordIds[i] = recordList.get(i).getId().intValue();
                if (recordIds[i] == record.getId().intValue()) {
                    currentPosition = i;
                }
            }
            Intent intent =
                    new Intent(
                            getApplicationContext(),
                            MyReportDataDetailRecordPageActivity.class);
            intent.putExtra("recordsIdArray", recordIds);
            intent.putExtra("Position", currentPosition);
            intent.putExtra("objId", record.getId().intValue());

            intent.putExtra("screenType", 5);
            // In folder mode the folder, category and parent ids are forwarded. Otherwise the
            // folder is looked up from the record's association, and it is omitted when there is
            // none.
            if (folderId > 0) {
                intent.putExtra("MyReportFolderId", folderId);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("parentFolderId", parentFolderId);
            } else {
                VersionedRecord recordFolder =
                        AccountRepository.getCurrentInstance().getAssociationAccount(recordId);
                if (recordFolder != null) {
                    intent.putExtra("MyReportFolderId", recordFolder.getFolderId());
                }
            }
            resultLauncher.launch(intent);
        } else {
            AppUtils2.showShortToast(
                    this, LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
        }
    }

    @Override
    public void refresh() {
        // Folder mode reloads through loadFolderRecords; otherwise all records reload and the tips
        // visibility is updated.
        if(folderId > 0){
            loadFolderRecords();
        }else{
            loadRecords();
            updateTipsVisibility();
        }
    }
}
