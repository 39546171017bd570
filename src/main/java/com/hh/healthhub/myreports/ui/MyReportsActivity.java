/*
 * Runs the screen that lists a user's health records. It shows a horizontal strip of category
 * chips, a fragment with the reports of the current folder, a toolbar that swaps for a selection
 * toolbar, and a bottom bar of bulk actions. The activity is the view of an injected presenter:
 * user input is forwarded to the presenter, and the presenter answers through the view callbacks,
 * such as showReports, showEmptyState or the loading and message calls. Adding a record runs from
 * an alert to a gallery, camera or PDF menu, through permission checks, to activity-result
 * launchers whose handlers reload the current folder. Opening a folder pushes both a presenter
 * folder position and a back-stack fragment, and back pops both.
 */
package com.hh.healthhub.myreports.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.bottombar.ReportBottomNavigationBar;
import com.hh.healthhub.myreports.ui.bottomsheet.RecordEditBottomSheet;
import com.hh.healthhub.myreports.ui.bottomsheet.ReportItemBottomSheetFragment;
import com.hh.healthhub.myreports.ui.bottomsheet.ReportShareBottomSheetDialogFragment;
import com.hh.healthhub.myreports.ui.bottomsheet.SortByBottomSheetDialogFragment;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.IdWalletActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.fab.AddFloatingActionButton;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.FileUtils;
import unnamed.ActionItemListener;
import unnamed.ActionItemViewHolder;
import unnamed.HealthHubAnalytics;
import unnamed.AlertDialogUtils;
import unnamed.ActivityModule;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AddRecordMenu;
import androidx.appcompat.app.AlertDialog;
import unnamed.ConfirmDialog;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.UserSession;
import unnamed.BottomBarItem;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.CategoryItem;
import androidx.core.content.ContextCompat;
import unnamed.ActivityCallback;
import unnamed.EmptyStateHelper;
import unnamed.FilePathUtils;
import unnamed.FolderDialogCallback;
import unnamed.FolderItem;
import unnamed.FolderPosition;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HealthRecord;
import unnamed.ImageCaptureHelper;
import unnamed.ImagePickerCallbacks;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.StringConstants2;
import unnamed.AppPrefs;
import unnamed.ReportAction;
import unnamed.ReportListCallback;
import unnamed.ReportsPresenter;
import unnamed.ReportsView;
import unnamed.ScreenNames;
import unnamed.SharedApp;
import unnamed.ShuffleImageCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.StringUtils;
import timber.log.Timber;

public class MyReportsActivity extends NewAbstractBaseActivity implements ReportsView, TagProcessDialogFragment.OnTagsPopulatedListener, ReportListCallback.ReportListener, ActionItemListener.ReportItemActionListener, RecordEditBottomSheet.RecordEditCallbacks, SortByBottomSheetDialogFragment.SortByListener, ReportShareBottomSheetDialogFragment.ShareListener, ActivityCallback, FolderDialogCallback {
    /**
     * Written by setListEndReached whenever the presenter reports whether the list has reached its
     * end.
     */
    public boolean listEndReached;

    /**
     * Passed to showDialog by onDatePickRequested. The framework then asks onCreateDialog for the
     * dialog, and that method builds it through the edit sheet.
     */
    private static final int DATE_PICKER_DIALOG_ID = 999;
    /**
     * Extra key under which the records-list and record-share screens return a serializable list
     * of FolderItem.
     */
    private static final String LIST = "LIST";

    /**
     * Holds the category chips. hideCategoryFilter hides it when the screen is opened from Track
     * My Medicine.
     */
    @BindView(R.id.filter_all)
    public RecyclerView categoryView;
    @BindView(R.id.bottom_navigation_bar_report)
    public ReportBottomNavigationBar bottomNavigationBar;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView mToolbarSubTitle;
    @BindView(R.id.report_bottom_bar_layout)
    public LinearLayout mReportBottomBarLayout;
    @BindView(R.id.empty_state)
    public FrameLayout mEmptyScreen;
    @BindView(R.id.marked_toast_layout)
    public LinearLayout markToastLayout;
    @BindView(R.id.default_toolbar)
    public LinearLayout mDefaultToolbar;
    @BindView(R.id.selection_toolbar)
    public LinearLayout mSelectionToolbar;
    @BindView(R.id.close_selection)
    public ImageView closeSelection;
    @BindView(R.id.no_of_selection)
    public UbuntuLightTextView noOfSelection;
    @BindView(R.id.select_checkbox)
    public CheckBox selectionCheckBox;
    /**
     * Items picked for sharing: addItemToShare sorts them by type into these two lists, and
     * clearShareSelection empties both. Both lists are final and created here, so they are never
     * null.
     */
    public final List<FolderItem> sharedRecords = new ArrayList<>();
    public final List<FolderItem> sharedFolders = new ArrayList<>();
    public Unbinder unbinder;
    /**
     * When true, setAddButtonVisible(true) leaves the add button as it is, and exitSelectionMode
     * and setControlsVisible ask for it hidden. The presenter sets this flag through
     * setAddButtonSuppressed.
     */
    public boolean addButtonSuppressed;
    public FragmentManager fragmentManager;
    /**
     * The fragment currently in the report container. openFolderFragment replaces it, and
     * onBackStackChanged reads it again from the fragment manager.
     */
    public MyReportsFragment reportsFragment;
    public CategoryAdapter categoryAdapter;
    @Inject
    public ReportsPresenter presenter;
    @Inject
    public LoadingDialog loadingDialog;
    public AddFloatingActionButton addButton;
    public AddRecordMenu addRecordMenu;
    public ReportItemBottomSheetFragment itemOptionsSheet;
    /**
     * Weak-reference callback created in initAddButton and handed to ImageCaptureHelper for camera
     * and gallery processing.
     */
    public ActivityCallbacks imagePickerCallback;
    /**
     * Separate from the injected loadingDialog: this dialog covers image processing through
     * showProgress and hideProgress, while loadingDialog serves the presenter's showLoading and
     * hideLoading.
     */
    public LoadingDialog progressDialog;
    /**
     * Folder position popped from the presenter's stack by handleBackNavigation. It stays null
     * until the first back from a folder, and onBackStackChanged and applyPendingFilter read it.
     */
    public FolderPosition folderPosition;
    public RecordEditBottomSheet recordEditSheet;
    public SortByBottomSheetDialogFragment sortBySheet;
    public ReportShareBottomSheetDialogFragment shareSheet;
    public AppChooserBottomSheetDialogFragment appChooserSheet;
    public SharedApp selectedApp;
    public AlertDialogFragment passcodeDialog;
    public DatePickerDialog datePickerDialog;
    /**
     * Set when a filter or sort change is requested. showReports consumes it: it scrolls to the
     * top once and clears the flag.
     */
    public boolean pendingScrollToTop;
    public FolderDialog folderDialog;
    /**
     * -1 means unset. openItem fills these when a folder is entered, and every back press resets
     * them. openMarkedRecords forwards them only when all three are set and the folder id is
     * positive. uploadPdf writes the category id to preferences.
     */
    public int currentFolderId = -1, currentCategoryId = -1, currentParentFolderId = -1;
    /**
     * When true, the category strip, the add button, the menu items, the select-all checkbox and
     * the bottom bar are kept hidden, and the flag is passed on to every reports fragment and
     * record-detail screen.
     */
    public boolean fromTrackMyMedicine = false;
    /**
     * Handles the three choices of the add-record menu. Each choice resets ImageCaptureHelper and
     * writes -1 to "digi_category_id" before starting its flow, then records two analytics events
     * under the same label.
     */
    public final ShuffleImageCallback addRecordListener = new ShuffleImageCallback() {
        @Override
        public void onGallerySelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getInstance(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.GALLERY_CLICKED, getResources().getString(R.string.dashboard_health_data), 0L);
            // The gallery opens directly. Its result arrives in onGalleryResult.
            openGallery();
            trackRecordAdded("Gallery");
            Analytics.trackEvent("Record Added", AnalyticsConstants.EVENT_CATEGORY, "Gallery", 0L);
        }

