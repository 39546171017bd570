/*
 * Shows the records of one shared-with-me folder inside the container screen, with a FolderView
 * header in the toolbar. readExtras settles folderId, taking the intent extra first and then the
 * saved state, and marks that folder read. onCreate builds the header from that id, and onResume,
 * the action-mode callbacks and delete completion all rely on it. The record count is cached, with
 * -1 meaning not loaded yet. Deletion calls RecordDownloader and hands each outcome back to the UI
 * thread, and going back brings the shared folders list to the front.
 */
package com.hh.healthhub.sharedrecords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.abstractcontainer.ui.AbstractContainerActivity;

import java.util.ArrayList;
import java.util.Set;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.RecordDataSource;
import unnamed.AccountRepository;
import unnamed.FolderDataSource;
import unnamed.FolderView;
import unnamed.Analytics;
import unnamed.Record2;
import unnamed.LocalizedStrings;
import unnamed.RecordDownloader;
import unnamed.ResponseCallback;
import unnamed.ScreenNames;
import unnamed.SyncManager;
import unnamed.AppUtils;
import unnamed.VersionedRecord;

public class SharedWithMeFolderDetailsActivity extends AbstractContainerActivity {
    /**
     * Assigned in setupToolbarView only when the toolbar exists; onResume dereferences it to fetch
     * details by folder key.
     */
    public VersionedRecord folder;
    /**
     * Made unclickable while an action mode is active and clickable again when it ends.
     */
    public FolderView folderView;
    public Handler mainHandler;
    /**
     * Stays 1 only if neither the intent extras nor the saved state replace it in readExtras.
     */
    public int folderId=1;
    @Override
    public String getHeaderText() {
        return "Shared with me";
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    /**
     * -1 marks "not yet queried"; getItemCount uses this to load lazily.
     */
    public int recordCount=-1;

    @Override
    public int getRecordCount() {
        // Queries the repository on every call and overwrites the cached value, so calling this
        // refreshes what getItemCount returns.
        recordCount= AccountRepository.getInstance(getApplicationContext()).countFolderRecords(folderId);
        return recordCount;
    }


    @Override
    public int getFolderId() {
        return folderId;
    }

    @Override
    public int getScreenType() {
        // setCustomViewForActionMode compares against this value, so in this class its menu branch
        // always runs.
        return 3;
    }

    @Override
    public boolean enableMultiSelection() {
        return true;
    }

    @Override
    public RecordDataSource getDataSource() {
        return new FolderDataSource(getFolderId());
    }

    @Override
    public int getItemCount() {
        // For example, the first call sees -1, queries the count (say 4) and returns 4; later
        // calls return 4 without querying until getRecordCount runs again.
        if(recordCount==-1){
            getRecordCount();
        }
        return recordCount;
    }

    @Override
    public void handleEmptyState() {
        // An empty folder leaves the screen through the same path as a back press.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Navigation happens only when the superclass reports true; otherwise nothing more is done
        // here.
        if (super.handleBackPress()) {
            Intent intent = new Intent(SharedWithMeFolderDetailsActivity.this, SharedFoldersListActivity.class);
            intent.putExtra("onBackPressed",true);
            intent.putExtra("Shared With Me", true);
            // REORDER_TO_FRONT brings an existing list activity forward instead of stacking a new
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            closeScreen();
        }
    }
    @Override
    public void readExtras(Bundle savedInstanceState) {
        super.readExtras(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without "folderId" set the
            // id to 0.
            folderId = extras.getInt("folderId");
        }
        // Read after the extras, so an id restored from saved state overrides the one in the
        // intent.
        if(savedInstanceState != null) {
             folderId=savedInstanceState.getInt("folderId");
        }
        // Runs after both sources are read, so the final id is the one marked read.
        AccountRepository.getInstance(HealthHubApplication.getAppContext()).markFolderRead(folderId);
        SyncManager.getInstance().displayNotification(this ,false);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before setupToolbarView; setCustomViewForActionMode posts menu changes through
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
        // Must run before attachFolderView, because folderView is created here and would otherwise
        // be passed as null.
        setupToolbarView();
        attachFolderView();
        ScreenNames.Companion.logScreen(17);
    }

    public final void setupToolbarView() {
        // If the toolbar is null, both folder and folderView are left null.
        if (null != toolbar) {
            toolbar.removeAllViews();
            folder = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getFolder(folderId);
            folderView = new FolderView(this, folder, true);
            folderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            toolbar.addView(folderView);
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        super.onCreateActionMode(mode, menu);
        setCustomViewForActionMode(menu);
        folderView.setClickable(false);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        folderView.setClickable(true);
    }
    public void attachFolderView() {
        super.setToolbarView(folderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (folder.getFolderKey() != null) {
            VersionedRecord folderDetails = AccountRepository.getCurrentInstance().getFolderDetails(folder.getFolderKey());
            folderView.setFolderDetails(folderDetails);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstance) {
        super.onSaveInstanceState(savedInstance);
        savedInstance.putInt("folderId",folderId);
    }

    public final void setCustomViewForActionMode(Menu menu) {
        if (getScreenType() == 3) {
            if (menu != null) {
                MenuItem unshareItem = menu.findItem(R.id.item_unshare);
                MenuItem deleteItem = menu.findItem(R.id.item_delete);
                MenuItem downloadItem = menu.findItem(R.id.item_download);
                MenuItem shareItem = menu.findItem(R.id.item_share);
                MenuItem markItem = menu.findItem(R.id.item_mark);
                // Posted to the main thread; once it runs, only delete and mark stay visible, and
                // nothing changes unless both of those items exist.
                mainHandler.post(() -> {
                    if (deleteItem != null && markItem != null) {
                        unshareItem.setVisible(false);
                        downloadItem.setVisible(false);
                        shareItem.setVisible(false);
                        markItem.setVisible(true);
                        deleteItem.setVisible(true);
                    }
                });
            }
        }
    }

    @Override
    public void deleteSelectedReports(Set<Record2> deleteReports) {
        showProgress();
        // The selected set is copied into a list. Each callback outcome is wrapped in
        // runOnUiThread before it touches toasts, the header or the progress view.
        RecordDownloader.deleteRecords(new ArrayList<>(deleteReports), folderId, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseData) {
                runOnUiThread(() -> showSuccess());
            }

            @Override
            public void onFailure(String message, Object data) {
                runOnUiThread(() -> showFailure(message));
            }

            @Override
            public void onError(String message, Exception ex) {
                runOnUiThread(() -> showError(message));
            }

            // On success the event is tracked, the toast is shown, the count is reloaded and the
            // header refreshed, and progress is hidden last.
            private void showSuccess() {
                trackDeletedRecords();
                AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED"));
                reloadRecordCount();
                folderView.refresh();
                hideProgress();
            }

            // Error and failure both hide progress first and then show the message they received.
            private void showError(String message) {
                hideProgress();
                AppUtils2.showShortToast(getApplicationContext(), message);
            }

            private void showFailure(String message) {
                hideProgress();
                AppUtils2.showShortToast(getApplicationContext(), message);
            }
        });
    }

    public final void trackDeletedRecords() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Shared With Me Deleted Record");
    }

    public void onRefresh() {}

}
