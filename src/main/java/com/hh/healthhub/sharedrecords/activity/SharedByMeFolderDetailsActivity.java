/*
 * Shows the records in one folder the user has shared, puts a folder header in the toolbar, and
 * lets the user unshare the records they select. The base container activity drives the list and
 * selection, and this class answers its hooks: count, data source, header text and screen type 2.
 * Every folder lookup goes through AccountRepository with folderId, which readExtras sets from the
 * intent or the saved state. A delete request becomes an unshare, routed by the folder's share
 * mode. On success the record count and the header are reloaded. Back navigation returns to the
 * shared folders list on its by-me tab.
 */
package com.hh.healthhub.sharedrecords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.abstractcontainer.ui.AbstractContainerActivity;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AccountRepository;
import unnamed.FolderDataSource;
import unnamed.FolderView;
import unnamed.Record2;
import unnamed.LocalizedStrings;
import unnamed.RecordDataSource;
import unnamed.RecordDownloader;
import unnamed.ResponseCallback;
import unnamed.ScreenNames;
import unnamed.SharedApp;
import unnamed.UnshareHelper;
import unnamed.UnshareHelperImpl;
import unnamed.UnshareView;
import unnamed.VersionedRecord;

public class SharedByMeFolderDetailsActivity extends AbstractContainerActivity implements UnshareView {
    /**
     * Built in setupFolderView and refreshed after each unshare; it stays null if the base class
     * has no toolbar.
     */
    public FolderView folderView;
    public UnshareHelper unshareHelper;
    /**
     * A value of -1 means not counted yet, so getItemCount loads the count lazily on its first
     * call.
     */
    public int recordCount = -1;
    /**
     * Replaced in readExtras, where a saved bundle overrides the intent extra.
     */
    public int folderId = 1;

    public final void initUnshareHelper() {
        this.unshareHelper = new UnshareHelperImpl(this);
    }

