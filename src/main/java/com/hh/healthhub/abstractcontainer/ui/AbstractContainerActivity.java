/*
 * Base screen for a grid of health records mixed with PDF-upload status items. Subclasses supply
 * the screen type, data source, folder or category id, header and counts, and override the camera,
 * gallery and PDF-picker hooks. onCreate builds the views and then a share handler and a loader
 * that reports back through onRecordsLoaded and onMoreRecordsLoaded. Those callbacks fill records
 * and pdfStatusList on the calling thread and post the grid refresh to the UI thread. In the
 * grid's action mode the user can delete or unshare, download, mark or share checked records;
 * selection lives in the adapter and is mirrored in selectedRecords, selectedCount and
 * hasPboRecords. A confirm dialog's positive click reaches onPositiveClick, where the
 * pendingDelete flag decides between deleting and downloading.
 */
package com.hh.healthhub.abstractcontainer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;
import com.hh.healthhub.new_activity.activities.MarkedRecordActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import com.hh.healthhub.new_activity.utils.Downloader;
import com.hh.healthhub.new_activity.views.RecordContainer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hh.healthhub.new_activity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.outsideappsharing.view.ShareRecordBottomSheetDialogFragment;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.HealthHubAnalytics;
import unnamed.AlertDialogUtils;
import unnamed.AppUtils2;
import unnamed.ResponseCallback;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ShareInfo;
import unnamed.PermissionUtils;
import unnamed.PdfUploadHelper;
import unnamed.ActivityCallback;
import unnamed.RecordDownloader;
import unnamed.Analytics;
import unnamed.AppMapping;
import unnamed.CategoryManager;
import unnamed.ConfirmDialog;
import unnamed.Record2;
import unnamed.AccountRepository;
import unnamed.EmptyStateHelper;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ListItem;
import unnamed.ImageListItem;
import unnamed.PdfUploadStatus;
import unnamed.RecordListAdapter;
import unnamed.DefaultRecordListController;
import unnamed.RecordDataSource;
import unnamed.RecordListController;
import unnamed.RecordLoadCallback;
import unnamed.DefaultShareHandler;
import unnamed.ShareResultListener;
import unnamed.ShareHandler;
import unnamed.AnalyticsEvents;
import unnamed.ToolBarController;
import unnamed.RecordUpdater;
import unnamed.MessageFormatter;
import unnamed.ShareCallback;
import unnamed.JsonUtils;
import timber.log.Timber;

/**
 * The activity is its own listener for the floating menu, clicks, grid multi-choice, dialogs,
 * share sheets and loader results, so most callbacks below act directly on the fields of this
 * class.
 */