        @Override
        public void onCameraSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getInstance(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.SCAN_RECORD_CLICKED, getResources().getString(R.string.dashboard_health_data), 0L);
            // The camera may first need the camera permission. When it is already granted, the
            // camera launches at once.
            requestCameraPermission();
            trackRecordAdded("Scan a Record");
            Analytics.trackEvent("Record Added", AnalyticsConstants.EVENT_CATEGORY, "Scan a Record", 0L);
        }

        @Override
        public void onFileSelected() {
            ImageCaptureHelper.reset();
            AppPrefs.putIntInContext(HealthHubApplication.getInstance(), "digi_category_id", -1);
            AnalyticsEvents.trackScreenAction(AnalyticsConstants.PDF_UPLOAD_CLICKED, getResources().getString(R.string.dashboard_health_data), 0L);
            // Checks the network first, then the storage permission, before the PDF picker opens.
            pickPdfWithPermission();
            trackRecordAdded("PDF Upload");
            Analytics.trackEvent("Record Added", AnalyticsConstants.EVENT_CATEGORY, "PDF Upload", 0L);
        }
    };

    /**
     * Launchers are registered as field initializers, so they exist before the activity starts, as
     * the Activity Result API requires. Each lambda routes its result to one private handler
     * below.
     */
    public final ActivityResultLauncher<Intent> pdfPickerLauncher = registerForActivityResult(new StartActivityForResult(), result -> onDocumentPicked(result));
    public final ActivityResultLauncher<Intent> pdfUploadLauncher = registerForActivityResult(new StartActivityForResult(), result -> onPdfUploadResult(result));

    public final BroadcastReceiver progressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context,
                              final Intent intent) {
            // Missing extras fall back to -1 for status and index and to 0 for the record id.
            int status = intent.getIntExtra("PDF_STATUS", -1);
            int index = intent.getIntExtra("CURRENT_ID_PROGRESS", -1);
            long recordId = intent.getLongExtra("CURRENT_RECORD_ID_PDF", 0L);

            // Only statuses 3, 4 and 5 are forwarded to the presenter, with the upload index and
            // record id. Any other status, including a missing one (-1), is ignored.
            if (status == 3
                    || status == 4
                    || status == 5) {

                presenter.updateUploadStatus(index, recordId, status);
            }
        }
    };
    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Starts empty, so a broadcast that carries neither extra matches nothing below. The
            // "unread_message_count" extra is checked before "probable_account".
            String refreshEvent = "";
            if (intent.hasExtra("unread_message_count")) {
                refreshEvent = intent.getStringExtra("unread_message_count");
            } else if (intent.hasExtra("probable_account")) {
                refreshEvent = intent.getStringExtra("probable_account");
            }
            // getStringExtra may return null, which the null check catches. For example, an intent
            // whose "probable_account" extra is "probable_account" marks a refresh and reloads.
            if (refreshEvent != null && (refreshEvent.equalsIgnoreCase("unread_message_count_add")
                    || refreshEvent.equalsIgnoreCase("unread_message_count_delete")
                    || refreshEvent.equalsIgnoreCase("unread_message_count_move_directory")
                    || refreshEvent.equalsIgnoreCase("unread_message_count_rename_directory")
                    || refreshEvent.equalsIgnoreCase("unread_message_count_update_directory")
                    || refreshEvent.equalsIgnoreCase("probable_account"))) {
                // The refresh flag is set before reloadCurrentFolder, so the presenter sees it
                // when it loads the folder currently shown.
                presenter.setRefreshRequired(true);
                reloadCurrentFolder();
            }
        }
    };
    /**
     * Most of these handlers clear the presenter's selected item when the launched screen ends
     * without a usable result.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new StartActivityForResult(), result -> onCameraResult(result));
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new StartActivityForResult(), result -> onGalleryResult(result));
    public final ActivityResultLauncher<Intent> shuffleLauncher = registerForActivityResult(new StartActivityForResult(), result -> onScanResult(result));
    public final ActivityResultLauncher<Intent> moveLauncher = registerForActivityResult(new StartActivityForResult(), result -> onMoveResult(result));
    public final ActivityResultLauncher<Intent> recordViewLauncher = registerForActivityResult(new StartActivityForResult(), result -> onMarkedResult(result));
    public final ActivityResultLauncher<Intent> idWalletLauncher = registerForActivityResult(new StartActivityForResult(), result -> onIdWalletResult(result));
    public final ActivityResultLauncher<Intent> recordsListLauncher = registerForActivityResult(new StartActivityForResult(), result -> onRecordsListResult(result));
    public final ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new StartActivityForResult(), result -> onSearchResult(result));
    public final ActivityResultLauncher<Intent> recordShareLauncher = registerForActivityResult(new StartActivityForResult(), result -> onSelectionResult(result));

    public final boolean isScrollToTopPending() {
        return pendingScrollToTop;
    }

    /**
     * The activity itself is the callback of the delete confirmation that showDeleteConfirmation
     * opens. A positive answer therefore confirms the deletion through refreshAfterEdit.
     */
    @Override
    public void onPositiveClick() {
        refreshAfterEdit();
    }

    @Override
    public boolean isSelectionMode() {
        return presenter.isSelectionMode();
    }

    public final void bindViews() {
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
    }

    public final void injectDependencies() {
        // Builds the component from an activity module and the application's component, then fills
        // the @Inject fields presenter and loadingDialog.
        AppComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so presenter and loadingDialog are set before any step below uses
        // them.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_landing);
        bindViews();
        CategoryManager.Registry holder = CategoryManager.registry;
        // The category registry is loaded only when it is empty, and before setupCategoryView
        // reads it to build the chips.
        if (holder.getCategories().isEmpty()) {
            holder.loadCategories();
        }
        initAddButton();
        setupCategoryView();
        // The Track My Medicine flag is read before the fragment is created, because the fragment
        // receives it.
        readTrackMedicineExtra();
        setupReportsFragment();
        setupBottomNavigation();
        // Runs after the category view and the add button exist: a CATEGORY_ID extra selects a
        // chip in categoryAdapter, and the Track My Medicine case hides the add button.
        handleIntentExtras();
        initPresenter();
        // The toolbar title reads the folder name from reportsFragment, so the fragment must
        // already be set up.
        setupToolbar();
        invalidateOptionsMenu();
        ScreenNames.Companion.logScreen(7);
        // Called only after attachView, so the presenter can answer through this view at once.
        presenter.onViewCreated();
    }

    public final void readTrackMedicineExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("from_track_my_medicine")) {
            // With the extra present but not boolean-readable, the default false is used.
            fromTrackMyMedicine = intent.getBooleanExtra("from_track_my_medicine", false);
        }
    }

    public final void setupCategoryView() {
        // Horizontal, non-reversed layout for the chip strip.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryView.setLayoutManager(layoutManager);
        // The list starts with the "All" chip (id 10), already selected, followed by one chip for
        // each registry category.
        List<CategoryItem> listOfCategoryItem = buildCategoryList();
        CategoryAdapter adapter = new CategoryAdapter(listOfCategoryItem);
        categoryAdapter = adapter;
        categoryView.setAdapter(adapter);
        // Selecting or deselecting a chip only updates the presenter's filters and flags. The
        // reports reload only when onSelectionFinished fires. Every handler does nothing in
        // selection mode.
        categoryAdapter.setListener(new CategoryAdapter.CategoryActionListener() {
            @Override
            public void onItemSelected(final CategoryItem item) {
                if (item == null) {
                    return;
                }
                if (presenter.isSelectionMode()) {
                    return;
                }
                item.setSelected(true);
                // Id 10 is the "All" chip, so it never becomes a category filter.
                if (10 != item.getId()) {
                    presenter.addCategoryFilter(item.getId());
                }
                presenter.setRefreshRequired(true);
                pendingScrollToTop = true;
                // For example, the "All" chip (id 10) is tracked as "All", while any other id is
                // tracked under its registry title key.
                String reportFilter = 10 != item.getId() ? CategoryManager.registry.getCategory(item.getId()).getTitleKey() : "All";
                trackCategorySelected(reportFilter, String.valueOf(item.getId()));
            }

            @Override
            public void onItemDeselected(final CategoryItem item) {
                if (presenter.isSelectionMode()) {
                    return;
                }
                item.setSelected(false);
                // Deselecting "All" removes no filter; only the chip state and the refresh flags
                // change.
                if (10 != item.getId()) {
                    presenter.removeCategoryFilter(item.getId());
                }
                presenter.setRefreshRequired(true);
                pendingScrollToTop = true;
            }

            @Override
            public void onSelectionFinished() {
                if (presenter.isSelectionMode()) {
                    return;
                }
                presenter.reloadReports();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes: 2 is camera; 104 and 109 are contacts for sharing one item and for
        // sharing the selection; 102 is storage for the PDF picker; 105 is storage for
        // downloading. On denial, a rationale is shown for camera and contacts, and a settings
        // dialog when the permission is permanently denied.
        if (requestCode == 2) {

            if (PermissionUtils.isGranted(grantResults)) {
                // Calling the request again re-checks the permission, and now that it is granted,
                // the camera opens.
                requestCameraPermission();
            } else {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                    // Posted to the main looper, so the dialog appears after this callback
                    // returns.
                    showCameraRationaleLater(getResources().getString(R.string.camera_msg));
                } else {
                    // Permission is force denied by the user
                    if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_camera)));
                    }
                }
                Timber.d("CAMERA permission was NOT granted.");
            }
        } else if (requestCode == 104) {

            // Sharing resumes with the item the presenter kept as selected before asking.
            if (PermissionUtils.isGranted(grantResults)) {
                presenter.startShare(presenter.getSelectedItem());
                Analytics.getInstance().onContactPermissionGranted();
            } else {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_CONTACTS)) {
                    requestContactPermissionLater(getResources().getString(R.string.read_contact_msg), 104);
                } else {
                    // Permission is force denied by the user
                    if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_contact)));
                    }
                }
                Analytics.getInstance().onContactPermissionDenied();
                Timber.d("Contact permission was NOT granted.");
            }
        } else if (requestCode == 109) {

            // 1102 is the same sharing code that showShareOptions passes when contacts may be
            // read.
            if (PermissionUtils.isGranted(grantResults)) {
                presenter.startSharing(1102);
                Analytics.getInstance().onContactPermissionGranted();
            } else {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_CONTACTS)) {
                    requestContactPermissionLater(getResources().getString(R.string.read_contact_msg), 109);
                } else {
                    // Permission is force denied by the user
                    if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_contact)));
                    }
                }
                Analytics.getInstance().onContactPermissionDenied();
                Timber.d("Contact permission was NOT granted.");
            }
        } else if (requestCode == 102) {

            // Storage granted for the PDF flow: the picker opens without repeating the network
            // check.
            if (PermissionUtils.isGranted(grantResults)) {
                pickPdfFile();
            } else {
                // Permission is force denied by the user
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_external_storage)));
                }
                Analytics.getInstance().onStoragePermissionDenied();
                Timber.d("EXTERNAL READ permission was NOT granted.");
            }
        } else if (requestCode == 105) {

            // Storage granted for a download: the presenter downloads its current selection.
            if (PermissionUtils.isGranted(grantResults)) {
                presenter.downloadSelected();
            } else {
                // Permission is force denied by the user
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_external_storage)));
                }
                Analytics.getInstance().onStoragePermissionDenied();
                Timber.d("EXTERNAL READ permission was NOT granted.");
            }
        }
    }

    @TargetApi(23)
    public final void requestCameraPermission() {
        // Only the camera permission can enter this list. When it is empty, the permission is held
        // and the camera launches.
        List<String> pendingPermissions = new ArrayList<>();

        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            pendingPermissions.add(Manifest.permission.CAMERA);
        }

        if (pendingPermissions.isEmpty()) {
            launchCamera();
        } else {
            // Code 2 matches the camera branch of onRequestPermissionsResult.
            requestPermissions(pendingPermissions.toArray(new String[0]), 2);
        }
    }

    public final void requestContactPermissionLater(final String rationaleMessage, int permissionCode) {
        // The original request code goes along, so a repeated request returns to the same branch
        // (104 or 109).
        new Handler(Looper.getMainLooper()).post(() -> showContactRationale(permissionCode, rationaleMessage));
    }

    private void showCameraRationale(String rationaleMessage) {
        // Only the positive button asks again; the other buttons close the dialog without acting.
        // 58 selects the dialog layout in ConfirmDialog.
        ConfirmDialog.show(this,
                new ActivityCallback() {
                    @Override
                    public void onPositiveClick() {
                        requestCameraPermission();
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                },
                58,
                rationaleMessage);
    }

    private void showContactRationale(int permissionCode, String rationaleMessage) {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                // The activity is named explicitly because this runs inside the anonymous
                // callback.
                PermissionUtils.requestPermission(MyReportsActivity.this, Manifest.permission.READ_CONTACTS, permissionCode);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }
        }, 58, rationaleMessage);
    }

    public void launchCamera() {
        // Stops with a toast before any file path is created when storage is short.
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE"));
            return;
        }
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The new image path is saved in preferences under "captured_image_path" before launch.
        String key = ImageCaptureHelper.createImagePath();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppPrefs.putStringInPrefs("captured_image_path", key);

        // The camera writes the full image to the URI built from that path instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureHelper.getUriForPath(this, key));
        cameraLauncher.launch(intent);
    }

    private void onCameraResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK;

        if (success) {
            // ImageCaptureHelper reports back through imagePickerCallback: started shows progress,
            // completed calls onImagesProcessed, failed calls handleError.
            ImageCaptureHelper.processCapturedImage(this, imagePickerCallback);
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onGalleryResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            // CustomGalleryActivity returns the chosen image paths under "selected_image_data".
            final ArrayList<String> imagePathList = result
                    .getData()
                    .getStringArrayListExtra("selected_image_data");
            ImageCaptureHelper.processSelectedImages(this, imagePathList, imagePickerCallback);
        } else {
            presenter.setSelectedItem(null);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context. Code that needs the activity itself uses
        // getActivityContext.
        return getApplicationContext();
    }

    public final void setupReportsFragment() {
        fragmentManager = getSupportFragmentManager();
        // The root fragment has folder id 0 and is added without a back-stack entry, so popping
        // folders always leads back to it.
        reportsFragment = MyReportsFragment.newInstance(LocalizedStrings.getInstance().getString("MY_REPORTS"), 0, fromTrackMyMedicine);
        reportsFragment.setListener(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.report_fragment_container, reportsFragment);
        transaction.commit();
        // Fires after every push or pop, so reportsFragment always points at the fragment now
        // shown.
        fragmentManager.addOnBackStackChangedListener(() -> onBackStackChanged());
    }

    private void onBackStackChanged() {
        // Only a back press sets folderPosition. Once it is set, the presenter's directory and the
        // title follow the fragment being shown.
        reportsFragment = (MyReportsFragment) fragmentManager.findFragmentById(R.id.report_fragment_container);
        if (folderPosition != null) {
            presenter.setCurrentDirectoryId(reportsFragment.getFolderId());
            updateToolbarTitle();

            // When the presenter's current directory matches the popped position, the view mode
            // and the presenter's reports are applied again to the restored fragment.
            if (presenter.isCurrentDirectory(folderPosition.getDirectoryId())) {
                reportsFragment.switchLayout(presenter.getViewMode());
                reportsFragment.showReports(presenter.getReports());
            }
        }
    }

    public final void setupBottomNavigation() {
        // Items are added in the order move, share, bookmark, download, delete. That makes them
        // positions 0 to 4, which onBottomNavSelected and the enable and disable methods rely on.
        bottomNavigationBar.setOnSelectListener((position, label) -> onBottomNavSelected(position, label));
        BottomBarItem moveItem = new BottomBarItem(R.drawable.report_move, LocalizedStrings.getInstance().getString("MOVE"));
        bottomNavigationBar.addItem(moveItem);
        BottomBarItem shareItem = new BottomBarItem(R.drawable.report_share, LocalizedStrings.getInstance().getString("SHARE"));
        bottomNavigationBar.addItem(shareItem);
        BottomBarItem bookmarkItem = new BottomBarItem(R.drawable.report_bookmark, LocalizedStrings.getInstance().getString("BOOKMARK"));
        bottomNavigationBar.addItem(bookmarkItem);
        BottomBarItem downloadItem = new BottomBarItem(R.drawable.report_download, LocalizedStrings.getInstance().getString("DOWNLOAD"));
        bottomNavigationBar.addItem(downloadItem);
        BottomBarItem deleteItem = new BottomBarItem(R.drawable.report_delete, LocalizedStrings.getInstance().getString("DELETE"));
        bottomNavigationBar.addItem(deleteItem);
    }

    public final void onBottomNavSelected(int position, String label) {
        switch (position) {
            case 0:
                presenter.moveSelected();
                break;

            case 1:
                presenter.shareSelected();
                break;

            case 2:
                presenter.bookmarkSelected();
                break;

            case 3:
                // Download needs read access to storage. Without it, code 105 resumes the download
                // in onRequestPermissionsResult once granted.
                if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    presenter.downloadSelected();
                } else {
                    PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 105);
                }
                break;

            case 4:
                // Delete first asks for confirmation, and the confirmation needs the network.
                showDeleteConfirmation();
                break;
        }
    }

    public final void initPresenter() {
        presenter.attachView(this);
    }

    public final void initAddButton() {
        // The progress dialog and the image callback are created here because the image flows
        // started from the add button use them.
        progressDialog = new LoadingDialog(this);
        imagePickerCallback = new ActivityCallbacks(this);
        addButton = findViewById(R.id.add_button);
        // Tapping the add button shows the add-record alert first, not the menu.
        addButton.setOnClickListener(view -> onAddButtonClicked(view));
    }

    private void onAddButtonClicked(View view) {
        showAddRecordHint();
    }

    public static class ActivityCallbacks implements ImagePickerCallbacks.ImagePickerCallback {

        /**
         * Held weakly, so image processing that outlives the screen does not keep the activity
         * reachable.
         */
        public final WeakReference<MyReportsActivity> activityRef;

        public ActivityCallbacks(final MyReportsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public final boolean isActivityAlive() {
            return activityRef.get() != null &&
                    !activityRef.get().isFinishing() && !activityRef.get().isDestroyed();
        }

        @Override
        public void onProcessingCompleted(final int type, final Uri imageUri, final int pages) {
            // Each callback does nothing once the activity is gone, finishing or destroyed.
            if (!isActivityAlive()) {
                return;
            }
            activityRef.get().onImagesProcessed(type, pages);
        }

        @Override
        public void onProcessingFailed() {
            if (!isActivityAlive()) {
                return;
            }
            activityRef.get().handleError();
        }

        @Override
        public void onProcessingStarted() {
            if (!isActivityAlive()) {
                return;
            }
            activityRef.get().showProgress();
        }
    }

    public final void onImagesProcessed(final int type, final int pages) {
        // A positive page count schedules the "UNABLE_PROCESS_SOME_IMAGE" toast 500 ms later, and
        // processing goes on.
        if (pages > 0) {
            new Handler().postDelayed(this::showImageProcessingError, 500L);
        }
        // An exception while hiding progress is only logged, so navigation still happens.
        try {
            hideProgress();
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        // Type 1 opens the shuffle screen with start value 2. Any other type goes through
        // startScanFlow, which uses 1.
        if (type == 1) {
            launchRecordShuffle(2);
        } else {
            startScanFlow();
        }
    }

    public final void handleError() {
        try {
            hideProgress();
        } catch (Exception e) {
            Timber.e(e);
        }
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"));
    }

    public final void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either launch extra opens the add-record alert as soon as the screen is created.
            if (intent.hasExtra("open_add_record_menu_option") && intent.getBooleanExtra("open_add_record_menu_option", false)) {
                showAddRecordHint();
            }
            if (intent.hasExtra("shortcutLaunch") && intent.getBooleanExtra("shortcutLaunch", false)) {
                showAddRecordHint();
            }
            if (intent.hasExtra("from_track_my_medicine")) {
                fromTrackMyMedicine = intent.getBooleanExtra("from_track_my_medicine", false);
            }
            // A CATEGORY_ID extra preselects that category's chip and filter.
            if (intent.hasExtra("CATEGORY_ID")) {
                selectCategoryFromIntent(intent);
            }
        }
    }

    public final void showAddRecordHint() {
        showAddRecordAlert();
    }

    public final void showAddRecordAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_report_alert_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        // The dialog is created before the Continue listener is wired, so the lambda can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();
        ((TextView) view.findViewById(R.id.point1))
                .setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_CATEGORY"));
        ((TextView) view.findViewById(R.id.point2))
                .setText(LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_PASSWORD"));
        TextView continueButton = view.findViewById(R.id.ok_btn);
        continueButton.setText(LocalizedStrings.getInstance().getString("CONTINUE"));
        // The dialog cannot be cancelled, so Continue is its only way out, and it leads to the
        // add-record menu.
        continueButton.setOnClickListener(clickedView -> onAlertContinueClicked(dialog, clickedView));
        dialog.show();
    }

    private void onAlertContinueClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        showAddRecordMenu();
    }

    public final void showAddRecordMenu() {
        // The menu is created once, with addRecordListener, and reused for later calls.
        if (addRecordMenu == null) {
            addRecordMenu = new AddRecordMenu(this);
            addRecordMenu.setListener(addRecordListener);
        }
        // show is skipped when the menu is already visible, but the analytics below are still
        // recorded.
        if (!addRecordMenu.isShowing()) {
            addRecordMenu.show();
        }
        AnalyticsEvents.trackScreenAction(AnalyticsConstants.ADD_RECORD_CLICKED, getResources().getString(R.string.dashboard_health_data), 0L);
        trackAddRecordClicked();
    }

    public final void startScanFlow() {
        hideProgress();
        launchRecordShuffle(1);
    }

    public final void launchRecordShuffle(int startedFrom) {
        Intent intent = new Intent(this, MyReportsRecordShuffleActivity.class);
        // The start value tells the shuffle screen which flow started it. The result returns to
        // onScanResult.
        intent.putExtra("scanning_started_from", startedFrom);
        // The current folder's id and name go along, so the new record targets that folder.
        intent.putExtra("intent_selected_folder_name_id", reportsFragment.getFolderId());
        intent.putExtra("intent_selected_folder_name", reportsFragment.getFolderName());
        shuffleLauncher.launch(intent);
    }

    public void openGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        // The gallery is limited to 20 images per upload.
        intent.putExtra("image_upload_count_key", 20);
        intent.putExtra("intent_selected_folder_name_id", reportsFragment.getFolderId());
        intent.putExtra("intent_selected_folder_name", reportsFragment.getFolderName());
        galleryLauncher.launch(intent);
    }

    public final void setupToolbar() {
        mToolbarTitle.setText(reportsFragment.getFolderName());
        mToolbarTitle.setMaxLines(1);
        // The subtitle stays invisible until updateToolbarTitle fills in the report count.
        mToolbarSubTitle.setVisibility(View.INVISIBLE);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbarSubTitle.setMaxLines(1);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The toolbar's back arrow takes the same path as the system back button.
        mToolbar.setNavigationOnClickListener(view -> onBackNavigationClicked(view));
        closeSelection.setOnClickListener(view -> onCloseSelectionClicked(view));
        selectionCheckBox.setOnClickListener(view -> onSelectAllCheckClicked(view));
    }

    private void onBackNavigationClicked(View view) {
        onBackPressed();
    }

    private void onCloseSelectionClicked(View view) {
        clearSelectionFlag();
        exitSelectionMode();
    }

    private void onSelectAllCheckClicked(View view) {
        // Checked: select everything and show the selection UI. Unchecked: clear the all-selected
        // flag, recount and keep the add button hidden, while staying in selection mode.
        if (selectionCheckBox.isChecked()) {
            selectAll();
            enterSelectionMode();
        } else {
            clearSelectionFlag();
            updateSelectionCount();
            setAddButtonVisible(false);
        }
    }

    @Override
    public void updateToolbarTitle() {
        if (mToolbarTitle != null && mToolbarSubTitle != null) {
            mToolbarTitle.setText(reportsFragment.getFolderName());

            // The Track My Medicine flow shows no count; otherwise the localized REPORTS_COUNT
            // template is filled with the presenter's report count.
            if (fromTrackMyMedicine) {
                mToolbarSubTitle.setVisibility(View.GONE);
            } else {
                String subTitle = String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("REPORTS_COUNT")), presenter.getReportsCount());
                mToolbarSubTitle.setText(subTitle);
                mToolbarSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReloadRequested() {
        presenter.loadRootReports();
    }

    public final void selectCategoryFromIntent(Intent intent) {
        int categoryId = intent.getIntExtra("CATEGORY_ID", -1);

        if (categoryId != -1) {
            // The presenter filter is added even when no chip has this id, and then no chip
            // changes.
            presenter.addCategoryFilter(categoryId);
            List<CategoryItem> filterItems = categoryAdapter.getItems();
            CategoryItem matchedItem = null;
            for (CategoryItem item : filterItems) {
                if (item.getId() == categoryId) {
                    matchedItem = item;
                    break;
                }
            }
            // Nothing else changes when the category is not in the list
            if (matchedItem != null) {
                matchedItem.setSelected(true);
                categoryAdapter.notifyDataSetChanged();

                // A position of 6 scrolls to 7; any other position other than -1 scrolls to
                // itself.
                int position = getCategoryPosition(categoryId);
                if (position != -1) {
                    if (position == 6) {
                        categoryView.smoothScrollToPosition(7);
                    } else {
                        categoryView.smoothScrollToPosition(position);
                    }
                }
                // Index 0 is the "All" chip from buildCategoryList, which is deselected once a
                // specific category is picked.
                filterItems.get(0).setSelected(false);
                categoryAdapter.notifyDataSetChanged();
            }
        }

        if (fromTrackMyMedicine) {
            hideCategoryFilter();
        }
    }

    public final int getCategoryPosition(int categoryId) {
        // The registry lookup gives the chip position; the caller treats -1 as not found.
        return CategoryManager.registry.getPosition(categoryId);
    }

    public final List<CategoryItem> buildCategoryList() {
        List<CategoryItem> list = new ArrayList<>();
        // "All" uses id 10, which the chip listener checks to tell it apart from real categories.
        CategoryItem all = new CategoryItem();
        all.setName(LocalizedStrings.getInstance().getString("ALL"));
        all.setId(10);
        all.setSelected(true);
        list.add(all);

        // Chips follow the registry's order, each with its localized title and unselected.
        for (AppMapping item : CategoryManager.registry.getCategories()) {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setName(LocalizedStrings.getInstance().getString(item.getTitleKey()));
            categoryItem.setId(item.getCategoryId());
            categoryItem.setSelected(false);
            list.add(categoryItem);
        }
        return list;
    }

    @OnClick({R.id.add_info_message_id})
    public void onMarkedInfoContainerButtonClicked() {
        openMarkedRecords();
    }

    public final void openMarkedRecords() {
        // At the root folder, the folder context is cleared, so no folder extras are sent.
        if (presenter.isRootFolder()) {
            resetFolderContext();
        }
        Intent intent = new Intent(this, MyReportMarkedRecordActivity.class);
        intent.putExtra("screenType", 6);
        // For example, folder 5, parent 0 and category 3 are all passed; folder 5 with category -1
        // passes none of them.
        if (currentFolderId > 0 && currentCategoryId != -1 && currentParentFolderId != -1) {
            intent.putExtra("MyReportFolderId", currentFolderId);
            intent.putExtra("categoryId", currentCategoryId);
            intent.putExtra("parentFolderId", currentParentFolderId);
        }
        recordViewLauncher.launch(intent);
    }

    @Override
    public void onRecordsMarked(int count) {
        showMarkedToast(count);
    }

    public final void enterSelectionMode() {
        // The checkbox is reset and then set again by updateSelectionCount, so it is checked only
        // when every item is selected.
        selectionCheckBox.setChecked(false);
        updateSelectionCount();
        mDefaultToolbar.setVisibility(View.GONE);
        mSelectionToolbar.setVisibility(View.VISIBLE);

        if (fromTrackMyMedicine) {
            selectionCheckBox.setVisibility(View.GONE);
        } else {
            selectionCheckBox.setVisibility(View.VISIBLE);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Rebuilding the menu runs onCreateOptionsMenu, which hides every item while the presenter
        // reports selection mode.
        invalidateOptionsMenu();

        if (!fromTrackMyMedicine) {
            mReportBottomBarLayout.setVisibility(View.VISIBLE);
            setAddButtonVisible(false);
        }
        // Chips cannot be used while items are selected.
        categoryAdapter.setSelectionEnabled(false);
    }

    @Override
    public void setAddButtonVisible(boolean show) {
        // For example, show true with suppression on changes nothing. Show false, or the Track My
        // Medicine flow, always hides the button.
        if (show && !fromTrackMyMedicine) {
            if (!addButtonSuppressed) {
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    public final void exitSelectionMode() {
        // The presenter's flag is cleared first, so the menu rebuilt below shows its items again.
        presenter.setSelectionMode(false);
        mDefaultToolbar.setVisibility(View.VISIBLE);
        mSelectionToolbar.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        invalidateOptionsMenu();
        mReportBottomBarLayout.setVisibility(View.GONE);
        categoryAdapter.setSelectionEnabled(true);
        // The button returns only when it is not suppressed and the screen is not in the Track My
        // Medicine flow.
        setAddButtonVisible(!addButtonSuppressed);
    }

    public final void clearSelectionFlag() {
        presenter.setAllSelected(false);
    }

    public final void selectAll() {
        presenter.selectAll();
    }

    public final void updateSelectionCount() {
        // For example, 3 of 10 selected reads "3/10" with the box unchecked. An empty list, 0 of
        // 0, counts as all selected.
        selectionCheckBox.setChecked(presenter.getSelectedCount() == presenter.getTotalCount());
        noOfSelection.setText(String.valueOf(presenter.getSelectedCount()) + "/" + presenter.getTotalCount());
    }

    private void hideMarkToast() {
        if (markToastLayout != null) {
            markToastLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddButtonSuppressed(boolean isVisible) {
        this.addButtonSuppressed = isVisible;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_report_menu, menu);
        // In selection mode every inflated item is hidden; the selection toolbar takes over.
        if (presenter.isSelectionMode()) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
        }
        // Index 1 of the inflated menu gets the view-mode icon and title: mode 0 shows the list
        // icon and "LIST", any other mode shows the grid icon and "GRID".
        MenuItem item = menu.getItem(1);
        if (presenter.getViewMode() == 0) {
            item.setIcon(R.drawable.list);
            item.setTitle(LocalizedStrings.getInstance().getString("LIST"));
        } else {
            item.setIcon(R.drawable.grid);
            item.setTitle(LocalizedStrings.getInstance().getString("GRID"));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_my_report_search_filter);
        searchItem.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));

        MenuItem viewModeItem = menu.findItem(R.id.action_my_report_gird_to_list);
        // Titles are localized each time the menu is prepared, and the view-mode title follows the
        // same rule as the icon.
        viewModeItem.setTitle(LocalizedStrings.getInstance().getString(presenter.getViewMode() == 0 ? "LIST" : "GRID"));

        MenuItem optionsItem = menu.findItem(R.id.empty);
        optionsItem.setTitle(LocalizedStrings.getInstance().getString("OPTIONS"));

        MenuItem sortByItem = menu.findItem(R.id.action_my_report_sort_by);
        sortByItem.setTitle(LocalizedStrings.getInstance().getString("SORT_BY"));

        MenuItem bookmarkItem = menu.findItem(R.id.marked_records);
        bookmarkItem.setTitle(LocalizedStrings.getInstance().getString("BOOKMARK"));

        MenuItem selectAllItem = menu.findItem(R.id.select_all);
        selectAllItem.setTitle(LocalizedStrings.getInstance().getString("SELECT_ALL"));

        // Hide all menu items when opened from Track My Medicine.
        if (fromTrackMyMedicine) {
            searchItem.setVisible(false);
            viewModeItem.setVisible(false);
            optionsItem.setVisible(false);
            sortByItem.setVisible(false);
            bookmarkItem.setVisible(false);
            selectAllItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The view mode flips between 0 and 1. The change is tracked, then the fragment is laid
        // out again and refilled with the presenter's reports.
        if (itemId == R.id.action_my_report_gird_to_list) {
            if (presenter.getViewMode() == 0) {
                item.setIcon(R.drawable.grid);
                item.setTitle(LocalizedStrings.getInstance().getString("GRID"));
                presenter.setViewMode(1);
            } else {
                item.setIcon(R.drawable.list);
                item.setTitle(LocalizedStrings.getInstance().getString("LIST"));
                presenter.setViewMode(0);
            }
            trackDisplayMode();
            reportsFragment.switchLayout(presenter.getViewMode());
            reportsFragment.showReports(presenter.getReports());
            // The container's fragment is replaced by the same instance in a new transaction,
            // without adding a back-stack entry.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.report_fragment_container, reportsFragment);
            transaction.commit();
        } else if (itemId == R.id.action_my_report_sort_by) {
            showSortByDialog();
        } else if (itemId == R.id.action_my_report_search_filter) {
            Intent intent = MyReportSearchFilterActivity.createSuggestionIntent(this, null);
            searchLauncher.launch(intent);
        } else if (itemId == R.id.select_all) {
            // Select all is offered only when the presenter holds at least one report; otherwise a
            // toast explains that there is nothing to select.
            List<FolderItem> records = presenter.getReportList();
            if (records != null && !records.isEmpty()) {
                selectAll();
                enterSelectionMode();
            } else {
                AppUtils2.showShortToast(this,
                        LocalizedStrings.getInstance().getString("NO_REPORTS_TO_SELECT"));
            }
        } else if (itemId == R.id.marked_records) {
            openMarkedRecords();
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    public final void showSortByDialog() {
        // A new sheet is created each time and preselects the presenter's current sort.
        // showReports closes it once new results arrive.
        sortBySheet = SortByBottomSheetDialogFragment.newInstance();
        sortBySheet.setSortOrder(presenter.getSortType());
        sortBySheet.show(getSupportFragmentManager(), "sort_by_bottom_sheet_dialog_fragment");
    }

    public final void dismissSortSheet() {
        if (sortBySheet != null && sortBySheet.isVisible()) {
            sortBySheet.dismiss();
        }
    }

    public final void confirmShare() {
        dismissPasscodeDialog();
        // The passcode dialog is closed first, so it is gone even when the network check stops the
        // share.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        presenter.shareSelectionExternally();
    }

    public final void shareToAppPackage(SharedApp app) {
        if (app != null) {
            // The session's passcode status and the chosen app's name are passed along.
            presenter.shareSelectedToApp(UserSession.passcodeStatus, app.getName());
        }
    }

    public final void shareRecordsToAppPackage(List<Integer> records, SharedApp app) {
        if (records != null && app != null) {
            presenter.shareRecordsToApp(UserSession.passcodeStatus, records, app.getName());
        }
    }

    @Override
    public boolean hasSharedRecords() {
        return sharedRecords != null && !sharedRecords.isEmpty();
    }

    @Override
    public List<FolderItem> getSharedRecords() {
        return sharedRecords;
    }

    @Override
    public boolean hasSharedFolders() {
        return sharedFolders != null && !sharedFolders.isEmpty();
    }

    @Override
    public List<FolderItem> getSharedFolders() {
        return sharedFolders;
    }

    @Override
    public void addItemToShare(FolderItem item) {
        if (item == null) {
            return;
        }
        // Type 1 marks a folder; every other type counts as a record.
        if (item.getType() == 1) {
            sharedFolders.add(item);
        } else {
            sharedRecords.add(item);
        }
        // Sharing starts with code 1101 as soon as one item has been added, and the share sheet is
        // closed.
        presenter.startSharing(1101);
        dismissShareSheet();
    }

    public final String getToolbarTitleText() {
        // Returns an empty string when the title view is not bound.
        return mToolbarTitle != null ? mToolbarTitle.getText().toString() : "";
    }

    @Override
    public int getViewMode() {
        return presenter.getViewMode();
    }

    @Override
    public void showItemOptions(FolderItem item) {
        // A new options sheet is made for each item and kept, so dismissItemSheet can close it.
        itemOptionsSheet = ReportItemBottomSheetFragment.newInstance(item);
        itemOptionsSheet.setListener(this);
        itemOptionsSheet.show(getSupportFragmentManager(), "Item_options_bottomsheet");
    }

    @Override
    public void onShareViaLink(final FolderItem item) {
        dismissShareSheet();
        verifyPasscodeForRecordShare(item);
    }

    @Override
    public void onSelectContact(FolderItem item) {
        dismissShareSheet();
        // Shares straight away when the presenter allows it; otherwise the presenter asks for
        // access first.
        if (presenter.canShareDirectly()) {
            presenter.shareItem(item);
        } else {
            presenter.requestShareAccess();
        }
    }

    @Override
    public void onSortByDate() {
        setRecordAddSource(3);
    }

    public final void setRecordAddSource(int source) {
        // Sort codes: A to Z is 1, Z to A is 2 and date is 3. For example, Z to A scrolls to the
        // top, sets sort 2, marks a refresh and reloads.
        pendingScrollToTop = true;
        presenter.setSortType(source);
        presenter.setRefreshRequired(true);
        presenter.reloadReports();
    }

    @Override
    public void showNoUserSelectedMessage() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_USER_SELECTED"));
    }

    @Override
    public DatePickerDialog getDatePickerDialog() {
        // Null until onCreateDialog has built the picker.
        return datePickerDialog;
    }

    @Override
    public Dialog onCreateDialog(final int id) {
        // Every id is handed to the edit sheet, so showEditSheet must already have created
        // recordEditSheet. Activity.showDialog calls this only the first time for an id and reuses
        // that dialog afterwards.
        datePickerDialog = recordEditSheet.showDatePicker(id);
        return datePickerDialog;
    }

    @Override
    public void onSortAtoZ() {
        setRecordAddSource(1);
    }

    @Override
    public void shareTextToSelectedApp(JSONObject pdfData) {
        // Does nothing until an app has been remembered by rememberSharedApp.
        if (selectedApp != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, JsonUtils.getString(pdfData, "subject", ""));
            intent.putExtra(Intent.EXTRA_TEXT, JsonUtils.getString(pdfData, "message", ""));
            // A missing subject or message becomes an empty string, and the intent goes only to
            // the chosen app's package.
            intent.setPackage(selectedApp.getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onFolderNameEntered(String password) {
        dismissItemOptions();
        // The item sheet closes in every case. An empty name renames nothing.
        if (StringUtils.isNotEmpty(password)) {
            presenter.renameFolder(password);
        }
    }

    @Override
    public boolean hasContactsPermission(String permissions) {
        return PermissionUtils.hasPermission(this,
                Manifest.permission.READ_CONTACTS);
    }

    @Override
    public boolean shouldSkipTagProcess() {
        // False when the extra is absent.
        if (getIntent() != null && getIntent().hasExtra("doNotInitiateTagProcess")) {
            return getIntent().getBooleanExtra("doNotInitiateTagProcess", false);
        }
        return false;
    }

    @Override
    public void showTagProcessDialog() {
        TagProcessDialogFragment.showTagProcessDialog(this);
    }

    @Override
    public void onItemOptionHandled() {
        dismissItemOptions();
    }

    @Override
    public void dismissItemOptions() {
        dismissItemSheet();
    }

    @Override
    public boolean hasPendingEdits() {
        return recordEditSheet != null && recordEditSheet.hasChanges();
    }

    @Override
    public void refreshEditSheet() {
        if (recordEditSheet != null) {
            recordEditSheet.refresh();
        }
    }

    @Override
    public void handleBackNavigation() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the "alert_dialog" entry itself is popped as
        // well.
        getSupportFragmentManager().popBackStack("alert_dialog", 1);

        // At the root with no fragment left on the back stack, the screen exits: through the
        // default back handling when the inherited finishOnBackPress is set, otherwise through
        // finishOrReturn.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && presenter.isRootFolder()) {

            if (finishOnBackPress) {
                super.onBackPressed();
            } else {
                finishOrReturn();
            }

        } else {
            // Inside a folder, the presenter's folder stack is popped before the fragment, so
            // onBackStackChanged sees the new folderPosition.
            folderPosition = presenter.popFolderPosition();

            // When a refresh was requested, the folder being returned to is reloaded.
            if (presenter.isRefreshRequired()) {
                applyPendingFilter();
            }

            getSupportFragmentManager().popBackStack();
        }
    }

    public final void finishOrReturn() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the notification or common-back extra is present, the activity does not finish
            // here. A true value calls AppPrefs.startActivity, and a false value does nothing.
            if (intent.hasExtra("is_from_notification")) {
                if (intent.getBooleanExtra("is_from_notification", false)) {
                    AppPrefs.startActivity(this, true);
                }
            } else if (intent.hasExtra("is_to_handle_common_back_press")) {
                if (intent.getBooleanExtra("is_to_handle_common_back_press", false)) {
                    AppPrefs.startActivity(this, true);
                }
            } else {
                // Without either extra, the screen simply finishes.
                finish();
            }
        } else {
            finish();
        }
    }

    public final void applyPendingFilter() {
        // Runs after the folder stack was popped, so the root check reflects the folder being
        // returned to.
        if (presenter.isRootFolder()) {
            presenter.loadRootReports();
        } else {
            presenter.reloadFolder(folderPosition.getFolderId(), folderPosition.getParentId());
        }
    }

    public final void resetFolderContext() {
        currentFolderId = -1;
        currentCategoryId = -1;
        currentParentFolderId = -1;
    }

    public final void setFolderContext(int folderId, int parentFolderId, int categoryId) {
        currentFolderId = folderId;
        currentParentFolderId = parentFolderId;
        currentCategoryId = categoryId;
    }

    public final void trackEvent(String name, HashMap<String, Object> eventParams) {
        HealthHubAnalytics.getInstance().recordEvent(name, eventParams);
    }

    public final void trackCategorySelected(String categoryName, String categoryID) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put(StringConstants2.CATEGORY_NAME, categoryName);
        eventParams.put(StringConstants2.CATEGORY_ID, categoryID);
        trackEvent("Records Category Selected", eventParams);
    }

    public final void trackRecordEvent(String eventName, int categoryId) {
        // An unknown category (-1) records nothing. When the registry lacks the id, the event is
        // recorded without a name.
        if (categoryId != -1) {
            HashMap params = new HashMap<>();
            AppMapping category = CategoryManager.registry.getCategory(categoryId);
            if (category != null) {
                String categoryName = category.getName();
                params.put(StringConstants2.CATEGORY_NAME, categoryName);
            }
            params.put(StringConstants2.CATEGORY_ID, categoryId);
            HealthHubAnalytics.getInstance().recordEvent(eventName, params);
        }
    }

    public final void trackRecordAdded(String path) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("Uploaded From", path);
        trackEvent("Record Added", eventParams);
    }

    public final void trackAddRecordClicked() {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("Uploaded From", "My Health Data");
        trackEvent("Add A Record Clicked", eventParams);
    }

    public final void trackDisplayMode() {
        if (presenter != null) {
            // Called after the toggle, so the recorded mode is the new one.
            HashMap<String, Object> eventParams = new HashMap<>();

            if (presenter.getViewMode() == 0) {
                eventParams.put("Display Mode", "Grid View");
            } else {
                eventParams.put("Display Mode", "List View");
            }
            trackEvent("My Report Style", eventParams);
        }
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection mode and does not navigate.
        if (mSelectionToolbar != null && mSelectionToolbar.getVisibility() == View.VISIBLE) {
            clearSelectionFlag();
            exitSelectionMode();
        } else {
            handleBackNavigation();
        }
        // The folder context is cleared on every back press, including one that only leaves
        // selection mode.
        resetFolderContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy. The loading dialog is dismissed and dropped, so
        // later showLoading and hideLoading calls do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // The presenter is detached last.
        presenter.detachView();
    }

    public final void openRecordDetail(final FolderItem item) {
        if (item != null) {
            List<FolderItem> folderItems = presenter.getReports();
            if (folderItems != null && !folderItems.isEmpty()) {
                // The id array matches the list's length, and folder slots stay 0. For example,
                // [folder, record 11, record 12] with record 12 tapped gives ids [0, 11, 12] and
                // Position 2.
                int[] folderData = new int[folderItems.size()];
                FolderItem folderItem = null;
                int counter = 0;

                for (int i = 0; i < folderItems.size(); i++) {
                    folderItem = folderItems.get(i);
                    // Type 1 entries are folders and are left out of the record ids.
                    if (folderItem.getType() != 1) {
                        folderData[i] = folderItem.getId();
                        if (folderData[i] == item.getId()) {
                            counter = i;
                        }
                    }
                }

                // When the tapped id is not found, Position stays 0. An empty report list launches
                // nothing.
                Intent intent = new Intent(this, HealthDataDetailRecordPageActivity.class);
                intent.putExtra("recordsIdArray", folderData);
                intent.putExtra("Position", counter);
                intent.putExtra("objId", item.getId());
                intent.putExtra("MyReportFolderId", item.getFolderId());
                intent.putExtra("screenType", 6);
                intent.putExtra("FROM_TRACK_MY_MEDICINE", fromTrackMyMedicine);
                recordViewLauncher.launch(intent);
                trackRecordEvent("Record Viewed", item.getCategoryId());
            }
        }
    }

    public final void shareRecordExternally(FolderItem item) {
        dismissPasscodeDialog();
        // Closes the passcode dialog first, then stops with a toast when offline.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        trackRecordEvent("Record Share Using Other Apps Clicked", item.getCategoryId());
        presenter.shareRecordToApp(item);
    }

    public final void refreshAfterEdit() {
        // Confirms the pending deletion with the presenter and closes the item sheet.
        presenter.onDeleteConfirmed();
        dismissItemSheet();
    }

    @Override
    public void showReportsDeletedMessage() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED"));
    }

    @Override
    public void showReportsUpdatedMessage() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED"));
    }

    public final void dismissItemSheet() {
        if (itemOptionsSheet != null && itemOptionsSheet.isVisible()) {
            itemOptionsSheet.dismiss();
        }
    }

    public void pickPdfWithPermission() {
        // Offline, only a toast is shown. Without file access, code 102 reopens the picker after
        // the permission is granted.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else if (PermissionUtils.canPickFiles(this)) {
            pickPdfFile();
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 102);
        }
    }

    public final void pickPdfFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // ActivityNotFoundException means no app can open PDFs through GET_CONTENT; a toast
        // reports it.
        try {
            pdfPickerLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"));
        }
    }

    @Override
    public void toggleItemSelection(FolderItem item) {
        presenter.toggleSelection(item);
        updateSelectionCount();
    }

    @Override
    public void showEditSheet(final FolderItem item) {
        // A single edit sheet is reused. Its callback and item are set again on each call, and it
        // shares its tag with the item options sheet.
        if (recordEditSheet == null) {
            recordEditSheet = new RecordEditBottomSheet();
        }
        recordEditSheet.setCallback(this);
        recordEditSheet.setItem(item);
        recordEditSheet.show(getSupportFragmentManager(), "Item_options_bottomsheet");
    }

    public void dismissShareSheet() {
        if (shareSheet != null) {
            shareSheet.dismiss();
        }
    }

    public final void cancelShareSheet() {
        if (shareSheet != null) {
            // Re-enables the share sheet's buttons after the passcode dialog is dismissed without
            // sharing.
            shareSheet.enableButtons();
        }
    }

    public final void hideItemOptions() {
        dismissItemSheet();
    }

    @Override
    public void onReportItemAction(View view, FolderItem item, int status) {
        presenter.handleItemAction(item, status);
    }

    public final void deleteRecord(FolderItem item) {
        if (item == null) {
            return;
        }
        if (item.getType() == 1) {
            presenter.selectFolder(item);
        } else {
            presenter.selectRecord(item);
        }
        showDeleteConfirmation();
    }

    public final void showDeleteConfirmation() {
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            ConfirmDialog.show(this, this, 3);
        }
    }

    @Override
    public void handleReportAction(ReportAction reportAction, FolderItem item) {
        // The selected item and its folder id are stored before every action, so the presenter and
        // the permission callbacks can use them later.
        presenter.setSelectedItem(item);
        presenter.setSelectedFolderId(item.getFolderId());
        switch (reportAction) {
            case RENAME:
                // The rename dialog is shown before the item is set on it, and the new name
                // arrives in onFolderNameEntered.
                folderDialog = new FolderDialog(this, this, LocalizedStrings.getInstance().getString("RENAME_FOLDER"));
                folderDialog.show();
                folderDialog.setFolderItem(item);
                break;
            case DELETE:
                // Offline, delete shows a toast and leaves the options sheet open.
                if (!isNetworkAvailable()) {
                    showNoInternetMessage();
                    break;
                }
                deleteRecord(item);
                break;
            case SHARE:
                presenter.closeItemOptions();
                presenter.startShare(item);
                break;
            case MOVE:
                // Move and download close the options sheet whether or not they could start.
                if (!isNetworkAvailable()) {
                    showNoInternetMessage();
                } else {
                    presenter.selectRecord(item);
                    presenter.moveSelected();
                }
                dismissItemOptions();
                break;
            case EDIT:
                presenter.closeItemOptions();
                presenter.editRecord(item);
                break;
            case DOWNLOAD:
                if (!isNetworkAvailable()) {
                    showNoInternetMessage();
                } else if (presenter.prepareDownload(item)) {
                    if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        presenter.downloadSelected();
                    } else {
                        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 105);
                    }
                }
                dismissItemOptions();
                break;
            case DETAILS:
                presenter.closeItemOptions();
                ReportDetailsActivity.start(this, item, getToolbarTitleText());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isItemSelected(FolderItem item) {
        return presenter.isItemSelected(item);
    }

    @Override
    public void openItem(FolderItem folderItem) {
        // A folder (type 1) pushes its position with the current view mode, loads its contents,
        // shows a new fragment and records the folder context.
        if (folderItem != null && folderItem.getType() == 1) {
            presenter.pushFolder(folderItem.getFolderId(), folderItem.getParentId(), presenter.getViewMode());
            presenter.loadFolder(folderItem.getFolderId(), folderItem.getParentId());
            openFolderFragment(folderItem);
            setFolderContext(folderItem.getFolderId(), folderItem.getParentId(), folderItem.getCategoryId());
            HealthHubAnalytics.getInstance().recordNamedEvent("Folder Viewed");
        } else {
            // A record opens its detail screen unless it is still pending.
            if (folderItem != null && !folderItem.isPending()) {
                openRecordDetail(folderItem);
            }
        }
        // The refresh flag is cleared in every case, even for a null item.
        presenter.setRefreshRequired(false);
    }

    public final void openFolderFragment(FolderItem item) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (item != null) {
            reportsFragment = MyReportsFragment.newInstance(item.getName(), item.getFolderId(), fromTrackMyMedicine);
            reportsFragment.setListener(this);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.report_fragment_container, reportsFragment);
            // The back-stack entry lets back return to the parent folder's fragment.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        AppUtils2.showShortToast(this, errorMessage);
    }

    /** The list was scrolled to its end: nothing more is shown than what is loaded. */
    @Override
    public void setListEndReached(boolean endReached) {
        listEndReached = endReached;
    }

    /** The add button follows the list's scrolling, unless it is suppressed. */
    @Override
    public void setControlsVisible(boolean visible) {
        setAddButtonVisible(visible && !addButtonSuppressed);
    }

    @Override
    public void updateReportItem(FolderItem folderItem) {
        // Only the fragment's row for this item is updated; the list is not reloaded.
        reportsFragment.updateItem(folderItem);
    }

    @Override
    public void openIdWallet() {
        Intent intent = new Intent(this, IdWalletActivity.class);
        intent.putExtra("screenType", 6);
        // The ID wallet result comes back through onIdWalletResult.
        idWalletLauncher.launch(intent);
    }

    @Override
    public void onDatePickRequested() {
        showDialog(DATE_PICKER_DIALOG_ID);
    }

    @Override
    public void loadRecord(final int position, final RecordEditBottomSheet.RecordEditCallbacks.RecordLoadListener listener) {
        presenter.loadRecordDetails(position, listener);
    }

    @Override
    public void onSaveRecord(final FolderItem record, String payment, String transactionId, final String DIPacket, int operation) {
        presenter.processRecord(record, payment, transactionId, DIPacket, operation);
    }

    @Override
    public void showShareSheet(FolderItem item) {
        // One share sheet instance serves both single-item and selection sharing. The last
        // listener set decides which flow a tap takes.
        if (shareSheet == null) {
            shareSheet = new ReportShareBottomSheetDialogFragment();
        }
        shareSheet.setListener(this);
        shareSheet.setModel(item);
        shareSheet.show(getSupportFragmentManager(), "ShareRecordDialog");
    }

    @Override
    public void showShareOptions() {
        if (shareSheet == null) {
            shareSheet = new ReportShareBottomSheetDialogFragment();
        }
        // For the selection, the item passed to the listener is ignored; contacts use sharing code
        // 1102 and links go through the passcode check for the selection.
        shareSheet.setListener(new ReportShareBottomSheetDialogFragment.ShareListener() {
            @Override
            public void onSelectContact(FolderItem item) {
                boolean isEnabled = presenter.canShareDirectly();
                dismissShareSheet();
                if (isEnabled) {
                    presenter.startSharing(1102);
                } else {
                    presenter.requestShareAccess();
                }
            }

            @Override
            public void onShareViaLink(final FolderItem item) {
                MyReportsActivity.this.dismissShareSheet();
                MyReportsActivity.this.verifyPasscodeForShare();
            }
        });
        // The sheet is shown only when it is not already visible.
        if (shareSheet != null && !shareSheet.isVisible()) {
            shareSheet.show(getSupportFragmentManager(), "ShareRecordDialog");
        }
    }

    @Override
    public void showAppChooser() {
        // A new chooser is built for each call. The chosen app is remembered, the selection is
        // shared to it and the chooser closes.
        appChooserSheet = new AppChooserBottomSheetDialogFragment();
        appChooserSheet.setAppSelectListener(new AppChooserBottomSheetDialogFragment.AppSelectListener() {
            @Override
            public void onAppChosen(final SharedApp app) {
                rememberSharedApp(app);
                shareToAppPackage(app);
                MyReportsActivity.this.dismissAppChooser();
            }

            @Override
            public void onCancelled() {
                MyReportsActivity.this.dismissAppChooser();
            }
        });
        appChooserSheet.show(getSupportFragmentManager(), "AppChooserDialog");
    }

    @Override
    public void showAppChooserForItem(final FolderItem item) {
        // The item is handed to the chooser, which returns it with the app picked.
        appChooserSheet = new AppChooserBottomSheetDialogFragment();
        appChooserSheet.setItem(item);
        appChooserSheet.setItemShareListener(new AppChooserBottomSheetDialogFragment.ItemShareListener() {
            @Override
            public void onAppChosen(final SharedApp app, final FolderItem sharedItem) {
                rememberSharedApp(app);
                if (sharedItem != null) {
                    final List<Integer> records = new ArrayList<>();
                    // For a folder, the record ids come from the presenter asynchronously. An
                    // empty result or a failure shares nothing.
                    if (sharedItem.getType() == 1) {
                        presenter.getRecordIdsInFolder(sharedItem.getFolderId(), new ReportsPresenter.RecordIdsCallback() {
                            @Override
                            public void onRecordIdsLoaded(final List<Integer> recordIDs) {
                                if (recordIDs == null || recordIDs.isEmpty()) {
                                    return;
                                }
                                records.addAll(recordIDs);
                                shareRecordsToAppPackage(records, app);
                                HealthHubAnalytics.getInstance().recordNamedEvent("Folder Shared");
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    } else {
                        // A record is shared as a one-element id list.
                        records.add(sharedItem.getId());
                        shareRecordsToAppPackage(records, app);
                        HealthHubAnalytics.getInstance().recordNamedEvent("Record Shared");
                    }
                }
            }
        });
        appChooserSheet.show(getSupportFragmentManager(), "AppChooserDialog");
    }

    public final void rememberSharedApp(SharedApp app) {
        if (app != null) {
            // Kept for shareTextToSelectedApp, which targets this app's package.
            selectedApp = app;
            Analytics.trackEvent("Record Shared Using Other App", app.getName(), 0L);
        }
    }

    public void dismissAppChooser() {
        if (appChooserSheet != null && appChooserSheet.isVisible()) {
            appChooserSheet.dismiss();
        }
    }

    @Override
    public void closeAppChooser() {
        dismissAppChooser();
    }

    public final void hideCategoryFilter() {
        categoryView.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
    }

    public final void showMarkedToast(int count) {
        // The count is inserted into the localized template, and the "view more" part becomes
        // clickable.
        String markedInfoText = String.format(LocalizedStrings.getInstance().getString("MESSAGE_REPORT_MARKED_AS_IMPORTANT"), "" + count);
        SpannableStringBuilder description = AppUtils2.buildClickableText(this,
                markedInfoText,
                LocalizedStrings.getInstance().getString("MESSAGE_VIEW_MORE_REPORTS"));
        TextView desc = markToastLayout.findViewById(R.id.marked_info_description);
        desc.setText(description, TextView.BufferType.SPANNABLE);
        markToastLayout.setVisibility(View.VISIBLE);
        Runnable runnable = () -> hideMarkToast();
        // Each call posts another hide 3000 ms later; the item options sheet closes at once.
        markToastLayout.postDelayed(runnable, 3000L);
        hideItemOptions();
    }

    @Override
    public void onSortZtoA() {
        setRecordAddSource(2);
    }

    @Override
    public void openMoveRecords(List<FolderItem> reports) {
        if (reports == null || reports.isEmpty()) {
            return;
        }

        // Copied into an ArrayList so the whole list can be passed as one extra; an empty or null
        // list opens nothing.
        ArrayList<FolderItem> records = new ArrayList<>(reports);
        Intent intent = new Intent(this, MoveRecordActivity.class);
        intent.putExtra("MOVE_RECORD", records);
        moveLauncher.launch(intent);
    }

    /** A row of the item sheet: the action whose localized name is the row's title. */
    @Override
    public void onItemClicked(ActionItemViewHolder viewHolder, FolderItem item) {
        if (viewHolder == null || viewHolder.item == null || item == null) {
            return;
        }
        // The first action whose localized name matches the row title, ignoring case, is run. When
        // none matches, nothing happens.
        for (ReportAction action : ReportAction.values()) {
            if (LocalizedStrings.getInstance().getString(action.name()).equalsIgnoreCase(viewHolder.item.getTitle())) {
                handleReportAction(action, item);
                return;
            }
        }
    }

    @Override
    public void onToggled(boolean newFolder, FolderItem folderItem) {
        // The toggled item becomes the selection, and that selection is bookmarked.
        presenter.selectRecord(folderItem);
        presenter.bookmarkSelected();
    }

    @Override
    public void onTagsPopulated() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onCancel() {

    }

    /**
     * Declining the delete confirmation closes the item options sheet.
     */
    @Override
    public void onNegativeClick() {
        dismissItemSheet();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Dialog type 37 is shown, and none of its buttons do anything.
     */
    @Override
    public void showInformationDialog() {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {
            }
        }, 37);
    }

    @Override
    public void openRecordShareScreen(int shareType) {
        // Offline, only a toast appears. Otherwise the share screen's result goes to
        // onSelectionResult.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            Intent intent = new Intent(this, RecordShareActivity.class);
            recordShareLauncher.launch(intent);
        }
    }

    @Override
    public void notifyReportsChanged() {
        if (reportsFragment != null) {
            reportsFragment.refreshData();
        }
    }

    @Override
    public void showReports(List<FolderItem> reports) {
        reportsFragment.showReports(reports);
        // The scroll to the top happens once, for the first results after a filter or sort change.
        if (isScrollToTopPending()) {
            reportsFragment.scrollToTop();
            pendingScrollToTop = false;
        }
        updateToolbarTitle();
        // Results have arrived, so an open sort sheet is closed.
        dismissSortSheet();
    }

    @Override
    public void showEmptyState() {
        // Covers the list with the empty view and clears the fragment's rows, so old rows do not
        // remain beneath it.
        EmptyStateHelper.showEmptyState(mEmptyScreen, EmptyStateHelper.EmptyStateType.MY_REPORTS);
        updateToolbarTitle();
        reportsFragment.clearReports();
    }

    @Override
    public void hideEmptyState() {
        EmptyStateHelper.hideEmptyState(mEmptyScreen);
    }

    @Override
    public void closeSelectionMode() {
        exitSelectionMode();
    }

    @Override
    public void clearShareSelection() {
        if (sharedFolders != null) {
            sharedFolders.clear();
        }
        if (sharedRecords != null) {
            sharedRecords.clear();
        }
    }

    @Override
    public void onRecordEditClosed() {
        if (recordEditSheet != null) {
            recordEditSheet.dismiss();
        }
        // The category view serves only as the view for hiding the keyboard.
        AppUtils2.hideKeyboard(this, categoryView);
    }

    private void onPdfUploadResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK;

        if (success) {
            presenter.setRefreshRequired(true);
            reloadCurrentFolder();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onScanResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            // The refresh flag comes from the returned extra, false when absent, and then the
            // current folder is reloaded.
            boolean status = result.getData().getBooleanExtra("is_refresh_required", false);
            presenter.setRefreshRequired(status);
            reloadCurrentFolder();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onMoveResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK;

        if (success) {
            presenter.setRefreshRequired(true);
            reloadCurrentFolder();
            // A completed move also ends selection mode.
            clearSelectionFlag();
            exitSelectionMode();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onMarkedResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            boolean status = result.getData().getBooleanExtra("is_refresh_required", false);
            presenter.setRefreshRequired(status);
            reloadCurrentFolder();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onIdWalletResult(ActivityResult result) {
        boolean success =
                result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            boolean status = result.getData().getBooleanExtra("is_refresh_required", false);
            presenter.setRefreshRequired(status);
            reloadCurrentFolder();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    public void registerMessageReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        // Listens for both actions that messageReceiver knows how to read.
        localIntentFilter.addAction("unread_message_count");
        localIntentFilter.addAction("probable_account");
        registerAppReceiver(messageReceiver, localIntentFilter);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from
        // these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both receivers are registered on each start and released in onStop.
        registerAppReceiver(progressReceiver, new IntentFilter(
                "SEND_PROGRESS_INTENT"));
        registerMessageReceiver();
    }

    /**
     * The progress receiver is always unregistered here, matching its registration in every
     * onStart. The message receiver is unregistered here as well. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, which is caught and logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void dismissEditSheet() {
        if (recordEditSheet != null) {
            recordEditSheet.dismiss();
        }
    }

    @Override
    public void dismissFolderDialog() {
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(this);
    }

    @Override
    public void reloadCurrentFolder() {
        // At the root, the root list is loaded. Otherwise the presenter's current folder position
        // gives the folder and parent ids.
        if (presenter.isRootFolder()) {
            presenter.loadRootReports();
        } else {
            FolderPosition pair = presenter.getCurrentFolderPosition();
            presenter.loadFolder(pair.getFolderId(), pair.getParentId());
        }
    }

    public void verifyPasscodeForShare() {
        // Without a passcode, the selection is shared at once.
        if (!UserSession.passcodeStatus) {
            confirmShare();
        } else {
            // The message shows the session user's name with each word capitalized.
            String message = String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("MESSAGE_PASSCODE_PROTECTION_SHARING_REPORTS")), StringUtils.capitalizeWords(UserSession.name));

            final ActivityCallback callback = new ActivityCallback() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {

                }

                // Dismissing the dialog re-enables the share sheet's buttons without sharing.
                @Override
                public void onDismiss() {
                    cancelShareSheet();
                }

                // The dialog's OK arrives here: the passed check is recorded and the share goes
                // ahead.
                @Override
                public void onNeutralClick() {
                    HealthHubAnalytics.getInstance().recordNamedEvent("Record Share Using Other Apps Passcode Passed");
                    confirmShare();
                }
            };
            // The dialog is kept, so confirmShare can dismiss it.
            passcodeDialog = AlertDialogUtils.showAlertDialog(this, callback, 0, null, LocalizedStrings.getInstance().getString("PASSCODE_ENABLED"), message, LocalizedStrings.getInstance().getString("OK"), 0, false);

            passcodeDialog.setButtonTextColor(ContextCompat.getColor(this, R.color.share_link_color));
            passcodeDialog.setButtonGravity(Gravity.END);
        }
    }

    public void verifyPasscodeForRecordShare(final FolderItem item) {
        // Same passcode check as the selection share, but for a single item.
        if (!UserSession.passcodeStatus) {
            shareRecordExternally(item);
        } else {

            String message = String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("MESSAGE_PASSCODE_PROTECTION_SHARING_REPORTS")), StringUtils.capitalizeWords(UserSession.name));

            final ActivityCallback callback = new ActivityCallback() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {

                }

                @Override
                public void onDismiss() {
                    cancelShareSheet();
                }

                @Override
                public void onNeutralClick() {
                    HealthHubAnalytics.getInstance().recordNamedEvent("Record Share Using Other Apps Passcode Passed");
                    shareRecordExternally(item);
                }
            };
            passcodeDialog = AlertDialogUtils.showAlertDialog(this, callback, 0, null, LocalizedStrings.getInstance().getString("PASSCODE_ENABLED"), message, LocalizedStrings.getInstance().getString("OK"), 0, false);

            passcodeDialog.setButtonTextColor(ContextCompat.getColor(this, R.color.share_link_color));
            passcodeDialog.setButtonGravity(Gravity.END);
        }
    }

    public void dismissPasscodeDialog() {
        if (passcodeDialog != null) {
            passcodeDialog.dismiss();
        }

        // The reference is cleared even when nothing was showing.
        passcodeDialog = null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public void hideProgress()
    {
        // Skipped while finishing, and when the dialog is missing or already hidden.
        if(progressDialog != null && progressDialog.isShowing() && !isFinishing())
        {
            progressDialog.dismiss();
        }
    }

    public void showProgress()
    {
        // Shown only when it exists, is hidden and the activity is not finishing.
        if (progressDialog!=null && !progressDialog.isShowing() && !isFinishing()) {

            progressDialog.show();
        }
    }

    private void onRecordsListResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            // The LIST extra is cast to a FolderItem list without a type check, and a missing list
            // changes nothing.
            final ArrayList<FolderItem> list = (ArrayList<FolderItem>) result
                    .getData()
                    .getSerializableExtra(LIST);

            if (list != null) {
                presenter.updateRecords(list);
            }
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onSearchResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK;

        if (success) {
            // Returning from search always reloads the current folder.
            presenter.setRefreshRequired(true);
            reloadCurrentFolder();
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onSelectionResult(ActivityResult result) {
        boolean success = result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            final ArrayList<FolderItem> list = (ArrayList<FolderItem>) result
                    .getData()
                    .getSerializableExtra(LIST);

            if (list != null) {
                presenter.updateRecords(list);
            }
        } else {
            presenter.setSelectedItem(null);
        }
    }

    private void onDocumentPicked(ActivityResult result) {
        boolean success =
                result.getResultCode() == Activity.RESULT_OK && result.getData() != null;

        if (success) {
            // The picker's content URI is turned into a path when FileUtils can resolve one.
            Uri uri = result.getData().getData();
            String pdfName = FileUtils.getPath(this, uri);

            // Without a path, the display name is used for the duplicate check, and the file is
            // then copied to a local path.
            if (StringUtils.isEmpty(pdfName)) {
                pdfName = FileUtils.getColumnValue(this, uri, OpenableColumns.DISPLAY_NAME);

                boolean isDuplicate = AppUtils2.isDuplicateFile(this, pdfName);
                if (isDuplicate) {
                    return;
                }

                pdfName = FilePathUtils.getLocalPath(this, uri);
                // On Android 10 and later, a local copy replaces the content URI with a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pdfName != null && !pdfName.isEmpty()) {
                    uri = Uri.fromFile(new File(pdfName));
                }
            }

            // A duplicate ends the flow silently, and so does a file that is too large. The upload
            // starts only when both checks pass.
            if (pdfName != null && !pdfName.isEmpty()) {
                boolean isDuplicate = AppUtils2.isDuplicateFile(this, pdfName);
                if (isDuplicate) {
                    return;
                }
                boolean sizeNotValid = AppUtils2.isFileTooLarge(this, pdfName);
                if (!sizeNotValid && uri != null) {
                    uploadPdf(uri);
                }
            }
        }
    }

    public final void uploadPdf(final Uri uri) {
        if (AppUtils2.isNetworkAvailable(this)) {
            // The current category (-1 outside a folder) is saved as "digi_category_id" for the
            // upload screen.
            AppPrefs.putIntInContext(HealthHubApplication.getInstance(), "digi_category_id", currentCategoryId);
            Intent intent = new Intent(this, MyReportPDFUploadActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("intent_selected_folder_name_id", reportsFragment.getFolderId());
            // The upload screen receives the file as its data and the folder id, and its result
            // goes to onPdfUploadResult.
            pdfUploadLauncher.launch(intent);
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void showImageProcessingError() {
        AppUtils2.showShortToast(this,
                LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"));
    }

    public final void showCameraRationaleLater(final String rationaleMessage) {
        new Handler(Looper.getMainLooper()).post(() -> showCameraRationale(rationaleMessage));
    }

    @Override
    public void showMessage(final String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void enableBottomBarItems() {
        if (bottomNavigationBar != null) {
            // Indices follow the order of setupBottomNavigation: move, share, bookmark, download,
            // delete.
            bottomNavigationBar.enableItem(0);
            bottomNavigationBar.enableItem(1);
            bottomNavigationBar.enableItem(2);
            bottomNavigationBar.enableItem(3);
            bottomNavigationBar.enableItem(4);
        }
    }

    @Override
    public void disableBottomBarItems() {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.disableItem(0);
            bottomNavigationBar.disableItem(1);
            bottomNavigationBar.disableItem(2);
            bottomNavigationBar.disableItem(3);
            bottomNavigationBar.disableItem(4);
        }
    }

    @Override
    public void resetBottomBarItems() {
        if (bottomNavigationBar != null) {
            // Disables all five actions, the same as disableBottomBarItems.
            bottomNavigationBar.disableItem(0);
            bottomNavigationBar.disableItem(1);
            bottomNavigationBar.disableItem(2);
            bottomNavigationBar.disableItem(3);
            bottomNavigationBar.disableItem(4);
        }
    }

    @Override
    public void enableMoveAndBookmarkItems() {
        if (bottomNavigationBar != null) {
            // Only move (0) and bookmark (2) stay usable; share, download and delete are disabled.
            bottomNavigationBar.enableItem(0);
            bottomNavigationBar.disableItem(1);
            bottomNavigationBar.enableItem(2);
            bottomNavigationBar.disableItem(3);
            bottomNavigationBar.disableItem(4);
        }
    }

    @Override
    public void onSaveRequested() {
        presenter.saveRecordChanges();
    }

    @Override
    public void requestPermission(final String permission, final int permissionCode) {
        PermissionUtils.requestPermission(this, permission, permissionCode);
    }

    @Override
    public void hideLoading() {
        // Does nothing after onDestroy, because loadingDialog has been set to null.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNoInternetMessage() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showLoading() {
        // Shown only when it exists, is hidden and the activity is not finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void startSelectionMode() {
        enterSelectionMode();
    }

    @Override
    public void onSelectionActionCompleted() {
        // Leaves selection mode, clears the selection, then marks a refresh before reloading the
        // current folder.
        exitSelectionMode();
        presenter.clearSelection();
        presenter.setRefreshRequired(true);
        reloadCurrentFolder();
    }

    @Override
    public void onTitleMissing() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_TITLE"));
    }

    @Override
    public void onCancelRequested() {
        presenter.discardChanges();
    }
}