    public final void setupFolderView() {
        // The header is built only when the base class supplies a toolbar. removeAllViews clears
        // earlier content so repeated calls do not stack headers.
        ViewGroup viewGroup = this.toolbar;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            VersionedRecord folder = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getFolder(this.folderId);
            FolderView headerView = new FolderView(this, folder, false);
            this.folderView = headerView;
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.toolbar.addView(this.folderView);
            this.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        }
    }

    public final void unshareFolders(Set<Record2> set) {
        // The caller has already shown progress. Callbacks may arrive off the main thread, so each
        // outcome is posted with runOnUiThread before it touches views or toasts.
        RecordDownloader.unshareRecords(new ArrayList<>(set), this.folderId, new ResponseCallback() {
            private void handleFailure(String message) {
                SharedByMeFolderDetailsActivity.this.hideProgress();
                AppUtils2.showShortToast(SharedByMeFolderDetailsActivity.this.getApplicationContext(), message);
            }

            private void handleError(String message) {
                SharedByMeFolderDetailsActivity.this.hideProgress();
                AppUtils2.showShortToast(SharedByMeFolderDetailsActivity.this.getApplicationContext(), message);
            }

            // Toasts first, then reloads the count and the header, and hides progress last so the
            // spinner covers the refresh.
            private void handleSuccess() {
                AppUtils2.showShortToast(SharedByMeFolderDetailsActivity.this.getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED"));
                SharedByMeFolderDetailsActivity.this.reloadRecordCount();
                SharedByMeFolderDetailsActivity.this.folderView.refresh();
                SharedByMeFolderDetailsActivity.this.hideProgress();
            }

            @Override
            public void onError(String message, Exception e) {
                SharedByMeFolderDetailsActivity.this.runOnUiThread(() -> handleError(message));
            }

            @Override
            public void onFailure(String message, Object response) {
                SharedByMeFolderDetailsActivity.this.runOnUiThread(() -> handleFailure(message));
            }

            @Override
            public void onSuccess(Object response) {
                SharedByMeFolderDetailsActivity.this.runOnUiThread(() -> handleSuccess());
            }
        });
    }

    public final void updateActionMenu(Menu menu) {
        // getScreenType always returns 2 here, so this returns early only for a null menu. The
        // menu offers unshare in place of delete.
        if (getScreenType() != 2 || menu == null) {
            return;
        }
        MenuItem unshareItem = menu.findItem(R.id.item_unshare);
        MenuItem deleteItem = menu.findItem(R.id.item_delete);
        if (unshareItem != null) {
            unshareItem.setVisible(true);
            deleteItem.setVisible(false);
        }
    }

    public void attachFolderView() {
        super.setToolbarView(this.folderView);
    }

    /**
     * Delete means unshare on this screen. For example, a share mode of null or 2 goes through the
     * unshare helper, while any other mode, such as 1, calls RecordDownloader directly. If the
     * folder is missing, progress is hidden and nothing is sent.
     */
    @Override
    public void deleteSelectedReports(Set<Record2> set) {
        showProgress();
        VersionedRecord folder = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getFolder(this.folderId);
        if (folder != null) {
            if (folder.getShareMode() == null || folder.getShareMode().intValue() == 2) {
                this.unshareHelper.unshare(this, new ArrayList<>(set), this.folderId);
            } else {
                unshareFolders(set);
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public int getCategoryId() {
        return 0;
    }

    /**
     * Share mode null or 2 gives "shared via" plus the channel name, or empty text if there is no
     * channel id or the channel is unknown. Other modes use the repository's shared-with text, and
     * a missing folder gives empty text.
     */
    @Override
    public String getHeaderText() {
        VersionedRecord folder = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getFolder(this.folderId);
        if (folder == null) {
            return "";
        }
        if (folder.getShareMode() == null || folder.getShareMode().intValue() == 2) {
            if (folder.getChannelId() != null) {
                SharedApp channel = AccountRepository.getCurrentInstance().getShareChannel(folder.getChannelId());
                if (channel == null) {
                    return "";
                }
                return String.format(LocalizedStrings.getInstance().getString("SHARED_VIA"), channel.getName());
            }
            return "";
        }
        return AccountRepository.getCurrentInstance().getSharedWithText(folder);
    }

    /**
     * Queries the repository on every call and caches the result for getItemCount.
     */
    @Override
    public int getRecordCount() {
        int count = AccountRepository.getInstance(getApplicationContext()).countFolderRecords(this.folderId);
        this.recordCount = count;
        return count;
    }

    @Override
    public RecordDataSource getDataSource() {
        return new FolderDataSource(getFolderId());
    }

    @Override
    public int getFolderId() {
        return this.folderId;
    }

    @Override
    public int getItemCount() {
        if (this.recordCount == -1) {
            getRecordCount();
        }
        return this.recordCount;
    }

    @Override
    public int getScreenType() {
        return 2;
    }

    @Override
    public void onDataRefreshed() {
    }

    @Override
    public void onBackPressed() {
        // Unless the base class says to finish, a true handleBackPress reopens the list with
        // "Shared With Me" false. REORDER_TO_FRONT brings an existing list instance forward, so
        // its onNewIntent selects the by-me tab and reloads it.
        if (this.finishOnBackPress) {
            finish();
        } else if (handleBackPress()) {
            Intent intent = new Intent(this, SharedFoldersListActivity.class);
            intent.putExtra("onBackPressed", true);
            intent.putExtra("Shared With Me", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            closeScreen();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper and the header are created before anything can ask to unshare or refresh
        // them.
        initUnshareHelper();
        setupFolderView();
        attachFolderView();
        ScreenNames.Companion.logScreen(14);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // The header is made unclickable while records are selected, and onDestroyActionMode makes
        // it clickable again.
        super.onCreateActionMode(actionMode, menu);
        updateActionMenu(menu);
        this.folderView.setClickable(false);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        super.onDestroyActionMode(actionMode);
        this.folderView.setClickable(true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that readExtras can restore the same folder after recreation.
        bundle.putInt("folderId", this.folderId);
    }

    @Override
    public void readExtras(Bundle bundle) {
        super.readExtras(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt yields 0 when the key is absent. If neither source is present, the
            // default of 1 is kept.
            this.folderId = extras.getInt("folderId");
        }
        if (bundle != null) {
            this.folderId = bundle.getInt("folderId");
        }
    }

    @Override
    public void showErrorAndRefresh(String message) {
        // Runs the same refresh as a successful unshare, so the count and header show what
        // actually changed.
        AppUtils2.showShortToast(getApplicationContext(), message);
        reloadRecordCount();
        this.folderView.refresh();
    }
}