public abstract class AbstractContainerActivity extends NewAbstractBaseActivity
        implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, View.OnClickListener,
        AbsListView.MultiChoiceModeListener, ActivityCallback,
        ShareRecordBottomSheetDialogFragment.OnShareOptionListener,
        ShareResultListener, AppChooserBottomSheetDialogFragment.DismissListener, RecordLoadCallback {

    // ===== Data state =====

    /** Records shown on this screen; refilled in populateData(). */
    public List<ImageListItem> records = new ArrayList<>();

    /** Records selected for action-mode operations */
    public Set<Record2> selectedRecords;

    /** PDF upload (PBO) items shown in the grid */
    public List<PdfUploadStatus> pdfStatusList = new ArrayList<>();

    // ===== Controllers =====
    public RecordListAdapter adapter = null;
    /**
     * Created in initControllers from this activity; it builds share links and drives the app
     * chooser for sharing through other apps.
     */
    public ShareHandler shareHandler = null;
    /**
     * Loader bound to the subclass data source; load() refills the grid and loadMore() appends a
     * page. onDestroy releases it and sets it to null.
     */
    public RecordListController loader = null;

    // ===== UI components =====
    public FrameLayout emptyScreen;
    /**
     * Banner shown for five seconds after records are marked; tapping it opens the marked-records
     * screen.
     */
    public LinearLayout markedInfoContainer;
    /**
     * Dimming layer that is visible only while the floating menu is expanded. handleBackPress
     * reads its visibility to tell whether the menu is open.
     */
    public View overlay;

    /**
     * Floating upload menu; it is hidden while action mode is active and gone entirely when
     * uploads are disabled.
     */
    public FloatingActionsMenu actionsMenu;

    /**
     * Upload buttons are looked up only when isUploadEnabled() is true, so otherwise they stay
     * null.
     */
    public FloatingActionButton uploadPdfButton;
    public FloatingActionButton uploadPhotoButton;
    public FloatingActionButton takePhotoButton;

    /**
     * Current grid action mode, or null when no selection mode is active; the share and delete
     * flows reuse it to finish the mode once they are done.
     */
    public ActionMode actionMode;

    /**
     * Menu of the action mode, kept so that setShareMenuVisible can change item visibility outside
     * onPrepareActionMode.
     */
    public Menu contextMenu;

    /**
     * Icons swapped onto the mark item, depending on whether every selected record is already
     * marked.
     */
    public Drawable bookmarkIcon;
    public Drawable unbookmarkIcon;

    public Toolbar toolbar;
    public RecordContainer recordContainer;
    public TextView titleView;

    // ===== Misc state =====
    public AlertDialogFragment alertDialog;
    /**
     * Shared loading dialog; showProgress and hideProgress guard it against being shown twice or
     * dismissed when not showing.
     */
    public LoadingDialog progressDialog;

    /**
     * App picked for sharing through another app; its package name routes the final send intent.
     */
    public ShareInfo sharedInfo;

    public ShareRecordBottomSheetDialogFragment shareDialog;
    public AppChooserBottomSheetDialogFragment appChooserDialog;

    /**
     * Number of grid items checked in the current action mode; it drives the mode title, and the
     * mode finishes when it drops to zero.
     */
    public int selectedCount = 0;

    /** Position used to look up the category for the empty state */
    public int recordPosition = -1;

    /** First visible position restore */
    public int firstPosition = 0;

    /**
     * Tells onPositiveClick whether the confirmed dialog was the delete/unshare prompt (true) or
     * the large-download prompt (false).
     */
    public boolean pendingDelete = false;
    /**
     * Title built in populateData and applied to the toolbar in refreshListView on the UI thread.
     */
    public SpannableStringBuilder titleSpannable;

    /** Whether the pending storage request (code 102) came from the PDF button */
    private boolean pdfPickRequested = false;

    /** Whether the current selection contains PDF upload (PBO) items */
    public boolean hasPboRecords = false;

    /**
     * Set when a load starts in onStart(); once the data arrives the grid position
     * from the intent is restored and the FAB is shown after 1 second.
     */
    public boolean pendingReload = false;

    /**
     * Subclasses may return false to keep the grid in single-tap mode; initViews then registers no
     * multi-choice listener, so action mode never starts.
     */
    public boolean enableMultiSelection() {
        return true;
    }

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches the started state. It receives the users picked in
     * RecordShareActivity.
     */
    public final ActivityResultLauncher<Intent> userSelectionLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                // Users are shared with only when the picker returns RESULT_OK with data and a
                // non-null "LIST" extra; a cancelled pick does nothing.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    ArrayList<UserDto> selectedUsers =
                            result.getData()
                                    .getParcelableArrayListExtra("LIST");
                    if (selectedUsers != null) {
                        shareWithUsers(selectedUsers);
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is built so that values a subclass reads from the intent or saved
        // state are ready for the getScreenType and id getters used in initViews.
        readExtras(savedInstanceState);
        setContentView(R.layout.activity_healthdata_list);
        // Both mark icons are loaded once here and reused by onPrepareActionMode and
        // onActionItemClicked.
        bookmarkIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark_white, null);
        unbookmarkIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_unbookmark_white, null);
        initViews();
        // Paired with the unregister call at the end of onDestroy.
        Downloader.registerDownloadReceiver(this);
        // Must follow initViews: the loader's results go to refreshListView, which depends on the
        // container and adapter found there.
        initControllers();
        invalidateOptionsMenu();
    }

    public final void initControllers() {
        shareHandler = new DefaultShareHandler(this);
        // The loader receives this activity as its callback target and the data source chosen by
        // the subclass.
        loader = new DefaultRecordListController(this, getDataSource());
    }

    /**
     * Hook for subclasses; empty in the base class.
     */
    public void readExtras(Bundle savedInstanceState) {
    }

    /**
     * Initializes the grid, toolbar and upload buttons.
     */
    public final void initViews() {
        recordContainer = findViewById(R.id.health_data_list_grid);

        // Multi-select and the multi-choice listener both follow enableMultiSelection().
        recordContainer.setMultiSelectMode(enableMultiSelection());

        if (enableMultiSelection()) {
            recordContainer.setMultiChoiceModeListener(this);
        }

        // Takes the adapter from the container rather than creating one, so selection calls on
        // adapter and checks on recordContainer share the same data.
        adapter = recordContainer.getContainerAdaptor();
        // Screen types 2, 3 and 7 list the contents of a folder
        if (getScreenType() == 2 ||
                getScreenType() == 3
                || getScreenType() == 7) {
            // Screen types 2, 3 and 7 scope the container by folder id, and type 1 by category id;
            // other types get neither.
            recordContainer.setFolderId(getFolderId());
        } else if (getScreenType() == 1) {
            recordContainer.setCategoryId(getCategoryId());
        }

        recordContainer.setScreenType(getScreenType());
        adapter.setScreenType(getScreenType());

        // Same folder scoping as the container gets above, applied to the adapter; refreshListView
        // repeats both after every non-empty load.
        if (getScreenType() == 2 ||
                getScreenType() == 3
                || getScreenType() == 7) {
            adapter.setFolderId(getFolderId());
        }

        progressDialog = new LoadingDialog(this);
        toolbar = findViewById(R.id.toolbar_actionbar);
        titleView = toolbar.findViewById(R.id.toolbar_title);

        // For every type but 7 the title is the header text with the formatted item count as
        // subtitle. Type 7 fetches the header text but leaves the toolbar title unchanged.
        if (getScreenType() != 7) {
            titleView.setText(AppUtils2.buildTitleWithSubtitle(getApplicationContext(),
                    getHeaderText(), AppUtils2.formatCount(getItemCount())), TextView.BufferType.SPANNABLE);
        } else {
            getHeaderText();
        }

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        setSupportActionBar(toolbar);

        // The null check covers only this call; the next line calls getSupportActionBar() again
        // without a check.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Navigation goes through onBackPressed, which is empty in this class, so the toolbar
        // arrow does nothing unless a subclass overrides it.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

        emptyScreen = findViewById(R.id.empty_screen);
        markedInfoContainer = findViewById(R.id.marked_info_container);
        // Both the banner and the overlay route their taps to onClick, which tells them apart by
        // view id.
        markedInfoContainer.setOnClickListener(this);

        overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(this);

        actionsMenu = findViewById(R.id.fam_health_data_list);

        // Upload buttons are wired only when a subclass enables uploads; otherwise the menu is
        // removed from layout with GONE.
        if (isUploadEnabled()) {
            // The menu reports expand and collapse to onMenuExpanded and onMenuCollapsed, which
            // toggle the overlay.
            actionsMenu.setOnFloatingActionsMenuUpdateListener(this);

            uploadPdfButton = findViewById(R.id.fab_upload_pdf);
            uploadPdfButton.setContentDescription(LocalizedStrings.getInstance().getString("UPLOAD_PDF"));
            uploadPdfButton.setOnClickListener(this);

            uploadPhotoButton = findViewById(R.id.fab_upload_photo);
            uploadPhotoButton.setContentDescription(LocalizedStrings.getInstance().getString("UPLOAD_FROM_GALLERY"));
            uploadPhotoButton.setOnClickListener(this);

            takePhotoButton = findViewById(R.id.fab_take_photo);
            takePhotoButton.setContentDescription(LocalizedStrings.getInstance().getString("CAPTURE_REPORT"));
            takePhotoButton.setOnClickListener(this);

            // The container keeps the menu so that it can show or hide it alongside grid state.
            recordContainer.setFloatingActionButton(actionsMenu);
        } else {
            actionsMenu.setVisibility(View.GONE);
        }
        // Seeds the container with the subclass item count before any data has loaded; delete and
        // reload paths update it later.
        recordContainer.setRecordCount(getItemCount());
        // Paging requests go through loadMore(), which does nothing once the activity is
        // finishing.
        recordContainer.setOnLoadMoreListener(() -> loadMore());
    }

    /**
     * Routes the toolbar arrow to onBackPressed.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Off by default; subclasses return true to keep the floating upload menu.
     */
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public void onRecordsLoaded(List<Record2> items, List<PdfUploadStatus> pdfUploadStatusBoList) {
        // A result that arrives after finish() is dropped, so no views are touched on a closing
        // screen.
        if (!isFinishing()) {
            // Passing true makes this a full replacement: records are cleared first, then
            // refilled.
            populateData(pdfUploadStatusBoList, items, true);
            Timber.d("populateRecordsLists pdfUploadStatusBoList size: " + pdfUploadStatusBoList.size());
            Timber.d("populateRecordsLists recordBoList size: " + items.size());
            // Only the view work is posted to the UI thread; the lists were already filled on the
            // calling thread.
            runOnUiThread(() -> onDataLoaded());
        }
    }

    /** 1) data -> records/pdfStatusList lo populate chesamu */
    public final void populateData(List<PdfUploadStatus> pdfUploadStatusBoList,
                                   List<Record2> items,
                                   boolean fromServer) {
        // Runs on whatever thread delivered the loader callback, so it touches only lists and the
        // title spannable, never the views.
        Timber.d("populateData called isFinish = " + isFinishing());

        if (isFinishing()) return;
        // records is set to null in onDestroy, so this check also drops results that arrive after
        // destruction.
        if (records == null) return;

        if (getScreenType() != 7) {
            titleSpannable = AppUtils2.buildTitleWithSubtitle(getApplicationContext(),
                    getHeaderText(), AppUtils2.formatCount(getItemCount()));
        } else {
            getHeaderText();
        }

        // A full load clears the old records; a paged load (fromServer false) appends to them.
        if (fromServer) {
            records.clear();
        }

        if (items != null && !items.isEmpty()) {
            for (Record2 item : items) {
                ImageListItem reportRecord = new ImageListItem();
                // Each Record2 is wrapped in a new grid item that binds the record's data.
                reportRecord.bindItem(item);
                if (records != null) {
                    records.add(reportRecord);
                }
            }
        }

        // The PDF list is replaced only when a list is passed; paged loads pass null, which keeps
        // the current upload items. An empty list clears them.
        if (pdfUploadStatusBoList != null && pdfStatusList != null) {
            pdfStatusList.clear();
            if (!pdfUploadStatusBoList.isEmpty()) {
                pdfStatusList.addAll(pdfUploadStatusBoList);
            }
        }
    }

    /** 2) Refreshes the list on the UI thread and restores the grid position after a load. */
    private void onDataLoaded() {
        // Applies the title and lists prepared in populateData, then drops the loading dialog
        // started in onStart.
        refreshListView();
        hideProgress();

        // Only the first result after onStart restores the saved grid position; later reloads
        // after delete or mark keep the user's current scroll.
        if (pendingReload) {
            pendingReload = false;
            restoreGridPosition();   // 1sec fab
        }
    }

    @Override
    public void onMoreRecordsLoaded(List<Record2> items) {
        // Paged results append through populateData(null, items, false); an empty or null page is
        // ignored, so neither the grid nor the dialog changes.
        Timber.d("populateMoreRecords isFinishing()" + isFinishing());
        if (!isFinishing()) {
            if (items != null && !items.isEmpty()) {
                Timber.d("populateMoreRecords recordBoList size: " + items.size());
                populateData(null, items, false);
                runOnUiThread(() -> refreshListAndHideProgress());
            }
        }
    }

    /**
     * Posted target for paged results; unlike onDataLoaded it never restores the grid position.
     */
    private void refreshListAndHideProgress() {
        refreshListView();
        hideProgress();
    }

    /**
     * Load-more trigger from the container; it calls the loader only while the activity is not
     * finishing.
     */
    private void loadMore() {
        if (!isFinishing())
            loader.loadMore();
    }

    /**
     * Returns the current screen type.
     */
    public abstract int getScreenType();

    /**
     * Source handed to the loader in initControllers; it decides which records this screen lists.
     */
    public abstract RecordDataSource getDataSource();

    public abstract int getFolderId();

    public abstract int getCategoryId();

    /**
     * Called on every title build; for type 7 the result is fetched but not shown.
     */
    public abstract String getHeaderText();

    /**
     * Record count used after a successful report delete and in reloadRecordCount, while other
     * paths use getItemCount().
     */
    public abstract int getRecordCount();

    /**
     * Exposes this activity as the Context required by ActivityCallback.
     */
    @Override
    public Context getContext() {
        return this;
    }

    public abstract int getItemCount();

    @Override
    public void onDestroy() {
        // The loader is released first so that it stops delivering results; the callbacks then
        // find the activity finishing or records null and return early.
        this.loader.release();
        this.loader = null;
        // Dismisses the loading dialog before the window goes away; hideProgress dismisses even
        // while finishing.
        hideProgress();
        super.onDestroy();

        toolbar = null;
        titleView = null;

        actionsMenu = null;
        uploadPdfButton = null;
        uploadPhotoButton = null;
        takePhotoButton = null;
        overlay = null;

        selectedRecords = null;

        alertDialog = null;

        recordContainer = null;
        progressDialog = null;
        adapter = null;

        actionMode = null;

        // Setting records to null makes populateData, refreshListView and isViewReady return early
        // for any late callback.
        records = null;

        contextMenu = null;

        bookmarkIcon = null;
        unbookmarkIcon = null;

        emptyScreen = null;
        markedInfoContainer = null;

        shareDialog = null;
        appChooserDialog = null;

        shareHandler = null;
        sharedInfo = null;
        pdfStatusList = null;

        // Ends the receiver registration made in onCreate.
        Downloader.unregisterDownloadReceiver(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A reload starts only when nothing is checked, so returning to the screen keeps an
        // existing selection and its checked items.
        if (getSelectedRecords().isEmpty() && !isFinishing()) {
            showProgress();
            // Set before load() so that the first onDataLoaded after this start restores the grid
            // position.
            pendingReload = true;
            this.loader.load();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the marked banner at once instead of waiting for its five-second timer.
        if (markedInfoContainer != null) {
            markedInfoContainer.setVisibility(View.GONE);
        }
        // Closes an open app chooser so that it is not left over a paused screen.
        dismissAppChooser();
    }

    public final void refreshListView() {
        Timber.d("refreshListView called isFinish = " + isFinishing());

        // Also called from posted runnables, so it rechecks for a finishing or destroyed activity
        // before touching any view.
        if (isFinishing()) return;

        if (records == null) return;

        if (getScreenType() != 7) {
            titleView.setText(titleSpannable, TextView.BufferType.SPANNABLE);
        }

        // The container receives both lists and shows records and PDF upload items together.
        recordContainer.setRecords(records, pdfStatusList);

        // The empty state is chosen from the combined count; for example, 0 records with 2 PDF
        // uploads still hides it.
        if ((records.size() + pdfStatusList.size()) > 0) {
            hideEmptyState();
        } else {
            handleEmptyState();
        }

        // Scope is re-applied only when records exist; a list of only PDF items skips this block.
        if (!records.isEmpty()) {
            if (getScreenType() == 2 ||
                    getScreenType() == 3
                    || getScreenType() == 7) {
                recordContainer.setFolderId(getFolderId());
            }
            recordContainer.setScreenType(getScreenType());
            adapter.setScreenType(getScreenType());

            if (getScreenType() == 2 ||
                    getScreenType() == 3
                    || getScreenType() == 7) {
                adapter.setFolderId(getFolderId());
            }
        }

        // Re-apply the selection if items are still checked
        if (hasSelectedItems() && isViewReady()) {
            // The map is built while the adapter still holds the selection, because
            // restoreSelection clears it next.
            HashMap<Object, Boolean> map = getSelectionMap();
            // Clears all checks (finishing action mode) and re-checks the grid cells whose items
            // are in the map.
            restoreSelection(map);
            // Hands the same map back to the adapter so that its own selection matches the
            // re-checked cells.
            applySelectionMap(map);
        }
    }

    /**
     * Returns true only when there is nothing to close: an expanded floating menu is collapsed
     * first, then an active selection is cleared; each takes one back press.
     */
    public boolean handleBackPress() {
        // The overlay is visible exactly while the floating menu is expanded, so it tells whether
        // the menu is open.
        boolean fabVisible = overlay.isShown();
        if (fabVisible) {
            // close FAB menu first
            actionsMenu.toggle();
            return false;
        } else if (adapter.isSelectionActive()) {
            clearSelection();
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the adapter holds at least one checked item; a null set counts as empty.
     */
    public final boolean hasSelectedItems() {
        Set<Object> selected = adapter.getSelectedItems();
        return selected != null && !selected.isEmpty();
    }

    public final void clearSelection() {
        // Resets the count and adapter state before finishing the mode; onDestroyActionMode then
        // clears the adapter a second time.
        try {
            selectedCount = 0;
            adapter.clearSelection();
            adapter.refresh(false);
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
            }
        } catch (Exception e) {
            // Any exception in this sequence is logged and swallowed, so callers go on regardless.
            Timber.e(e);
        }
    }

    // ---------- ActionMode ----------

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Saved so that setShareMenuVisible can reach the menu items later.
        contextMenu = menu;
        // The floating menu and the action bar would compete for the same screen, so the menu is
        // hidden until onDestroyActionMode shows it again.
        actionsMenu.hide();
        recordContainer.setActionMode(Boolean.TRUE);
        actionMode = mode;
        // Each new mode starts counting checks from zero.
        selectedCount = 0;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.contextual_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // Titles are set from the localized strings on every prepare, so they follow the current
        // language rather than the menu resource.
        MenuItem menuItemUnshare = menu.findItem(R.id.item_unshare);
        menuItemUnshare.setTitle(LocalizedStrings.getInstance().getString("UNSHARE"));
        menuItemUnshare.setTitleCondensed(LocalizedStrings.getInstance().getString("UNSHARE"));
        MenuItem menuItemMark = menu.findItem(R.id.item_mark);
        menuItemMark.setTitle(LocalizedStrings.getInstance().getString("MARK"));
        menuItemMark.setTitleCondensed(LocalizedStrings.getInstance().getString("MARK"));
        MenuItem menuItemDelete = menu.findItem(R.id.item_delete);
        menuItemDelete.setTitle(LocalizedStrings.getInstance().getString("DELETE"));
        menuItemDelete.setTitleCondensed(LocalizedStrings.getInstance().getString("DELETE"));
        MenuItem menuItemDownload = menu.findItem(R.id.item_download);
        menuItemDownload.setTitle(LocalizedStrings.getInstance().getString("DOWNLOAD"));
        menuItemDownload.setTitleCondensed(LocalizedStrings.getInstance().getString("DOWNLOAD"));
        MenuItem menuItemShare = menu.findItem(R.id.item_share);
        menuItemShare.setTitle(LocalizedStrings.getInstance().getString("SHARE"));
        menuItemShare.setTitleCondensed(LocalizedStrings.getInstance().getString("SHARE"));

        // PBO selected ayithe simple ga delete only
        if (hasPboRecords) {
            // With any PDF upload item checked, only delete stays visible; download, share and
            // mark are hidden, and unshare keeps whatever state it had.
            setShareMenuVisible(false);
            MenuItem deleteItem = menu.findItem(R.id.item_delete);
            deleteItem.setVisible(true);
        } else {
            // Screen type 3 allows only mark and delete; every other type shows download, share
            // and mark.
            if (getScreenType() == 3) {
                configureSharedFolderMenu(menu);
            } else {
                setShareMenuVisible(true);
            }

            MenuItem markItem = menu.findItem(R.id.item_mark);
            // areAllMarked also refreshes selectedRecords. If every checked record is already
            // marked the item offers unmark, otherwise mark; an empty selection counts as all
            // marked.
            if (areAllMarked()) {
                markItem.setIcon(unbookmarkIcon);
                markItem.setTitle(LocalizedStrings.getInstance().getString("UNMARK"));
            } else {
                markItem.setIcon(bookmarkIcon);
                markItem.setTitle(LocalizedStrings.getInstance().getString("MARK"));
            }
        }

        return true;
    }

    /**
     * Works on contextMenu, so it must run only after onCreateActionMode has stored the menu.
     */
    public final void setShareMenuVisible(boolean visible) {
        contextMenu.findItem(R.id.item_download).setVisible(visible);
        contextMenu.findItem(R.id.item_share).setVisible(visible);
        contextMenu.findItem(R.id.item_mark).setVisible(visible);
    }

    /**
     * Visibility changes are made only when all five items are present in the menu; otherwise
     * nothing changes.
     */
    public final void configureSharedFolderMenu(Menu menu) {
        if (menu != null) {
            MenuItem itemUnShare = menu.findItem(R.id.item_unshare);
            MenuItem itemDelete = menu.findItem(R.id.item_delete);
            MenuItem itemDownload = menu.findItem(R.id.item_download);
            MenuItem itemShare = menu.findItem(R.id.item_share);
            MenuItem itemMark = menu.findItem(R.id.item_mark);

            if (itemDelete != null && itemMark != null && itemShare != null && itemDownload != null
                    && itemUnShare != null) {
                itemUnShare.setVisible(false);
                itemDownload.setVisible(false);
                itemShare.setVisible(false);
                itemMark.setVisible(true);
                itemDelete.setVisible(true);
            }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        // Delete and unshare share one flow; with a connection the confirm dialog opens, and its
        // positive click reaches onPositiveClick with pendingDelete set to true.
        if (itemId == R.id.item_delete || itemId == R.id.item_unshare) {
            actionMode = mode;
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else {
                pendingDelete = true;
                // Screen type 2 gets its own dialog variant; every other type uses the other one.
                if (getScreenType() == 2)
                    ConfirmDialog.show(
                            this, this, 4);
                else
                    ConfirmDialog.show(this, this, 3);
            }
            return true;
        } else if (itemId == R.id.item_download) {
            logAnalyticsEvent("Record Downloaded", getCategoryId());
            actionMode = mode;
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else {
                // Cleared so that the large-download confirmation, which also ends in
                // onPositiveClick, is taken as a download.
                pendingDelete = false;
                if (adapter != null) {
                    selectedRecords = getSelectedRecords();
                    // The size check runs in the background; small selections download at once,
                    // large ones ask first.
                    new DownloadTask().execute(selectedRecords);
                }
            }
            return true;
        } else if (itemId == R.id.item_mark) {
            logAnalyticsEvent("Record Marked", getCategoryId());
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else {
                // The direction is read from the item's current title, which onPrepareActionMode
                // set from areAllMarked.
                String title = item.getTitle().toString();
                if (title.equals(LocalizedStrings.getInstance().getString("MARK"))) {
                    // Marks only records not yet marked; the request runs on the network while the
                    // mode finishes right after.
                    setMarkedState(true);
                    item.setIcon(unbookmarkIcon);
                    item.setTitle(LocalizedStrings.getInstance().getString("UNMARK"));
                } else if (title.equals(LocalizedStrings.getInstance().getString("UNMARK"))) {
                    setMarkedState(false);
                    item.setIcon(bookmarkIcon);
                    item.setTitle(LocalizedStrings.getInstance().getString("MARK"));
                }
                // Finishing clears the adapter selection, but setMarkedState has already copied
                // the affected records.
                mode.finish();
            }
            return true;
        } else if (itemId == R.id.item_share) {
            logAnalyticsEvent("Record Share Clicked", getCategoryId());
            actionMode = mode;
            // Opens the share sheet; its choice of contacts or other apps comes back through
            // handleSelectContactClick or onShareViaLinkClicked.
            shareDialog = new ShareRecordBottomSheetDialogFragment();
            shareDialog.show(getSupportFragmentManager(), "ShareRecordDialog");
            return true;
        }

        return false;
    }

    /** Sets hasPboRecords from the current selection; an empty selection leaves it unchanged. */
    public final void updatePboFlag() {
        // Stops at the first PDF upload item with true; each non-PDF item seen before it sets
        // false. For example, a selection of [record, PBO] ends true and [record, record] ends
        // false.
        for (Object o : adapter.getSelectedItems()) {
            ListItem item = (ListItem) o;
            if (item.getType().equals("PBO")) {
                hasPboRecords = true;
                return;
            }
            hasPboRecords = false;
        }
    }

    public final boolean areAllMarked() {
        // Refreshes the selectedRecords snapshot; getMarkedRecords and getUnmarkedRecords read it
        // later.
        selectedRecords = getSelectedRecords();
        for (Record2 record : selectedRecords) {
            // Returns false on the first record whose flag is not set in the account repository.
            if (!AccountRepository.getCurrentInstance().isDocumentFlagged(record)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads selectedRecords without refreshing it, so setMarkedState or areAllMarked must have
     * filled it first.
     */
    public final Set<Record2> getMarkedRecords() {
        Set<Record2> markedRecords = new HashSet<>();
        AccountRepository repository = AccountRepository.getCurrentInstance();
        for (Record2 record : selectedRecords) {
            if (repository.isDocumentFlagged(record)) {
                markedRecords.add(record);
            }
        }
        return markedRecords;
    }

    /**
     * Same precondition as getMarkedRecords: selectedRecords must be current.
     */
    public final Set<Record2> getUnmarkedRecords() {
        Set<Record2> unmarkedRecords = new HashSet<>();
        for (Record2 record : selectedRecords) {
            if (!AccountRepository.getCurrentInstance().isDocumentFlagged(record)) {
                unmarkedRecords.add(record);
            }
        }
        return unmarkedRecords;
    }

    /**
     * Only records whose flag actually changes are sent; for example, with 3 checked and 1 already
     * marked, marking sends the other 2, and the banner later reports 2.
     */
    public final void setMarkedState(boolean marked) {
        Set<Record2> recordsToUpdate;
        if (adapter != null) {
            selectedRecords = getSelectedRecords();
            if (marked) {
                recordsToUpdate = getUnmarkedRecords();
            } else {
                recordsToUpdate = getMarkedRecords();
            }
            if (!recordsToUpdate.isEmpty()) {
                applyMarkStatus(recordsToUpdate, marked);
            }
        }
    }

    /**
     * Only "RBO" grid items carry a Record2, so checked PDF upload items are left out; a null
     * adapter gives an empty set.
     */
    public final Set<Record2> getSelectedRecords() {
        Set<Record2> dbIds = new HashSet<>();
        if (adapter != null) {
            Set<Object> checked = adapter.getSelectedItems();
            for (Object o : checked) {
                ListItem rbo = (ListItem) o;
                if (rbo.getType().equals("RBO")) {
                    dbIds.add(((ImageListItem) o).getRecord());
                }
            }
        }
        return dbIds;
    }

    /** When user checks/unchecks items in GRID */
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // disabled PBO cells ni select cheyakudadhu
        if (isDisabledPboItem(position) && 0 == selectedCount) {
            // A disabled upload item cannot start a selection, so the mode that opened for it is
            // closed at once.
            mode.finish();
            return;
        }

        if (adapter != null) {
            if (checked) {
                // Checking or unchecking a disabled upload item changes neither the count nor the
                // adapter; the menu is only re-prepared.
                if (isDisabledPboItem(position)) {
                    mode.invalidate();
                    return;
                }
                // The count and the adapter check change together, and the PDF flag is recomputed
                // so that the menu can adapt.
                selectedCount++;
                adapter.checkItem(position, true);
                updatePboFlag();
            } else {
                if (isDisabledPboItem(position)) {
                    mode.invalidate();
                    return;
                }
                selectedCount--;
                adapter.uncheckItem(position);
                updatePboFlag();
            }
        }

        // The title is the plain count, for example "3"; when the count drops to zero the mode
        // ends.
        if (selectedCount > 0)
            mode.setTitle(selectedCount + "");
        else
            mode.finish();
        // Re-runs onPrepareActionMode so that the menu follows the new selection and the PDF flag.
        mode.invalidate();
    }

    /**
     * True only for a PDF upload item with a non-null status id other than 1; a null status id
     * counts as enabled, and non-PDF items are never disabled.
     */
    public final boolean isDisabledPboItem(int position) {
        Object item = adapter.getItem(position);
        return ((ListItem) item).getType().equals("PBO")
                && (((PdfUploadStatus) item).getStatusId() != null && ((PdfUploadStatus) item).getStatusId().intValue() != 1);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Undoes onCreateActionMode: shows the floating menu, leaves container action mode and
        // drops all checks.
        actionsMenu.show();
        recordContainer.setActionMode(Boolean.FALSE);
        actionMode = null;
        if (adapter != null) {
            adapter.clearSelection();
            adapter.refresh(false);
        }
    }

    // ---------- Share / unshare ----------

    @Override
    public void handleSelectContactClick() {
        // Sharing with contacts needs READ_CONTACTS; without it the request uses code 104, and a
        // grant continues in onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            startAppShare(actionMode);
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, 104);
        }
        // The share sheet is dismissed on both paths, before the permission result arrives.
        hideShareDialog();
    }

    /**
     * Empty here; the toolbar arrow calls this method, so any back behaviour must come from an
     * override.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_upload_pdf:
                onUploadPdfClick();
                break;
            case R.id.fab_upload_photo:
                logAnalyticsEvent("Upload From Gallery Clicked", getCategoryId());
                if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                    AppUtils2.showShortToast(getApplicationContext(),
                            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                } else {
                    actionsMenu.collapse();
                    // A missing permission is requested with code 102 after clearing
                    // pdfPickRequested, so a grant opens the gallery rather than the PDF picker.
                    if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Permission is already available, open gallery
                        openGallery();
                    } else {
                        // Permission is missing and must be requested.
                        pdfPickRequested = false;
                        PermissionUtils.requestPermission(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE, 102);
                    }
                }
                break;
            case R.id.overlay:
                // Tapping the dim overlay collapses the expanded menu.
                actionsMenu.toggle();
                break;
            case R.id.marked_info_container:
                // The marked-records screen gets the origin screen type and ids; this screen then
                // finishes.
                Intent intent = new Intent(this, MarkedRecordActivity.class);
                intent.putExtra("fromScreen", getScreenType());
                intent.putExtra("categoryId", getCategoryId());
                intent.putExtra("folderId", getFolderId());
                startActivity(intent);
                finish();
                break;
            case R.id.fab_take_photo:
                logAnalyticsEvent("Capture Record Clicked", getCategoryId());
                if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                    AppUtils2.showShortToast(getApplicationContext(),
                            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                } else {
                    actionsMenu.collapse();
                    // Permission checks for the camera happen inside startCapture.
                    startCapture();
                }
                break;
        }
    }

    public void startCapture() {
        Timber.d("inside capture shortcut startCaptureActivityWithPermissionCheck");

        // With CAMERA granted the subclass camera hook runs; otherwise code 101 is requested and
        // onRequestPermissionsResult continues.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            Timber.d("inside capture shortcut startCaptureActivityWithPermissionCheck hasPermission");
// Permission is already available, open camera
            openCamera();
        } else {
            Timber.d("inside capture shortcut startCaptureActivityWithPermissionCheck hasPermission else");
// Permission is missing and must be requested.
            PermissionUtils.requestPermission(this,
                    Manifest.permission.CAMERA, 101);
        }
    }

    @Override
    public void onMenuCollapsed() {
        // Keeps the overlay in step with the menu state; handleBackPress depends on it.
        overlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMenuExpanded() {
        overlay.setVisibility(View.VISIBLE);
    }

    // ---------- Permission callbacks ----------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 is the camera request: a grant opens the camera; a denial shows an explanation
        // (which can request again) or, when denial is permanent, a settings prompt.
        if (requestCode == 101) {
            if (PermissionUtils.isGranted(grantResults)) {
                openCamera();
                HealthHubAnalytics.getInstance().trackCameraAllowed();
            } else {
                if (PermissionUtils.shouldShowRationale(this,
                        Manifest.permission.CAMERA)) {
                    requestCameraPermission(getResources().getString(R.string.camera_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this,
                            String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_camera)));
                }
                HealthHubAnalytics.getInstance().trackCameraDenied();
                Timber.d("CAMERA permission was NOT granted.");
            }
        } else if (requestCode == 102) {
            if (PermissionUtils.isGranted(grantResults)) {
                // Code 102 serves both upload buttons; pdfPickRequested records which one asked
                // for storage access.
                if (pdfPickRequested) {
                    openPdfPicker();
                } else {
                    openGallery();
                }
                HealthHubAnalytics.getInstance().trackStorageAllowed();
            } else {
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this,
                            String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_external_storage)));
                }
                HealthHubAnalytics.getInstance().trackStorageDenied();
                Timber.d("EXTERNAL READ permission was NOT granted.");
            }
        } else if (requestCode == 104) {
            if (PermissionUtils.isGranted(grantResults)) {
                startAppShare(actionMode);
                HealthHubAnalytics.getInstance().trackContactsAllowed();
            } else {
                if (PermissionUtils.shouldShowRationale(this,
                        Manifest.permission.READ_CONTACTS)) {
                    requestContactsPermission(getResources().getString(R.string.read_contact_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this,
                            String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_contact)));
                }
                HealthHubAnalytics.getInstance().trackContactsDenied();
                Timber.d("Contact permission was NOT granted.");
                // After a contacts denial the share sheet is cancelled through closeShareDialog.
                closeShareDialog();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows an explanation dialog; only its positive button requests CAMERA again with code 101,
     * and the other buttons do nothing.
     */
    public final void requestCameraPermission(String msg) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                PermissionUtils.requestPermission(AbstractContainerActivity.this,
                        Manifest.permission.CAMERA, 101);
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNegativeClick() {
            }
        }, 58, msg);
    }
    /**
     * Dialog dismissal needs no action on this screen.
     */
    @Override
    public void onDismiss() {
    }


    /**
     * Same pattern as requestCameraPermission, for READ_CONTACTS with code 104.
     */
    public final void requestContactsPermission(String msg) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                PermissionUtils.requestPermission(AbstractContainerActivity.this,
                        Manifest.permission.READ_CONTACTS, 104);
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNegativeClick() {
            }
        }, 58, msg);
    }


    // ---------- App chooser / share results ----------

    @Override
    public void showAppChooser() {
        // A new chooser is created each time, with this activity as its dismiss listener.
        appChooserDialog = new AppChooserBottomSheetDialogFragment();
        appChooserDialog.setListener(this);
        appChooserDialog.show(getSupportFragmentManager(), "AppChooserDialog");
    }

    @Override
    public void dismissAppChooser() {
        // Dismisses only a chooser that is showing; a null or hidden chooser is left as is.
        if (appChooserDialog != null && appChooserDialog.isVisible())
            appChooserDialog.dismiss();
    }

    @Override
    public void onShareInfoReady(ShareInfo shareInfo) {
        // The app picked in the chooser continues into startShareWithApp.
        startShareWithApp(shareInfo);
    }

    @Override
    public void onShareError(String msg) {
        // Posts the toast to the UI thread; the Thread object serves only as the Runnable.
        runOnUiThread(new Thread(() -> showToast(msg)));
    }

    @Override
    public void onShareFailed(String msg) {
        // Failures arrive with the loading dialog possibly showing, so it is dismissed before the
        // message.
        hideProgress();
        showToast(msg);
    }


    public final void startShareWithApp(ShareInfo shareInfo) {
        if (null != shareInfo) {
            // Remembered for sendShareIntent, which needs the chosen package later.
            sharedInfo = shareInfo;
            AnalyticsEvents.trackEvent(
                    "Record Shared Using Other App", shareInfo.getAppName());

            Set<Record2> selected = getSelectedRecords();
            if (!selected.isEmpty()) {
                // A link is requested only when the selection yields at least one record id; empty
                // selections or id lists stop here.
                List<Integer> ids = RecordDownloader.getRecordIds(new ArrayList<>(selected));
                if (!ids.isEmpty()) {
                    // The link request carries the passcode state and the chosen app's name.
                    shareHandler.createShareLink(this, UserSession.passcodeStatus, ids, sharedInfo
                            .getAppName());
                }
            }
        }
    }

    public final void sendShareIntent(JSONObject request) {
        // Without a chosen app nothing is sent and the selection stays.
        if (sharedInfo != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Subject and text come from the request JSON, with "" when a key is missing.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, JsonUtils.getString(request, "subject", ""));
            shareIntent.putExtra(Intent.EXTRA_TEXT, JsonUtils.getString(request, "message", ""));
            // Binding the intent to the chosen package sends it straight to that app, with no
            // system chooser.
            shareIntent.setPackage(sharedInfo.getPackageName());
            startActivity(shareIntent);
            // Once sent, the selection, share sheet and chooser are all closed.
            clearSelection();
            hideShareDialog();
            shareHandler.closeAppChooser();
        }
    }

    @Override
    public void onPositiveClick() {
        // Same positive button, two meanings: the delete or unshare prompt deletes, and the
        // large-download prompt downloads.
        if (pendingDelete) {
            deleteSelectedRecords(actionMode);
        } else {
            downloadSelectedFiles();
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    public void handleEmptyState() {
        switch (getScreenType()) {
            case 1:
                // Type 1 shows the empty texts of its category. Types 2 and 3 close the screen
                // when empty. Other types show nothing.
                AppMapping item = CategoryManager.registry.getCategory(getCategoryId());
                EmptyStateHelper.showEmptyStateWithData(emptyScreen, EmptyStateHelper.EmptyStateType.MY_HEALTH_DATA, item);
                break;
            // Shared-folder screens have nothing to show when empty, so they close.
            case 2:
            case 3:
                finish();
                break;
        }
    }

    public final void hideEmptyState() {
        // Called whenever the combined record and upload count is non-zero.
        EmptyStateHelper.hideEmptyState(emptyScreen);
    }

    /**
     * Guards against showing the dialog twice or on a finishing activity. hideProgress() dismisses
     * a showing dialog even while finishing.
     */
    public void showProgress() {
        // Identical to onShowProgress.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Unlike onHideProgress, dismisses even while finishing, which onDestroy depends on.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // ---------------- PDF upload hooks ----------------

    public void onUploadPdfClick() {
        logAnalyticsEvent("Upload PDF Clicked", getCategoryId());
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            actionsMenu.collapse();
            // canPickFiles decides whether the storage request is needed at all.
            if (PermissionUtils.canPickFiles(this)) {
                // Permission is already available (or, from Android 13, not needed), open the PDF picker
                openPdfPicker();
            } else {
                // Permission is missing and must be requested.
                pdfPickRequested = true;
                PermissionUtils.requestPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE, 102);
            }
        }
    }

    /**
     * Subclass hooks; the base class does nothing when they run.
     */
    public void openPdfPicker() {
    }

    public void openCamera() {
    }

    public void openGallery() {
    }

    // ---------------- Main master flow (delete / download) ----------------

    public void downloadSelectedFiles() {
        // Iterates the selectedRecords snapshot taken before the size check, not the live adapter
        // selection.
        if (adapter != null) {
            for (Record2 record : selectedRecords) {
                Downloader.startDownload(this, record);
            }
            selectedCount = 0;
            adapter.clearSelection();
        }
        if (null != actionMode) {
            // Ends the action mode, which also re-shows the floating menu.
            actionMode.finish();
        }
    }

    public void deleteSelectedRecords(ActionMode mode) {
        // The count is reset first because the selection is cleared below whatever the outcome.
        selectedCount = 0;

        if (adapter != null) {
            Set<Object> localSelection = adapter.getSelectedItems();
            Set<Record2> dbEntries = new HashSet<>();
            Set<PdfUploadStatus> pboStatuses = new HashSet<>();

            // RBO items contribute their Record2 and PBO items their upload status. Items of
            // any other type are ignored.
            for (Object o : localSelection) {
                // Every selected object is cast to ListItem and sorted by its type string.
                ListItem pos = (ListItem) o;

                if (pos.getType().equals("RBO")) {
                    dbEntries.add(((ImageListItem) o).getRecord());
                } else if (pos.getType().equals("PBO")) {
                    PdfUploadStatus pdf = (PdfUploadStatus) o;
                    pboStatuses.add(pdf);
                }
            }
            // Runs before the selection is cleared, since the sets hold everything needed.
            deleteRecords(pboStatuses, dbEntries);
            adapter.clearSelection();
        }

        if (null != mode) {
            mode.finish();
        }
    }

    public final void deleteRecords(Set<PdfUploadStatus> pboItems, Set<Record2> rboItems) {
        // Shown before the work and shown again on the reload path; showProgress ignores a second
        // call while the dialog is up.
        showProgress();

        if (pboItems != null && !pboItems.isEmpty()) {
            for (PdfUploadStatus pdf : pboItems) {
                // PDF upload items are removed on the device side: the upload is cancelled and its
                // share entry cleared by id.
                PdfUploadHelper.cancelUpload(pdf.getId());
                AccountRepository.getCurrentInstance().clearShare(pdf.getId());
            }
        }

        // Report deletion goes to the server, and the grid reloads when that reply arrives; with
        // only PDF items the grid reloads at once, using getItemCount().
        if (!rboItems.isEmpty()) {
            deleteSelectedReports(rboItems);
        } else {
            if (!isFinishing()) {
                showProgress();
                recordContainer.setRecordCount(getItemCount());
                this.loader.load();
            }
        }
    }

    public void deleteSelectedReports(Set<Record2> ids) {
        // The set is copied to a list for the delete call; order is not meaningful.
        List<Record2> recordIds = new ArrayList<>(ids);
        RecordDownloader.deleteRecords(recordIds, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Server replies arrive off the UI thread, so every outcome is posted back before
                // touching views.
                runOnUiThread(() -> onDeleteComplete());
            }

            @Override
            public void onError(String title, Exception e) {
                runOnUiThread(() -> showError(title));
            }

            @Override
            public void onFailure(String title, Object response) {
                runOnUiThread(() -> showFailure(title));
            }

            private void onDeleteComplete() {
                // Logs an analytics event chosen by screen type, then shows the success toast.
                showDeleteResult(AbstractContainerActivity.this);
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED"));
                if (!isFinishing()) {
                    showProgress();
                    // After a successful delete the container count comes from getRecordCount()
                    // before reloading.
                    recordContainer.setRecordCount(getRecordCount());
                    getPageLoader(AbstractContainerActivity.this)
                            .load();
                }
            }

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

    public void shareWithUsers(ArrayList<UserDto> userDtoArrayList) {
        // An empty list ends the mode with a toast; a null list falls through to the share branch.
        if (userDtoArrayList != null && userDtoArrayList.isEmpty()) {
            finishActionMode();
            showToast("No User Selected");
        } else {
            if (adapter != null) {
                selectedRecords = getSelectedRecords();
                // The share call receives the Record2 objects themselves, collected from the
                // current selection.
                ArrayList ids = new ArrayList<>(selectedRecords);
                showProgress();
                RecordDownloader.shareRecords(ids, userDtoArrayList, new ShareCallback() {
                    @Override
                    public void onShareResponse(JSONObject response) {
                        String msg = "";
                        try {
                            // Reads shared, ignored and invalid counts from "contents"; any parse
                            // error is logged and leaves the message empty.
                            JSONObject contents = response.getJSONObject("contents");
                            msg = MessageFormatter.formatShareResult(contents.getInt("shared_count"),
                                    contents.getInt("ignored_count"), contents.getInt("invalid_count"));
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        String messageToShow = msg;
                        // The message is copied to an effectively final local so that the lambda
                        // can capture it.
                        runOnUiThread(() -> onShareComplete(messageToShow));
                    }

                    @Override
                    public void onShareFailure(String errMsg) {
                        runOnUiThread(() -> showError(errMsg));
                    }

                    private void onShareComplete(String message) {
                        AbstractContainerActivity.clearSelectionOf(AbstractContainerActivity.this);
                        hideShareDialog();
                        hideProgress();

                        // An empty message, which includes a failed parse, falls back to the
                        // generic success text.
                        if (StringUtils.isEmpty(message)) {
                            AppUtils2.showShortToast(getApplicationContext(),
                                    LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_SHARED"));
                        } else {
                            AppUtils2.showShortToast(getApplicationContext(), message);
                        }
                    }

                    private void showError(String message) {
                        hideProgress();
                        AppUtils2.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        }
    }

    @Override
    public void onShareCancelled() {
        // Cancelling from the share sheet also cancels the share dialog's state through
        // closeShareDialog.
        closeShareDialog();
    }

    /**
     * Chooses the analytics event by screen type; it shows no message despite its name.
     */
    public final void showDeleteResultMessage() {
        if (getScreenType() == 2) {
            logAnalyticsEvent("Shared By Me Unshared Record", getCategoryId());
        } else if (getScreenType() == 3) {
            logAnalyticsEvent("Shared With Me Deleted Record", getCategoryId());
        } else {
            logAnalyticsEvent("Record Deleted", getCategoryId());
        }
    }

    /**
     * Clearing first drops stale checks; the re-check calls then go through the grid's check
     * listener.
     */
    public final void restoreSelection(HashMap<Object, Boolean> msgMap) {
        clearSelection();
        restoreCheckedItems(msgMap.keySet());
    }

    /**
     * Walks every adapter position and re-checks "RBO" items found in the set; PDF items are never
     * re-checked.
     */
    public final void restoreCheckedItems(Set<Object> msgSet) {
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            ListItem current = (ListItem) adapter.getItem(i);
            if (current.getType().equals("RBO")) {
                // Membership depends on the equality defined by ImageListItem, because the set
                // holds items from the earlier selection.
                if (msgSet.contains((ImageListItem) current)) {
                    recordContainer.setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * Keeps a selected report only if a loaded record has the same record id, so checks for
     * records gone after a reload are dropped.
     */
    public final HashMap<Object, Boolean> buildSelectedMap() {
        HashMap<Object, Boolean> map = new HashMap<>();

        Set<Object> selection = adapter.getSelectedItems();

        for (Object o : selection) {
            ListItem item = (ListItem) o;
            if (item.getType().equals("RBO")) {

                ImageListItem report = (ImageListItem) item;

                // Linear scan per selected item; for example, 3 selections against 50 records make
                // at most 150 id comparisons.
                for (ImageListItem entry : records) {
                    if (entry.getRecordId() == report.getRecordId()) {
                        map.put(o, true);
                        break;
                    }
                }
            }
        }
        return map;
    }

    /**
     * Thin wrapper used by refreshListView.
     */
    public final HashMap<Object, Boolean> getSelectionMap() {
        return buildSelectedMap();
    }

    public final void applySelectionMap(HashMap<Object, Boolean> map) {
        adapter.setSelectionMap(map);
    }

    /**
     * False after onDestroy has cleared records or the container.
     */
    public final boolean isViewReady() {
        return records != null && recordContainer != null;
    }

    public void hideShareDialog() {
        // Dismisses only a visible share sheet.
        if (shareDialog != null && shareDialog.isVisible()) {
            shareDialog.dismiss();
        }
    }

    public void startAppShare(ActionMode mode) {
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            // Stores the mode so that the share result can finish it after RecordShareActivity
            // returns.
            actionMode = mode;
            logAnalyticsEvent("Record Share Using Carelink Clicked", getCategoryId());
            Intent intent = new Intent(this, RecordShareActivity.class);
            // The picked users come back through userSelectionLauncher.
            userSelectionLauncher.launch(intent);
        }
    }

    public final void applyMarkStatus(Set<Record2> records, boolean mark) {
        // The connection is checked again here because applyMarkStatus is public and may be called
        // from outside the menu flow.
        if (AppUtils2.isNetworkAvailable(this)) {
            showProgress();
            // Sends the new mark state for the given records and applies it locally only after
            // success.
            RecordUpdater.updateMarkStatus(records, mark, new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    runOnUiThread(() -> applyMarkToRecords(records, mark));
                }

                @Override
                public void onError(String title, Exception e) {
                    runOnUiThread(() -> showError(title));
                }

                @Override
                public void onFailure(String title, Object response) {
                    runOnUiThread(() -> showFailure(title));
                }

                // Updates the repository flag for each record, then finds the first grid item with
                // the same id and flips its flag in place.
                private void applyMarkToRecords(Set<Record2> ids, boolean marked) {
                    for (Record2 entry : ids) {
                        AccountRepository.getCurrentInstance().setDocumentFlagged(entry, marked);
                        try {
                            ArrayList<Object> list = AbstractContainerActivity
                                    .getAdapter(AbstractContainerActivity.this)
                                    .getItems();

                            for (int i = 0; i < list.size(); i++) {
                                ListItem current = (ListItem) list.get(i);
                                if (current.getType().equals("RBO")) {
                                    ImageListItem reportItem = (ImageListItem) current;
                                    // Records with a null id are skipped for the grid update,
                                    // though their repository flag was already set.
                                    if (entry != null && entry
                                            .getId() != null && entry
                                            .getId().intValue() == reportItem.getRecordId()) {
                                        reportItem.setFlagged(marked);
                                        list.set(i, reportItem);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    Set<Record2> set = ids;

                    // Redraws the grid with the new flags once every record has been applied.
                    AbstractContainerActivity.getAdapter(AbstractContainerActivity.this).refresh(marked);

                    hideProgress();

                    // The banner appears only for marking, and its count is the number of records
                    // whose state changed.
                    if (marked) {
                        AbstractContainerActivity.showMarkedCount(AbstractContainerActivity.this, set.size());
                    }
                }

                private void showError(String message) {
                    AbstractContainerActivity.this.hideProgress();
                    AppUtils2.showShortToast(getApplicationContext(), message);
                }

                private void showFailure(String message) {
                    hideProgress();
                    AppUtils2.showShortToast(getApplicationContext(), message);
                }
            });
        } else {
            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Measures the total download size of the selection off the UI thread, then downloads at once
     * or asks for confirmation.
     */
    public class DownloadTask extends AsyncTask<Set<Record2>, Void, Double> {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background size check.
            showProgress();
        }

        @Override
        public Double doInBackground(Set<Record2>... selected) {
            // Only the first argument is used; the caller passes one set.
            Set<Record2> ids = selected[0];
            double amount = 0.0D;

            if (!ids.isEmpty()) {
                for (Record2 record : ids) {
                    // Records without an original path are skipped and add nothing to the total.
                    if (record != null && record.getOriginalPath() != null) {
                        try {
                            // The download URL comes from the repository's access label for each
                            // record.
                            URL url = new URL(AccountRepository.getCurrentInstance().getDocumentAccessLabel(record));
                            // A failure for one file is logged and that file adds nothing, so the
                            // total can come out lower than the real size.
                            amount += Downloader.fetchContentLength(url, record);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                }
            }

            // An empty selection gives 0.0, which downloads directly without a prompt.
            return amount;
        }

        @Override
        public void onPostExecute(Double bytes) {
            // 1048576 bytes is one MiB; for example, three 400 MiB files sum to 1200 MiB, which
            // meets the 1000 threshold and prompts.
            hideProgress();
            // Ask for confirmation when the selection is 1000 MB or larger
            if (bytes / 1048576.0D >= 1000.0) {
                // This activity is the dialog's callback, so YES reaches onPositiveClick, where
                // pendingDelete is false and the download starts.
                AlertDialogUtils.showConfirmationDialog(
                        AbstractContainerActivity.this, AbstractContainerActivity.this,
                        R.drawable.dialog_download, LocalizedStrings.getInstance().getString("FAILED_DOWNLOAD_FILES"),
                        LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
            } else {
                downloadSelectedFiles();
            }
        }
    }

    /**
     * Static bridges used by the anonymous callbacks above to reach this instance's members.
     */
    public static void showMarkedCount(AbstractContainerActivity activity, int count) {
        activity.showMarkedMessage(count);
    }

    public static void clearSelectionOf(AbstractContainerActivity activity) {
        activity.clearSelection();
    }

    /**
     * Loader-facing progress hooks, with the same guards as showProgress.
     */
    @Override
    public void onShowProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Leaves the dialog up when the activity is finishing; onDestroy's hideProgress dismisses it
     * in that case.
     */
    @Override
    public void onHideProgress() {
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passes a subclass toolbar controller through to the container.
     */
    public void setToolbarView(ToolBarController view) {
        recordContainer.setUserToolBarView(view);
    }

    public void finishActionMode() {
        if (actionMode != null)
            actionMode.finish();
    }

    /**
     * Reloads from the loader with getRecordCount() as the seed count, and does nothing once
     * finishing.
     */
    public void reloadRecordCount() {
        if (!isFinishing()) {
            showProgress();
            recordContainer.setRecordCount(getRecordCount());
            this.loader.load();
        }
    }

    /**
     * The reference is cleared even when no dialog was set.
     */
    public void dismissAlertDialog() {
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    public void closeShareDialog() {
        if (shareDialog != null) {
            // Asks the share sheet to cancel its share through cancelShare.
            shareDialog.cancelShare();
        }
    }

    @Override
    public void onShareViaAppSelected(JSONObject request) {
        // Final step of sharing through another app, after the link request is ready.
        sendShareIntent(request);
    }

    private void hideMarkedInfo() {
        if (null != markedInfoContainer)
            markedInfoContainer.setVisibility(View.GONE);
    }


    @Override
    public void onShareViaLinkClicked() {
        // Without a passcode the app chooser opens at once; with one, a notice shows the passcode
        // first.
        if (!UserSession.passcodeStatus) {
            shareWithOtherApps();
        } else {
            // The localized template gets the sharing passcode with its words capitalized.
            String passcodeMessage = String.format(TextUtils2
                            .toFormatString(LocalizedStrings.getInstance().getString("MESSAGE_PASSCODE_PROTECTION_SHARING_REPORTS")),
                    StringUtils.capitalizeWords(
                            UserSession.sharingPasscode));
            alertDialog = AlertDialogUtils.showAlertDialogWithCode(this, new ActivityCallback() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {
                    // Sharing goes ahead from this dialog callback; the positive and neutral
                    // callbacks do nothing.
                    HealthHubAnalytics.getInstance().recordNamedEvent("Record Share Using Other Apps Passcode Passed");
                    shareWithOtherAppsFor(AbstractContainerActivity.this);
                }

                @Override
                public void onNeutralClick() {

                }

                @Override
                public void onDismiss() {
                    // Dismissing the passcode notice cancels the share through closeShareDialog.
                    closeShareDialog();
                }
            }, 0, null, LocalizedStrings.getInstance().getString("PASSCODE_ENABLED"), passcodeMessage, LocalizedStrings.getInstance().getString("OK"), 0);

            // The notice buttons get the share-link colour and are aligned to the end.
            alertDialog.setButtonColor(getResources()
                    .getColor(R.color.share_link_color));
            alertDialog.setButtonGravity(Gravity.END);
        }
        // The share sheet closes on both branches, while the passcode notice may still be open.
        hideShareDialog();
    }

    public static void shareWithOtherAppsFor(AbstractContainerActivity activity) {
        activity.shareWithOtherApps();
    }

    public final void shareWithOtherApps() {
        // Closes any passcode notice before the chooser opens.
        dismissAlertDialog();

        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            logAnalyticsEvent("Record Share Using Other Apps Clicked", getCategoryId());
            // The chooser is opened through the share handler, not by showing it directly.
            shareHandler.requestAppChooser();
        }
    }

    public final void showMarkedMessage(int count) {
        // The count is formatted into the localized "marked as important" text, with the "view
        // more" text added.
        SpannableStringBuilder spannable = AppUtils.buildMarkedMessage(this, String
                        .format(LocalizedStrings.getInstance().getString("MESSAGE_REPORT_MARKED_AS_IMPORTANT"), "" + count),
                LocalizedStrings.getInstance().getString("MESSAGE_VIEW_MORE_REPORTS"));
        ((TextView) markedInfoContainer
                .findViewById(R.id.marked_info_description)).setText(spannable, TextView.BufferType.SPANNABLE);
        markedInfoContainer.setVisibility(View.VISIBLE);
        Runnable hideRunnable = () -> hideMarkedInfo();
        // Hides the banner after 5000 ms; onPause hides it sooner.
        markedInfoContainer.postDelayed(hideRunnable, 5000L);
    }

    public static void showDeleteResult(AbstractContainerActivity activity) {
        activity.showDeleteResultMessage();
    }

    /**
     * Static accessors used by the anonymous callbacks to reach the loader and adapter of this
     * instance.
     */
    public static RecordListController getPageLoader(AbstractContainerActivity activity) {
        return activity.loader;
    }

    public static RecordListAdapter getAdapter(AbstractContainerActivity activity) {
        return activity.adapter;
    }

    /**
     * Posted target that scrolls the grid to the restored position.
     */
    private void scrollToFirstPosition() {
        recordContainer.setSelection(firstPosition);
    }

    /**
     * Delayed target that re-shows the floating menu; the null check covers a run after onDestroy.
     */
    private void showActionsMenu() {
        if (null != actionsMenu)
            actionsMenu.show();
    }

    public final void restoreGridPosition() {
        if (getIntent().getExtras() != null) {
            // The position comes from the "gridFirstPosition" intent extra and defaults to 0.
            firstPosition = getIntent().getIntExtra("gridFirstPosition", 0);

            // Scrolls only for a position inside the loaded records; for example, 5 with 3
            // records, or 0, does nothing.
            if (firstPosition > 0 && firstPosition < records.size()) {
                // Posting waits for the container to lay out the new data before scrolling.
                recordContainer.post(() -> scrollToFirstPosition());
                // The floating menu is shown again one second after the scroll.
                recordContainer.postDelayed(this::showActionsMenu, 1000L);
            }
        }
    }

    private void showToast(String msg) {
        AppUtils2.showShortToast(this, msg);
    }

    public final void logAnalyticsEvent(String eventName, int categoryId) {
        // No event is logged for category id -1.
        if (categoryId != -1) {
            HashMap map = new HashMap<>();
            AppMapping category = CategoryManager.registry.getCategory(categoryId);
            // The category name is added only when the registry knows the id; the id itself is
            // always included.
            if (category != null) {
                String categoryName = category.getName();
                map.put(AnalyticsEvents.CATEGORY_NAME, categoryName);
            }
            map.put(AnalyticsEvents.CATEGORY_ID, categoryId);
            HealthHubAnalytics.getInstance().recordEvent(eventName, map);
        }
    }
}
