/*
 * Shows one health record at a time from a list, with its pages in a detail or grid fragment, a
 * floating action menu for share, delete, unshare, download, bookmark and media playback, and a
 * sliding drawer holding the record's details and an edit form. onCreate loads the record and its
 * sibling list from AccountRepository by intent extras, then builds views, the detail fragment,
 * the buttons and the fields in that order. The shared fields record, records, position,
 * screenType and folderId drive nearly every branch, and screenType also picks where back
 * navigation goes. Server calls report through callbacks that hop to the UI thread and close the
 * loading dialog before touching views.
 */
package com.hh.healthhub.new_activity.activities;

import com.hh.healthhub.new_activity.activities.DicomViewerActivity;
import com.hh.healthhub.new_activity.activities.MarkedRecordActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.myreports.ui.VideoReportActivity;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.utils.Downloader;
import com.hh.healthhub.new_activity.views.CustomSlidingDrawer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hh.healthhub.new_activity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DefaultShareHandler;
import unnamed.AlertDialogUtils;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.AppUtils2;
import unnamed.DeviceUtils;
import unnamed.Consent;
import unnamed.ResponseCallback;
import unnamed.RecordDownloader;
import android.text.TextUtils;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import com.hh.healthhub.outsideappsharing.view.ShareRecordBottomSheetDialogFragment;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import unnamed.HealthDateFormatter;
import unnamed.InputUtils;
import unnamed.CategoryPickerDialog;
import unnamed.CategorySelectionListener;
import unnamed.RecordUpdater;
import unnamed.HealthHubAnalytics;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.ConfirmDialog;
import unnamed.CounterState;
import unnamed.VersionedRecord;
import android.view.Gravity;
import unnamed.MessageFormatter;
import unnamed.ScreenNames;
import unnamed.RecordRequests;
import unnamed.Contact;
import unnamed.DetailPageFragment;
import unnamed.GridPageFragment;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ActivityCallback;
import unnamed.Record2;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AccountRepository;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.ResourceUtils;
import unnamed.ShareCallback;
import unnamed.ShareHelper;
import unnamed.ShareInfo;
import unnamed.ShareResultListener;
import unnamed.ShareHandler;

public class HealthDataDetailRecordPageActivity extends NewAbstractBaseActivity
        implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, ActivityCallback,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        View.OnClickListener, ShareRecordBottomSheetDialogFragment.OnShareOptionListener, CategorySelectionListener,
        AppChooserBottomSheetDialogFragment.DismissListener, ShareResultListener {
    /**
     * Fragment tags used both to replace the content of imageContainer and to find the current
     * fragment again; showRecordAtPosition, the grid and detail listeners, restoreGridMargins and
     * notifyDetailFragment all look fragments up by these exact strings.
     */
    public final String TAG_DETAIL_FRAGMENT = "HealthDataDetailPageFragment";
    public final String TAG_GRID_FRAGMENT = "HealthDataRecordPageGridFragment";
    /**
     * Joins the one-based page number and the total in updatePageCountText, so page index 0 of 5
     * pages reads "1 of 5".
     */
    public final String PAGE_SEPARATOR = " of ";

    /**
     * Made visible when the floating menu expands and invisible when it collapses; tapping it
     * toggles the menu.
     */
    public View overlay;
    public FloatingActionsMenu actionsMenu;
    public CustomSlidingDrawer drawer;
    public Toolbar toolbar;
    public LoadingDialog loadingDialog;

    public CustomEditTextBox titleEdit;
    public CustomEditTextBox dateEdit;
    public CustomEditTextBox nameEdit;
    public CustomEditTextBox descriptionEdit;

    public TextView recordTitleText;
    public TextView recordTimeText;
    public TextView descriptionText;
    public TextView uploadedByText;
    public TextView toolbarTitle;
    public TextView pageCountText;

    public ImageView pagesGridIcon;
    public ImageView pageDetailIcon;

    public ShareInfo shareLinkInfo;
    /**
     * Localized category titles, filled in onCreate before initViews so the category picker and
     * populateFields can read them.
     */
    public List<String> categoryNames;
    /**
     * Stays null until populateFields finds the record's type name in categoryNames or the picker
     * reports a choice; the save path turns it into a category id.
     */
    public String selectedCategory = null;

    public Button cancelButton;
    public Button saveButton;

    public LinearLayout healthDataLayout;
    public LinearLayout editFormLayout;
    public RelativeLayout pageCountBar;
    public FrameLayout topFrame;
    public ImageView editImage;
    public ImageView arrowImage;
    public FrameLayout imageContainer;
    public FrameLayout mainFrame;

    public FloatingActionButton shareButton;
    public FloatingActionButton deleteButton;
    public FloatingActionButton unshareButton;
    public FloatingActionButton editButton;
    public FloatingActionButton downloadButton;
    public FloatingActionButton playButton;
    public FloatingActionButton viewVideoButton;
    public FloatingActionButton bookmarkButton;

    public ShareRecordBottomSheetDialogFragment shareDialog;
    public AppChooserBottomSheetDialogFragment appChooserDialog;
    public AlertDialogFragment passcodeDialog;
    public FragmentManager fragmentManager;
    public ShareHandler sharePresenter;
    public ShareHelper shareHelper;

    /**
     * Bottom margin for the grid layout, computed once in initViews as the health data layout's
     * height plus 100dp in pixels.
     */
    public int bottomMargin;
    /**
     * True from enterEditModeState until exitEditMode; onBackPressed checks it before anything
     * else.
     */
    public boolean inEditMode = false;
    /**
     * Set after a successful save and handed back as a result extra when navigateBack leaves
     * screen type 4, where it is then reset.
     */
    public boolean isEditDetail;

    /**
     * The "objId" extra; used to load the record, to find its index in records and to reload it
     * when the refresh broadcast arrives.
     */
    public int recordId;
    /**
     * The "MyReportFolderId" extra, -1 when absent, passed to the server delete for screens that
     * do not unshare from a folder.
     */
    public int myReportFolderId = -1;
    public Record2 record;
    /**
     * Replaced in onCreate by a list from AccountRepository; selectRecord and onRecordSelected
     * index into it and replaceRecord swaps in edited copies.
     */
    public List<Record2> records = new ArrayList<>();
    /**
     * The "recordsIdArray" extra, which may be null; used to load records in the fallback case and
     * forwarded to MarkedRecordActivity.
     */
    public int[] recordIds;

    /**
     * Set while the drawer's edit form is open from the edit icon, so a back press closes the
     * panel instead of leaving the screen.
     */
    public boolean isPendingAction = false;
    /**
     * Can be rewritten after onCreate by onRecordSelected and by the delete listener;
     * originalFolderId keeps the intent value so navigateBack can restore it when folderId has
     * been reset to 0.
     */
    public int folderId = 0;
    public int originalFolderId = 0;
    /**
     * Both the delete confirmation and the large-download confirmation call back onPositiveClick
     * on this activity, so this flag, set by whichever listener opened the dialog, picks the
     * action.
     */
    public boolean isDeleteRequested = false;
    public int categoryId;
    /**
     * Index of the current record in records; taken from the "Position" extra and corrected in
     * onCreate by matching recordId.
     */
    public int position = 0;
    public int screenType;

    public int pageIndex = 0;
    /**
     * Both heights are measured in the post runnable of initViews and stay 0 until the first
     * layout pass; grid margins are derived from them.
     */
    public int toolbarHeight;
    public int pageCountBarHeight;

    /**
     * The record date formatted by populateFields; isDateChanged compares the edited field against
     * it for every screen type except 4.
     */
    public String originalDate = null;
    /**
     * These four flags are all reset and then recomputed on each call to hasUnsavedChanges.
     */
    public boolean isTitleChanged = false;
    public boolean isNameChanged = false;
    public boolean isDescriptionChanged = false;
    public boolean isDateChanged = false;
    /**
     * Built in two steps by the pickers: onDateSet stores the date part and onTimeSet or the time
     * picker's cancel appends a space and the time.
     */
    public String dateTimeText;
    public LinearLayout markedInfoLayout;

    /**
     * Finds and configures every view, input filter and click listener. It reads record to decide
     * whether the action menu starts hidden, so onCreate calls it after loading the record and
     * after assigning toolbar.
     */
    public final void initViews() {
        topFrame = findViewById(R.id.topFrameLayout);
        imageContainer = findViewById(R.id.image_rlt);

        pageCountBar = findViewById(R.id.pageCountBar);
        // Posting defers the reads until after layout, when getHeight returns measured sizes
        // instead of 0; the runnable dereferences toolbar, which onCreate assigns before calling
        // initViews.
        pageCountBar.post(new Runnable() {
            @Override
            public void run() {
                pageCountBarHeight = pageCountBar.getHeight();
                toolbarHeight = toolbar.getHeight();
            }
        });

        editImage = findViewById(R.id.edit_img);
        editImage.setOnClickListener(editClickListener);
        editImage.setVisibility(View.GONE);

        editFormLayout = findViewById(R.id.edit_form_rlt);
        titleEdit = findViewById(R.id.record_detail_title_et);
        titleEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        titleEdit.setHint(LocalizedStrings.getInstance().getString("ENTER_TITLE"));
        // The title accepts only the listed characters and no emoji, and the description below
        // allows a wider set that includes newline, with a maximum of 350 characters set further
        // down.
        InputUtils.disableEmojiInput(titleEdit);
        InputUtils.setAcceptedCharsAndInputType(titleEdit,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", -1);
        InputUtils.clearWhitespaceOnEdit(titleEdit);
        dateEdit = findViewById(R.id.record_detail_date_et);
        dateEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        dateEdit.setHint(LocalizedStrings.getInstance().getString("ENTER_DATE_TIME"));
        // With no key listener the date field cannot be typed into; a touch-up opens the date
        // picker and returning true consumes the event so no cursor or keyboard appears.
        dateEdit.setKeyListener(null);
        dateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showDatePickerDialog();
                    return true;
                }
                return false;
            }
        });

        nameEdit = findViewById(R.id.record_name_et);
        nameEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        // The category field works the same way as the date field, and the focus listener below
        // also opens the picker when focus reaches it by other means.
        nameEdit.setKeyListener(null);
        nameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showCategoryPicker(categoryNames);
                    return true;
                }
                return false;
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCategoryPicker(categoryNames);
                }
            }
        });

        descriptionEdit = findViewById(R.id.record_detail_Description_et);
        descriptionEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        descriptionEdit.setHint(LocalizedStrings.getInstance().getString("ENTER_DESCRIPTION"));
        InputUtils.setAcceptedCharsAndInputType(descriptionEdit,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n",
                104);
        InputUtils.clearWhitespaceOnEdit(descriptionEdit);

        cancelButton = findViewById(R.id.cancel_btn);
        cancelButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        cancelButton.setOnClickListener(cancelClickListener);
        saveButton = findViewById(R.id.save_btn);
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveButton.setOnClickListener(saveClickListener);
        saveButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));

        healthDataLayout = findViewById(R.id.health_data_llt);

        // Computed once at this point and not recalculated later, so any later change in the
        // layout's height does not affect the grid margin.
        this.bottomMargin = healthDataLayout.getHeight() + AppUtils2.dpToPx(this, 100.0F);

        arrowImage = findViewById(R.id.arrow_img);
        // The arrow starts fully transparent and fades to half opacity over 400 ms.
        arrowImage.setAlpha(0.0F);
        arrowImage.animate().alpha(.5f).setDuration(400L).setListener(null);
        findViewById(R.id.arrow_container).setTag(arrowClickListener);

        recordTitleText = findViewById(R.id.record_title);
        recordTimeText = findViewById(R.id.record_time);
        descriptionText = findViewById(R.id.description_tv);
        descriptionText.setMovementMethod(new ScrollingMovementMethod());
        uploadedByText = findViewById(R.id.tv_uploaded_by);
        mainFrame = findViewById(R.id.mainFlt);

        // Delete and unshare share deleteClickListener; which of the two buttons is visible is
        // decided by updateActionButtons and updateFabVisibility.
        deleteButton = findViewById(R.id.fab_delete_photo);
        deleteButton.setContentDescription(LocalizedStrings.getInstance().getString("DELETE"));
        deleteButton.setOnClickListener(deleteClickListener);

        shareButton = findViewById(R.id.fab_share_photo);
        shareButton.setContentDescription(LocalizedStrings.getInstance().getString("SHARE"));
        shareButton.setOnClickListener(shareClickListener);

        downloadButton = findViewById(R.id.fab_download_photo);
        downloadButton.setOnClickListener(downloadClickListener);
        downloadButton.setContentDescription(LocalizedStrings.getInstance().getString("DOWNLOAD"));

        editButton = findViewById(R.id.fab_edit_record);
        editButton.setContentDescription(LocalizedStrings.getInstance().getString("EDIT"));
        editButton.setOnClickListener(editFabClickListener);
        editButton.setVisibility(View.GONE);

        unshareButton = findViewById(R.id.fab_unshare_photo);
        unshareButton.setContentDescription(LocalizedStrings.getInstance().getString("UNSHARE"));
        unshareButton.setOnClickListener(deleteClickListener);

        playButton = findViewById(R.id.fab_view_dicom);
        playButton.setContentDescription(LocalizedStrings.getInstance().getString("PLAY"));
        // Collapses the menu first so it is closed when the viewer opens or when a toast is shown
        // instead.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsMenu.collapse();
                openDicomViewerScreen();
            }
        });

        viewVideoButton = findViewById(R.id.fab_view_video);
        viewVideoButton.setContentDescription(LocalizedStrings.getInstance().getString("VIEW_VIDEO"));
        viewVideoButton.setOnClickListener(viewVideoClickListener);

        bookmarkButton = findViewById(R.id.fab_bookmark_record);
        bookmarkButton.setContentDescription(LocalizedStrings.getInstance().getString("MARK"));
        bookmarkButton.setOnClickListener(markClickListener);

        overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(overlayClickListener);

        actionsMenu = findViewById(R.id.fab_health_data_detail);
        actionsMenu.setOnFloatingActionsMenuUpdateListener(this);
        // For a record the user does not own, the menu starts hidden; updateActionButtons, called
        // later from onCreate and on drawer close, shows it again.
        if (record != null && !record.isOwnRecord()) {
            actionsMenu = findViewById(R.id.fab_health_data_detail);
        }
        actionsMenu.setOnFloatingActionsMenuUpdateListener(this);
        if (record != null && !record.isOwnRecord()) {
            actionsMenu.hide();
        }

        drawer = findViewById(R.id.drawer_item);
        // Closing the drawer hides the edit icon, turns the arrow back to 0 degrees and restores
        // the action buttons that opening hid.
        drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                editImage.setVisibility(View.GONE);
                rotateArrow(0);
                updateActionButtons();
            }
        });
        // Opening shows the edit icon only for the user's own records, turns the arrow to 180
        // degrees and hides the floating menu while the drawer is open.
        drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                if (record != null && record.isOwnRecord()) {
                    editImage.setVisibility(View.VISIBLE);
                }
                rotateArrow(180);
                actionsMenu.hide();
            }
        });

        // Set height programmatically
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The drawer takes half the screen height, for example 1200 px on a 2400 px tall screen.
        int desiredHeight = screenHeight / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) drawer.getLayoutParams();
        params.height = desiredHeight;
        drawer.setLayoutParams(params);
        // The loading dialog must exist before any show or dismiss helper runs; those helpers skip
        // silently while it is null.
        loadingDialog = new LoadingDialog(this);
        updateFabVisibility();
        if (descriptionEdit != null) {
            InputUtils.setMaxLength(descriptionEdit, 350);
        }

        pageCountText = findViewById(R.id.pageCountTextView);
        pageCountText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf"));
        pagesGridIcon = findViewById(R.id.pagesGrid);
        pagesGridIcon.setOnClickListener(gridClickListener);
        pageDetailIcon = findViewById(R.id.pageDetailIcon);
        pageDetailIcon.setOnClickListener(detailClickListener);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Runs the action that was confirmed: removeRecords when the delete listener set
     * isDeleteRequested, otherwise a download of the current record.
     */
    @Override
    public void onPositiveClick() {
        if (isDeleteRequested) {
            removeRecords(this);
        } else {
            Downloader.startDownload(this, record);
        }
    }

    /**
     * Cancels the share sheet through cancelShare rather than a plain dismiss.
     */
    @Override
    public void onShareCancelled() {
        closeShareDialog();
    }

    @Override
    public void dismissAppChooser() {
        // Only a visible chooser is dismissed, so this is harmless when onPause calls it with no
        // chooser open.
        if (appChooserDialog != null && appChooserDialog.isVisible()) {
            appChooserDialog.dismiss();
        }
    }

    @Override
    public void onShareViaAppSelected(JSONObject contents) {
        // The subject and message in contents are sent only once setShareInfo has stored the
        // chosen app.
        shareRecordText(contents);
    }

    public void onViewDicomClicked() {
        openDicomViewerScreen();
    }

    public void onViewVideoClicked() {
        playVideo();
    }

    @Override
    public void showAppChooser() {
        // A new chooser is created on every call, with this activity as its dismiss listener.
        appChooserDialog = new AppChooserBottomSheetDialogFragment();
        appChooserDialog.setListener(this);
        appChooserDialog.show(getSupportFragmentManager(), "AppChooserDialog");
    }

    /**
     * Without a sharing passcode the flow continues at once through performDelete; with one, a
     * dialog shows the capitalized passcode, its neutral button continues the flow and its
     * dismissal cancels the share. The share sheet is dismissed in both cases.
     */
    @Override
    public void onShareViaLinkClicked() {
        if (!UserSession.passcodeStatus) {
            performDelete();
        } else {
            String passcodeEnabledMsg = String.format(
                    TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("MESSAGE_PASSCODE_PROTECTION_SHARING_REPORTS")),
                    StringUtils.capitalizeWords(UserSession.sharingPasscode));
            passcodeDialog = AlertDialogUtils.showAlertDialogWithCode(this, new ActivityCallback() {
                @Override
                public void onPositiveClick() {
                }

                @Override
                public void onNegativeClick() {
                }

                @Override
                public void onNeutralClick() {
                    HealthHubAnalytics.getInstance().recordNamedEvent(AnalyticsEvents.PASSCODE_DIALOG_OK);
                    performDelete();
                }

                @Override
                public void onDismiss() {
                    closeShareDialog();
                }
            }, 0, null, LocalizedStrings.getInstance().getString("PASSCODE_ENABLED"), passcodeEnabledMsg,
                    getString(R.string.ok), 0);
            passcodeDialog.setButtonColor(getResources().getColor(R.color.share_link_color));
            passcodeDialog.setButtonGravity(Gravity.END);
        }
        dismissShareDialog();
    }

    /**
     * Closes any passcode dialog, then, with a network connection, logs the share-link event and
     * asks sharePresenter for the app chooser; sharePresenter is created by initPresenters at the
     * end of onCreate, so this needs onCreate to have finished.
     */
    public final void performDelete() {
        dismissPasscodeDialog();
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            logRecordEventWithId(AnalyticsEvents.SHARE_LINK_CLICKED, categoryId);
            sharePresenter.requestAppChooser();
        }
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Screen types 2, 3 and 4 leave through navigateBack so the calling screen is rebuilt or given
     * a result; any other type simply finishes.
     */
    public void onRecordsRemoved(String message) {
        AppUtils2.showShortToast(this, message);
        if (screenType != 4 && screenType != 3 && screenType != 2) {
            finish();
        } else {
            navigateBack();
        }
    }

    /**
     * Leaves the screen according to screenType: types 1, 2, 3 and 5 start a list screen carrying
     * the grid position, type 4 returns a result, type 6 depends on notification extras, and
     * anything else finishes.
     */
    public void navigateBack() {

        if (finishOnBackPress) {
            finish();
            return;
        }

        // A folderId reset to 0 by onRecordSelected or the delete listener is put back to the
        // intent value, for example 0 becomes 12 when the screen was opened with folder 12, so the
        // folder screen reopens on the right folder.
        if (folderId == 0) {
            folderId = originalFolderId;
        }

        Intent intent = null;
        if (screenType == 1) {
            intent = new Intent().setClassName(this, "com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity");
            intent.putExtra("categoryId", categoryId);
        } else if (screenType == 3) {
            intent = new Intent(this, SharedWithMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (screenType == 2) {
            intent = new Intent(this, SharedByMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (screenType == 5) {
            intent = new Intent(this, MarkedRecordActivity.class);
            intent.putExtra("screenType", screenType);
        } else if (screenType == 4) {
            // Screen type 4 starts nothing: it returns isEditDetail to the caller, closes, and
            // resets the flag.
            Intent data = new Intent();
            data.putExtra("isEditDetail", isEditDetail);
            setResult(RESULT_OK, data);
            closeScreen();
            isEditDetail = false;
            return;
        } else if (screenType == 6) {
            if (getIntent() != null) {
                if (getIntent().hasExtra("is_from_notification")) {
                    boolean isFromHyperLinksNotification = getIntent().getBooleanExtra("is_from_notification", false);
                    if (isFromHyperLinksNotification) {
                        intent = new Intent(this, MyReportsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("is_from_notification", isFromHyperLinksNotification);
                    }
                } else if (getIntent().hasExtra("is_to_handle_common_back_press")) {
                    boolean isCommonBackPress = getIntent().getBooleanExtra("is_to_handle_common_back_press", false);
                    if (isCommonBackPress) {
                        intent = new Intent(this, MyReportsActivity.class);
                        intent.putExtra("is_to_handle_common_back_press", isCommonBackPress);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                } else {
                    finishWithRefresh();
                }
            } else {
                finishWithRefresh();
            }
        }

        // Every launched list screen receives the current position and an onBackPressed marker;
        // when no intent was built, finish runs, which also follows finishWithRefresh.
        if (intent != null) {
            intent.putExtra("gridFirstPosition", position);
            intent.putExtra("onBackPressed", true);
            startActivity(intent);
            closeScreen();
        } else {
            finish();
        }
    }

    /**
     * Returns RESULT_OK with is_refresh_required so the caller can reload its list.
     */
    public final void finishWithRefresh() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("is_refresh_required", true);
        setResult(RESULT_OK, resultIntent);
        closeScreen();
    }

    /**
     * Prefers the date of the local association between folderId and the record, falling back to
     * the record's own date; both use the same "dd MMM yyyy hh:mm a" pattern so text comparisons
     * with the date field line up. record must be non-null.
     */
    public final String getUploadedDate() {
        CounterState recordShareInfo = AccountRepository.getInstance(HealthHubApplication.getInstance())
                .getAssociation(folderId, record.getId());

        if (recordShareInfo != null) {
            return HealthDateFormatter.formatWith(
                    recordShareInfo.getDate(),
                    "dd MMM yyyy hh:mm a");
        }
        return HealthDateFormatter.formatWith(
                record.getRecordDate(),
                "dd MMM yyyy hh:mm a");
    }

    /**
     * Only screen types 2, 3 and 4 change anything here: 2 swaps delete for unshare and 3 and 4 do
     * the reverse. Other types keep what updateActionButtons set, and the null checks allow calls
     * before the buttons are found.
     */
    public final void updateFabVisibility() {
        if (screenType == 2) {
            if (deleteButton != null) {
                deleteButton.setVisibility(View.GONE);
            }
            if (unshareButton != null) {
                unshareButton.setVisibility(View.VISIBLE);
            }

        } else if (screenType == 3 || screenType == 4) {
            if (unshareButton != null) {
                unshareButton.setVisibility(View.GONE);
            }

            if (deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Shows the loading dialog before the fetch because every fetch callback dismisses it.
     */
    public final void playVideo() {
        if (record != null
                && !record.isDeleted()) {
            showLoadingDialog();
            fetchVideoUrlFromServer();
        } else {
            Toast.makeText(this, LocalizedStrings.getInstance()
                    .getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND aimed at the chosen app's package, with missing "subject" or
     * "message" keys defaulting to empty text, then closes both the share sheet and the chooser.
     */
    public final void shareRecordText(JSONObject contents) {
        if (shareLinkInfo != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, JsonUtils.getString(contents, "subject", ""));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, JsonUtils.getString(contents, "message", ""));
            sharingIntent.setPackage(shareLinkInfo.getPackageName());
            this.startActivity(sharingIntent);
            dismissShareDialog();
            sharePresenter.closeAppChooser();
        }
    }

    public final void fetchVideoUrlFromServer() {

        RecordDownloader.downloadRecord(record.getDocumentId(), new ResponseCallback() {
            @Override
            public void onSuccess(final Object response) {
                // runOnUiThread only calls run on the UI thread, so this Thread object is never
                // started as a thread, and super.run does nothing because no target was given.
                HealthDataDetailRecordPageActivity.this.runOnUiThread(new Thread() {
                    public void run() {
                        super.run();
                        try {
                            String url = ((JSONObject) response).getString("contents");
                            url = url.replace("\\u0026", "&");
                            AppLogger.debug("^^^^^^^^^^^^^^^^^" + url);
                            dismissLoadingDialog();
                            openVideoReport(url);

                        } catch (JSONException e) {
                            AppLogger.error(e);
                            dismissLoadingDialog();
                            AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this,
                                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message, Exception e) {
                HealthDataDetailRecordPageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this,
                                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });
            }

            @Override
            public void onStatus(final String message, Object data) {
                HealthDataDetailRecordPageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A status with its own message shows that message; an empty one falls
                        // back to the generic connectivity text.
                        if (StringUtils.isNotEmpty(message)) {
                            AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this, message);
                        } else {
                            AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this,
                                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    }
                });
            }
        });
    }

    public final void openVideoReport(String path) {
        // The player receives the URL and the record's display name as its file name.
        Intent intent = new Intent(this, VideoReportActivity.class);
        intent.putExtra("video_url", path);
        intent.putExtra("video_file_name", record.getDisplayName());
        startActivity(intent);
    }

    @Override
    public void onShareFailed(String msg) {
        dismissLoadingDialog();
        AppUtils2.showShortToast(this, msg);
    }

    @Override
    public void onShareError(final String error) {
        // The error toast is posted to the UI thread because this callback may arrive from another
        // thread; onShareFailed above shows its toast directly.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this, error);
            }
        }));
    }

    /**
     * Stores the chosen app, tracks its name, and asks sharePresenter to create a link for the
     * record's document id with the passcode setting; a null info or a null record leaves
     * everything unchanged.
     */
    public final void setShareInfo(ShareInfo shareLinkInfo) {
        if (shareLinkInfo != null) {
            this.shareLinkInfo = shareLinkInfo;
            AnalyticsEvents.trackEvent(AnalyticsEvents.SHARE_APP_SELECTED, this.shareLinkInfo.getAppName());
            if (record != null) {
                List<Integer> tempList = new ArrayList<>();
                tempList.add(record.getDocumentId());
                sharePresenter.createShareLink(this, UserSession.passcodeStatus, tempList, this.shareLinkInfo.getAppName());
            }
        }
    }

    @Override
    public void onShareInfoReady(ShareInfo shareLinkInfo) {
        setShareInfo(shareLinkInfo);
    }

    /**
     * Also repopulates the drawer and edit fields, so every record switch through onRecordSelected
     * refreshes both.
     */
    public final void updateToolbarTitle() {
        if (record != null) {
            toolbarTitle.setText(record.getDisplayName());
        }
        populateFields();
    }

    public List<Record2> getRecords() {
        return records;
    }

    public Record2 getRecord() {
        return record;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * An empty selection stops with a toast. Otherwise the current record is shared with the
     * users, and the reply's shared, ignored and invalid counts are turned into the toast text;
     * any parse error leaves the text empty, which falls back to the generic success message.
     */
    public void shareWithUsers(ArrayList<UserDto> userDtos) {
        if (userDtos != null && userDtos.size() == 0) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_USER_SELECTED"));
            return;
        }
        ArrayList<Record2> list = new ArrayList<>();
        list.add(record);
        showLoadingDialog();

        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareResponse(JSONObject response) {
                String toastMessage;
                try {
                    JSONObject contents = response.getJSONObject("contents");
                    int sharedCount = contents.getInt("shared_count");
                    int ignoredCount = contents.getInt("ignored_count");
                    int invalidCount = contents.getInt("invalid_count");
                    toastMessage = MessageFormatter.formatShareResult(sharedCount, ignoredCount, invalidCount);
                } catch (Exception e) {
                    AppLogger.error(e);
                    toastMessage = "";
                }
                final String finalToastMessage = toastMessage;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        dismissShareDialog();
                        if (TextUtils.isEmpty(finalToastMessage)) {
                            AppUtils2.showShortToast(
                                    getApplicationContext(),
                                    LocalizedStrings.getInstance()
                                            .getString("SUCCESS_REPORTS_SHARED"));
                        } else {
                            AppUtils2.showShortToast(getApplicationContext(), finalToastMessage);
                        }
                    }
                });
            }

            @Override
            public void onShareFailure(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        dismissShareDialog();
                        AppUtils2.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        };

        RecordDownloader.shareRecords(list, userDtos, callback);
    }

    /**
     * Sets view status 2, the same value onRecordSelected tests to decide whether an open event
     * was already logged.
     */
    public void markRecordViewed() {
        if (record != null) {
            record.setViewStatusId(2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Uses the framework fragment manager and commits at once; passing a fragment already held
     * under the same tag puts that same instance back in imageContainer.
     */
    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(imageContainer.getId(), fragment, tag);
        transaction.commit();
    }

    /**
     * Shows the loading dialog first because every branch ends in a dismiss. Screens 2 and 3, and
     * screen 4 with a folder, go through unshareRecords when the folder is known locally; all
     * other screens delete on the server with myReportFolderId. A null record ends with a toast.
     */
    public void removeRecords(final Context context) {
        showLoading();
        List<Record2> tempRecords = new ArrayList<>();
        if (record != null) {
            tempRecords.add(record);
            if (screenType == 2
                    || screenType == 3
                    || (screenType == 4
                    && folderId > 0)) {
                VersionedRecord folderInfo = AccountRepository
                        .getInstance(HealthHubApplication.getInstance())
                        .getFolder(folderId);
                if (folderInfo != null) {
                    if (folderInfo.getTotal().intValue() != 2) {
                        unshareRecords(tempRecords);
                    } else {
                        unshareRecords(tempRecords);
                    }
                } else {
                    dismissLoadingDialog();
                }
            } else {
                // On success the local image rows go first, then the cached document, then the
                // event, toast and navigateBack; an exception after the image step only logs and
                // closes the dialog, so the screen stays open.
                RecordDownloader.deleteRecords(tempRecords, myReportFolderId, new ResponseCallback() {
                    @Override
                    public void onSuccess(final Object response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    try {
                                        JSONObject jsonObject =
                                                ((JSONObject) response).getJSONObject("contents");
                                        // Local image rows listed under "deleted_images" are removed
                                        // before the cache and the screen are updated. An exception
                                        // here skips only the image cleanup.
                                        deleteImagesFromJson(jsonObject);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AccountRepository.getInstance(getApplicationContext()).deleteDocumentData(record);
                                    logRecordEventWithId(AnalyticsEvents.RECORDS_DELETED, categoryId);
                                    String successMessage =
                                            LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED");
                                    Toast.makeText(HealthDataDetailRecordPageActivity.this.getApplicationContext(),
                                            successMessage, Toast.LENGTH_LONG).show();
                                    dismissLoadingDialog();
                                    navigateBack();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dismissLoadingDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message, Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils2.showShortToast(getApplicationContext(), message);
                                dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onStatus(final String message, Object data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils2.showShortToast(getApplicationContext(), message);
                                dismissLoadingDialog();
                            }
                        });
                    }
                });
            }
        } else {
            dismissLoadingDialog();
            Toast.makeText(this,
                    LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the local image for each id in "deleted_images"; without that key nothing happens,
     * and an entry that is not an integer throws and stops the remaining deletions.
     */
    public final void deleteImagesFromJson(JSONObject jsonObject) throws Exception {
        if (jsonObject.has("deleted_images")) {
            JSONArray array = jsonObject.getJSONArray("deleted_images");
            for (int i = 0; i < array.length(); i++) {
                int imageId = array.getInt(i);
                deleteImage(imageId);
            }

        }
    }

    /**
     * Removes the records from folderId on the server. The success toast reads as a deletion for
     * screen 3 or for screen 4 with a folder, and as an unshare for screen 2 or screen 4 without
     * one.
     */
    public final void unshareRecords(List<Record2> tempRecords) {
        RecordDownloader.deleteRecords(tempRecords, folderId, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      dismissLoadingDialog();
                      logRecordActionType(screenType);
                      String message;
                      if (screenType == 3
                              || (screenType == 4
                              && folderId != 0)) {
                          message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED");
                      } else {
                          message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED");
                      }

                      Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                  }
              });

                // Same routing as onRecordsRemoved: screen types 2, 3 and 4 navigate back, any
                // other finishes.
                if (screenType != 4 && screenType != 3 && screenType != 2) {
                    finish();
                } else {
                    navigateBack();
                }
            }

            @Override
            public void onFailure(final String message, final Exception exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        AppUtils2.showShortToast(getApplicationContext(), message);
                    }
                });
            }

            @Override
            public void onStatus(final String message, Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        AppUtils2.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Only moves position and record; activePosition must be a valid index into records or get
     * throws, and no view is refreshed.
     */
    public void selectRecord(int activePosition) {
        position = activePosition;
        record = records.get(activePosition);
    }

    /**
     * Switches to the record at activePosition without changing position. An open event is logged
     * only on first view, meaning view status is not 2, and only for records the user does not own
     * or on screens 2 and 3. On screen 4 folderId is recomputed: 0 for own records, else the
     * folder of the local association.
     */
    public void onRecordSelected(int activePosition) {
        record = records.get(activePosition);
        AppLogger.debug("this is your shared record view " + record.isOwnRecord());
        // A null view status also counts as not yet viewed, because
        // Integer.valueOf(2).equals(null) is false.
        boolean onlyViewed = !Integer.valueOf(2).equals(record.getViewStatusId());
        AppLogger.debug("this is your shared record view " + onlyViewed);
        if ((!record.isOwnRecord() || screenType == 2 || screenType == 3) && onlyViewed) {
            logOpenRecordEvent();
        }
        if (screenType == 4) {
            folderId = 0;
            if (!record.isOwnRecord()) {
                VersionedRecord folderInfo = AccountRepository
                        .getInstance(HealthHubApplication.getInstance())
                        .getAssociationAccount(record.getId());
                if (folderInfo != null) {
                    folderId = folderInfo.getFolderId();
                }
            }
        }
        record.setViewStatusId(2);
        updateToolbarTitle();
    }

    public int getPosition() {
        return position;
    }


    /**
     * Syncs the bookmark button with the local flagged state and rebuilds the options menu;
     * nothing happens while record is null.
     */
    public void refreshOptionsMenu() {
        if (record != null) {
            updateBookmarkIconState(AccountRepository.getCurrentInstance().isDocumentFlagged(record));
            invalidateOptionsMenu();
        }
    }

    /**
     * Hides the keyboard after the buttons are refreshed.
     */
    public void refreshActions() {
        updateActionButtons();
        hideKeyboard();
    }

    /**
     * Sets which floating buttons show for the current record, by file type and ownership, then
     * lets updateFabVisibility override delete and unshare per screen type, then syncs the
     * bookmark icon. For example, a record the user does not own with file type 1 on screen 2
     * first gets delete shown and unshare hidden, then the override swaps them.
     */
    public void updateActionButtons() {
        if (record != null) {
            if (record.getFileType() != 3
                    && record.getFileType() != 4) {
                if (record.isOwnRecord()) {
                    actionsMenu.show();
                    playButton.setVisibility(View.GONE);
                    viewVideoButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.VISIBLE);

                } else if (!record.isOwnRecord()) {
                    actionsMenu.setVisibility(View.VISIBLE);
                    actionsMenu.show();
                    playButton.setVisibility(View.GONE);
                    viewVideoButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    unshareButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                }

            } else if (!record.isOwnRecord()) {
                // For file types 3 and 4 on a record the user does not own, only the play button
                // can be shown; share, download and delete are all hidden.
                actionsMenu.setVisibility(View.VISIBLE);
                actionsMenu.show();
                if (record.getFileType() == 3) {
                    playButton.setVisibility(View.VISIBLE);
                    viewVideoButton.setVisibility(View.GONE);
                }
                if (record.getFileType() == 4) {
                    playButton.setVisibility(View.GONE);
                    viewVideoButton.setVisibility(View.GONE);
                }
                shareButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);

            } else if (record.isOwnRecord()) {
                actionsMenu.show();
                if (record.getFileType() == 3) {
                    playButton.setVisibility(View.VISIBLE);
                    viewVideoButton.setVisibility(View.GONE);
                }
                if (record.getFileType() == 4) {
                    playButton.setVisibility(View.GONE);
                    viewVideoButton.setVisibility(View.GONE);
                }
                shareButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
            }
        }
        updateFabVisibility();
        if (record != null) {
            updateBookmarkIconState(AccountRepository.getCurrentInstance().isDocumentFlagged(record));
        }
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * Builds the screen in a fixed order: category names, receivers, record lookup, intent extras,
     * toolbar, views, record list and position, the detail fragment, buttons, fields, and last the
     * share presenters. The download receiver and the refresh receiver registered here are
     * released in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_detail_record_page);
        ScreenNames.logScreen(19);
        categoryNames = new ArrayList<>();
        for (AppMapping fileType : CategoryManager.DownloadRegistry.getCategories()) {
            categoryNames.add(LocalizedStrings.getInstance().getString(fileType.getTitleKey()));
        }


        markedInfoLayout = findViewById(R.id.marked_info_container);
        markedInfoLayout.setOnClickListener(this);
        Downloader.registerDownloadReceiver(this);

        Intent intent = getIntent();
        recordId = intent.getIntExtra("objId", 0);
        registerRefreshReceiver();

        // A missing record gets a toast and closeScreen from checkRecordExists, but the rest of
        // onCreate still runs with record null.
        record = AccountRepository
                .getInstance(getApplicationContext())
                .getDocumentById(recordId);
        checkRecordExists();
        myReportFolderId = getIntent().getIntExtra("MyReportFolderId", -1);
        screenType = getIntent().getIntExtra("screenType", 0);
        // Only screen types 2, 3 and 4 read a folder id, and originalFolderId keeps it for
        // navigateBack; screen type 1 reads a category id and reloads the category registry when
        // it is non-zero.
        if (screenType == 4
                || screenType == 3
                || screenType == 2) {
            folderId = getIntent().getIntExtra("folderId", 0);
            originalFolderId = folderId;
        } else if (screenType == 1) {
            categoryId = getIntent().getIntExtra("categoryId", 0);
            if (categoryId != 0) {
                refreshCategory();
            }
        }

        // The toolbar is assigned before initViews because its post runnable reads the toolbar
        // height.
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
        if (getIntent() != null) {
            position = getIntent().getIntExtra("Position", 0);
            recordIds = getIntent().getIntArrayExtra("recordsIdArray");

            // Picks the sibling list: folder records for screens 2 and 3 with a folder, category
            // records for screen 1 with a category, else the records named in recordIds.
            if ((screenType == 2)
                    && folderId != 0) {
                records = AccountRepository
                        .getInstance(getApplicationContext())
                        .getFolderRecords(folderId);
            } else if ((screenType == 3)
                    && folderId != 0) {
                records = AccountRepository
                        .getInstance(getApplicationContext())
                        .getFolderRecords(folderId);
            } else if (screenType == 1
                    && categoryId != 0) {
                records = AccountRepository
                        .getInstance(getApplicationContext())
                        .getCategoryRecords(categoryId);
            } else {
                records = AccountRepository
                        .getInstance(getApplicationContext())
                        .getRecords(recordIds);
            }

            // Moves position to the record whose document id equals recordId; with no match the
            // "Position" extra is kept.
            for (int i = 0; i < records.size(); i++) {
                Record2 record = records.get(i);
                if (record != null && recordId == record.getDocumentId()) {
                    position = i;
                    break;
                }
            }
        }
        // The framework fragment manager holds the page fragments, while the bottom-sheet dialogs
        // use getSupportFragmentManager.
        fragmentManager = getFragmentManager();

        showDetailFragment();
        updateActionButtons();
        updateToolbarTitle();
        markRecordViewed();
        initPresenters();
    }

    /**
     * Reached through showDialog(999) from showDatePickerDialog; the picker opens on the date
     * currently in the date field, or on today when that text does not parse.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Date parsedDate = parseDateTime();
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        DatePickerDialog dp = new DatePickerDialog(this, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dp.show();
        dp.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        return dp;
    }

    /**
     * Ignores calls from a picker that is not on screen. The zero-based month is shifted, so month
     * index 2 becomes 3, and the date is reformatted to day-month-year text; if it is not in the
     * future a time picker opens at the field's current time.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int onlyMonth, int dayOfMonth) {
        if (view.isShown()) {
            int month = onlyMonth + 1;

            try {
                dateTimeText = HealthDateFormatter.formatSlashDate(year, month, dayOfMonth);
                AppLogger.debug("strDateTime before format: " + dateTimeText);
                Date date = HealthDateFormatter.getInstance().dateSlashFormat.parse(dateTimeText);
                dateTimeText = HealthDateFormatter.getInstance().dayMonthYearFormat.format(date);
                AppLogger.debug("strDateTime after format: " + dateTimeText);

                if (isValidDateTimeFormat(HealthDateFormatter.getInstance().dayMonthYearFormat)) {
                    final Date currentDate = parseDateTime();
                    // When the field's existing text cannot be parsed, no time picker opens and
                    // the field keeps its old value.
                    if (currentDate != null) {
                        TimePickerDialog itpd = new TimePickerDialog(this, this,
                                currentDate.getHours(),
                                currentDate.getMinutes(), false);
                        itpd.show();
                        // Cancelling the time picker keeps the chosen date with the previous hour
                        // and minute, still subject to the not-in-the-future check.
                        itpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                int hour = currentDate.getHours();
                                int minute = currentDate.getMinutes();
                                dateTimeText = dateTimeText + " " + HealthDateFormatter.formatTime(hour, minute);
                                if (isValidDateTimeFormat(HealthDateFormatter.getInstance().dateTimeFormat)) {
                                    dateEdit.setText(dateTimeText);
                                }
                            }
                        });
                    }
                }
            } catch (ParseException pe) {
                AppLogger.debug(pe.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Downloader.unregisterDownloadReceiver(this);
        unregisterRefreshReceiver();
    }

    /**
     * Hides the marked banner and any open app chooser when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (markedInfoLayout != null) {
            markedInfoLayout.setVisibility(View.GONE);
        }
        dismissAppChooser();
    }

    /**
     * Returns null and logs when the date field does not match dateTimeFormat; callers treat null
     * as no usable date.
     */
    public final Date parseDateTime() {
        Date date;
        try {
            date = HealthDateFormatter.getInstance().dateTimeFormat.parse(dateEdit.getText().toString());
        } catch (ParseException exception) {
            AppLogger.error(exception);
            date = null;
        }
        return date;
    }

    /**
     * Keeps the picked category both for the save request and for the field's text.
     */
    @Override
    public void onCategorySelected(String category) {
        selectedCategory = category;
        nameEdit.setText(category);
    }


    /**
     * Appends the picked time to the date part stored by onDateSet and writes the field only if
     * the combined text parses and is not in the future.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            dateTimeText = dateTimeText + " " + HealthDateFormatter.formatTime(hourOfDay, minute);
            AppLogger.debug("onTimeSet After strDateTime: " + dateTimeText);
            if (isValidDateTimeFormat(HealthDateFormatter.getInstance().dateTimeFormat)) {
                dateEdit.setText(dateTimeText);
            }
        }
    }

    /**
     * Parses dateTimeText with the given format; a future value shows one toast and a parse error
     * another, and both return false. A value equal to the current instant passes, because after
     * is strict.
     */
    public final boolean isValidDateTimeFormat(SimpleDateFormat dateTimeFormat) {
        boolean flag = false;
        try {
            Date dt = dateTimeFormat.parse(dateTimeText);
            if (dt.after(new Date())) {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
            } else {
                flag = true;
            }
        } catch (Exception e) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
        }
        return flag;
    }

    /**
     * The overlay behind the expanded menu catches taps, which toggle the menu closed.
     */
    @Override
    public void onMenuExpanded() {
        overlay.setVisibility(View.VISIBLE);
        logActionMenuOpened();
    }

    @Override
    public void onMenuCollapsed() {
        overlay.setVisibility(View.INVISIBLE);
    }

    public void rotateArrow(@SuppressWarnings("SameParameterValue") int degrees) {
        arrowImage.animate().rotation(degrees).setDuration(300L);
    }

    /**
     * Request code 104 is the contact permission request made by handleSelectContactClick and
     * requestContactPermission. A grant goes straight to the contact picker; a denial shows the
     * rationale again when allowed, otherwise a settings dialog if permanently denied, and always
     * closes the share dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 104) {
            if (PermissionUtils.isGranted(grantResults)) {
                //start picking contacts.
                pickContacts();
                HealthHubAnalytics.getInstance().trackContactsAllowed();
            } else {
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_CONTACTS)) {
                    requestContactPermission(getResources().getString(R.string.read_contact_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance()
                            .getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_contact)));
                }
                HealthHubAnalytics.getInstance().trackContactsDenied();
                AppLogger.debug("CONTACT permission was NOT granted.");
                closeShareDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * The share sheet is dismissed whether the picker opens now or after the permission result.
     */
    @Override
    public void handleSelectContactClick() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            pickContacts();
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, 104);
        }
        dismissShareDialog();
    }

    /**
     * Returns an empty list when no record is loaded.
     */
    public List<Contact> getRecordLabels() {
        List<Contact> labels = new ArrayList<>();
        if (record != null) {
            labels = AccountRepository.getCurrentInstance().getRecordLabels(record);
        }
        return labels;
    }

    /**
     * Shows confirm dialog type 37 with callbacks that do nothing.
     */
    public final void requestStoragePermission() {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        }, 37);
    }

    /**
     * Only the positive button acts, by asking for contacts again with request code 104; the reply
     * comes back to onRequestPermissionsResult.
     */
    public final void requestContactPermission(String message) {
        ConfirmDialog.show(this,
                new ActivityCallback() {
                    @Override
                    public void onPositiveClick() {
                        PermissionUtils.requestPermission(HealthDataDetailRecordPageActivity.this,
                                Manifest.permission.READ_CONTACTS, 104);
                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }

                    @Override
                    public void onDismiss() {
                    }
                },
                58, message);
    }

    /**
     * Sets the flag first, then slides the toolbar up and the drawer out; both are set GONE right
     * after their animations start, and an open edit form is hidden.
     */
    public final void enterEditModeState() {
        inEditMode = true;

        actionsMenu.hide();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        toolbar.startAnimation(animation);
        toolbar.setVisibility(View.GONE);

        Animation drawerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
        drawer.startAnimation(drawerAnimation);
        drawer.setVisibility(View.GONE);

        if (editFormLayout.isShown()) {
            editFormLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses enterEditModeState and also closes an open drawer and its edit panel, so the screen
     * returns to plain viewing.
     */
    public void exitEditMode() {
        inEditMode = false;

        updateActionButtons();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        toolbar.startAnimation(animation);
        toolbar.setVisibility(View.VISIBLE);

        Animation drawerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
        drawer.startAnimation(drawerAnimation);
        drawer.setVisibility(View.VISIBLE);

        if (drawer.isOpened()) {
            drawer.toggle();
            hideEditPanel();
        }
        if (editFormLayout.isShown()) {
            editFormLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the share sheet whether or not it is visible, unlike dismissShareDialog, which only
     * dismisses a visible one.
     */
    public final void closeShareDialog() {
        if (shareDialog != null) {
            shareDialog.cancelShare();
        }
    }

    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isVisible()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Clears the reference so a second call does nothing.
     */
    public void dismissPasscodeDialog() {
        if (passcodeDialog != null) {
            passcodeDialog.dismiss();
        }
        passcodeDialog = null;
    }

    /**
     * The keyboard is hidden through the focused view, or through pageDetailIcon when nothing has
     * focus.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            AppUtils2.hideKeyboard(this, currentFocus);
        } else if (pageDetailIcon != null) {
            AppUtils2.hideKeyboard(this, pageDetailIcon);
        }
    }

    /**
     * Updates the page counter, then puts a new detail fragment in imageContainer under
     * TAG_DETAIL_FRAGMENT.
     */
    public final void showDetailFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        updatePageCountText(pageIndex);

        DetailPageFragment fragment = createDetailPageFragment();
        transaction.replace(imageContainer.getId(), fragment, TAG_DETAIL_FRAGMENT);
        transaction.commit();
    }

    public final void showDetailPageIconOnly() {
        pageDetailIcon.setVisibility(View.VISIBLE);
        pagesGridIcon.setVisibility(View.GONE);
    }

    public final void showPagesGridOnly() {
        pagesGridIcon.setVisibility(View.VISIBLE);
        pageDetailIcon.setVisibility(View.GONE);
    }

    /**
     * The file type argument is set only when a record is loaded, so the fragment gets no
     * arguments otherwise.
     */
    public final DetailPageFragment createDetailPageFragment() {
        DetailPageFragment fragment = new DetailPageFragment();
        if (record != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("file_type", record.getFileType());
            fragment.setArguments(bundle);
        }
        fragment.setListener(this);
        return fragment;
    }

    public final GridPageFragment createGridPageFragment() {
        GridPageFragment fragment = new GridPageFragment();
        fragment.setListener(this);
        return fragment;
    }

    public final void openDicomViewerScreen() {
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {

            if (record != null
                    && !record.isDeleted()) {
                Intent intent = new Intent(this, DicomViewerActivity.class);
                intent.putExtra("recordId", record.getDocumentId());
                startActivity(intent);
                logDicomOpened(record.getCategoryId());
            } else {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
            }
        }
    }

    /**
     * Records the page index, updates the counter, swaps the icons, reuses the existing detail
     * fragment when one is tagged, and clears the margins that the grid view sets.
     */
    public void showRecordAtPosition(int position) {
        setPageIndex(position);
        updatePageCountText(position);
        showPagesGridOnly();

        Fragment existingDetailFragment = fragmentManager.findFragmentByTag(TAG_DETAIL_FRAGMENT);
        if (existingDetailFragment != null) {
            replaceFragment(existingDetailFragment, TAG_DETAIL_FRAGMENT);
        } else {
            DetailPageFragment detailPageFragment = createDetailPageFragment();
            replaceFragment(detailPageFragment, TAG_DETAIL_FRAGMENT);
        }

        setContentMargins(0, 0, 0, 0);
    }

    /**
     * Back presses are handled in order: leave edit mode, collapse the menu, close the drawer,
     * close a pending edit panel, and only then leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (inEditMode) {
            restoreGridMargins();
            exitEditMode();
        } else if (actionsMenu.isExpanded()) {
            actionsMenu.collapse();
        } else if (drawer.isOpened()) {
            drawer.toggle();
            hideEditPanel();
        } else {
            if (isPendingAction) {
                hideEditPanel();
            } else {
                navigateBack();
            }
        }
    }

    /**
     * Only applies while a grid fragment exists; for example a 168 px toolbar and a 120 px page
     * bar give a top margin of 228 px.
     */
    public final void restoreGridMargins() {
        if (fragmentManager.findFragmentByTag(TAG_GRID_FRAGMENT) != null) {
            int top = toolbarHeight + pageCountBarHeight / 2;
            setContentMargins(0, top, 0, bottomMargin);
        }
    }

    /**
     * Compares each edit field with the record: title and description after trimming, category
     * name exactly, and the date case-insensitively against getDisplayDate. For example, a title
     * "Scan " against a field "Scan" is not a change. The per-field flags are recomputed on every
     * call.
     */
    public final boolean hasUnsavedChanges() {
        isTitleChanged = false;
        isNameChanged = false;
        isDateChanged = false;
        isDescriptionChanged = false;

        boolean hasChanges = false;

        if (record != null) {
            if (!record.getTitle().trim().equals(titleEdit.getText().toString().trim())) {
                isTitleChanged = true;
                hasChanges = true;
            }

            if (!record.getTypeName().equals(nameEdit.getText().toString())) {
                isNameChanged = true;
                hasChanges = true;
            }

            if (!getDisplayDate().toLowerCase()
                    .equals(dateEdit.getText().toString().toLowerCase())) {
                isDateChanged = true;
                hasChanges = true;
            }

            if (!record.getDescription().trim().equals(descriptionEdit.getText().toString().trim())) {
                isDescriptionChanged = true;
                hasChanges = true;
            }
        }

        return hasChanges;
    }

    /**
     * Screen type 4 shows the uploaded or shared date in the field, other types the record date,
     * so the comparison uses the same source the field was filled from.
     */
    public final String getDisplayDate() {
        return screenType == 4
                ? getUploadedDate()
                : HealthDateFormatter.formatWith(record.getRecordDate(), "dd MMM yyyy hh:mm a");
    }

    public final boolean isDateChanged() {
        String date = HealthDateFormatter.formatWith(
                HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dateTimeFormat, dateEdit.getText().toString()),
                "dd MMM yyyy hh:mm a");
        // Returns false when either side is empty, so an unparseable field never sends a date.
        // Screen type 4 compares against the uploaded or shared date its field shows; other
        // screens compare against originalDate, the record date set in populateFields.
        return StringUtils.isNotEmpty(date) && StringUtils.isNotEmpty(originalDate)
                && !date.equalsIgnoreCase(screenType == 4 ? getUploadedDate() : originalDate);
    }

    /**
     * Slides the edit form in from the top.
     */
    public final void showEditForm() {
        Animation animation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.slide_in_top);
        editFormLayout.startAnimation(animation);
        editFormLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the pending flag, restores the buttons, slides a visible form out, and repopulates
     * the fields from the record so unsaved edits are discarded.
     */
    public final void hideEditPanel() {
        View focus = this.getCurrentFocus();
        if (focus != null) {
            AppUtils2.hideKeyboard(this, focus);
        }
        isPendingAction = false;
        updateActionButtons();
        if (editFormLayout.isShown()) {
            Animation slideOutAnimation = AnimationUtils
                    .loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
            editFormLayout.startAnimation(slideOutAnimation);
            editFormLayout.setVisibility(View.GONE);
        }
        populateFields();
    }

    /**
     * Copies the record into the edit fields and the drawer labels; every step is skipped while
     * record is null.
     */
    public final void populateFields() {
        if (record != null) {
            if (record.getTitle() != null) {
                titleEdit.setText(record.getTitle());
            }
        }
        if (record != null) {
            String date;
            // On screens 2 and 3 the date field shows the uploaded date and loses its touch
            // listener, so the date picker cannot be opened there.
            if (screenType == 2
                    || screenType == 3) {
                date = getUploadedDate();
                dateEdit.setOnTouchListener(null);
            } else if (screenType == 4) {
                date = getUploadedDate();
            } else {
                date = HealthDateFormatter.formatWith(record.getRecordDate(), "dd MMM yyyy hh:mm a");
            }
            dateEdit.setText(date);
            // originalDate is always the record date, whatever the field shows.
            originalDate = HealthDateFormatter.formatWith(record.getRecordDate(), "dd MMM yyyy hh:mm a");
        }
        if (record != null) {
            nameEdit.setText(record.getTypeName());
            // selectedCategory is set only when the record's type name matches a known category,
            // ignoring case; otherwise it keeps its previous value.
            for (int i = 0; i < categoryNames.size(); i++) {
                if (record.getTypeName().equalsIgnoreCase(categoryNames.get(i))) {
                    selectedCategory = record.getTypeName();
                    break;
                }
            }
        }
        if (record != null) {
            descriptionEdit.setText(record.getDescription());
            recordTitleText.setText(record.getDisplayName());
            // The drawer's time line shows the shared date on screens 2 and 3 and on screen 4 with
            // a folder, and the upload date otherwise.
            if (screenType == 3) {
                recordTimeText.setText(getUploadedDate());
            } else if (screenType == 2) {
                recordTimeText.setText(getUploadedDate());
            } else if (screenType == 4) {

                if (folderId != 0) {
                    recordTimeText.setText(getUploadedDate());
                } else {
                    recordTimeText.setText(HealthDateFormatter.formatWith(record.getUploadedDate(), "dd MMM yyyy hh:mm a"));
                }
            } else {
                recordTimeText.setText(HealthDateFormatter.formatWith(record.getUploadedDate(), "dd MMM yyyy hh:mm a"));
            }
            // The edit icon appears only for the user's own record while the drawer is open;
            // otherwise a visible edit form is slid away too.
            if (record.isOwnRecord() && drawer.isOpened()) {
                editImage.setVisibility(View.VISIBLE);
            } else {
                if (editFormLayout.isShown()) {
                    Animation slideOutAnimation = AnimationUtils
                            .loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
                    editFormLayout.startAnimation(slideOutAnimation);
                    editFormLayout.setVisibility(View.GONE);
                }
                editImage.setVisibility(View.GONE);
            }
            descriptionText.setText(record.getDescription());
            // The provider name comes from AccountRepository, prefixed with the localized "BY".
            uploadedByText.setText(LocalizedStrings.getInstance().getString("BY") + " " + AccountRepository.getInstance(getApplicationContext()).getDocumentProviderName(record));
        }
    }

    public int getPageCount() {
        return AccountRepository.getInstance(getApplicationContext()).getPageCount(record);
    }

    public void setPageCountText(String text) {
        pageCountText.setText(text);
    }

    /**
     * Shows a one-based page number, so index 2 of 5 pages reads "3 of 5"; with no pages the text
     * is "0 of 0".
     */
    public final void updatePageCountText(int pageIndex) {
        int totalPages = getPageCount();
        if (totalPages > 0) {
            setPageCountText((pageIndex + 1) + PAGE_SEPARATOR + totalPages);
        } else {
            setPageCountText("0" + PAGE_SEPARATOR + totalPages);
        }
    }

    /**
     * Asks the detail fragment to scroll only if one is attached under its tag.
     */
    public void notifyDetailFragment(int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_DETAIL_FRAGMENT);
        if (fragment != null && fragment instanceof DetailPageFragment) {
            ((DetailPageFragment) fragment).scrollToPage(position);
        }
    }

    public int getPageIndexValue() {
        return pageIndex;
    }

    /**
     * A true flag leaves edit mode and false enters it; the keyboard is hidden either way.
     */
    public void setEditModeState(int currentItem, boolean inEditMode) {
        if (inEditMode) {
            exitEditMode();
        } else {
            enterEditModeState();
        }
        hideKeyboard();
    }

    /**
     * Replaces only the margins of imageContainer's existing FrameLayout parameters.
     */
    public void setContentMargins(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        imageContainer.setLayoutParams(params);
    }

    /**
     * Reads the "uploaded_on" time of a server response, or -1 when it is missing.
     */
    public long getUploadedOnTime(Object response) {
        // Parses the response's string form as JSON; any exception, a missing key or an empty
        // value leaves -1.
        long time = -1L;
        try {
            JSONObject object = new JSONObject(response.toString());
            if (object.has("contents")) {
                JSONObject contents = object.getJSONObject("contents");
                if (contents != null && contents.has("uploaded_on")) {
                    String uploadedOn = contents.getString("uploaded_on");
                    if (!TextUtils.isEmpty(uploadedOn)) {
                        time = HealthDateFormatter.parseIstDate(uploadedOn).getTime();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
        return time;
    }

    /**
     * The marked banner opens MarkedRecordActivity with enough context (ids, position, screen,
     * folder, category) for it to show related records.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.marked_info_container) {
            Intent intent = new Intent(this, MarkedRecordActivity.class);
            intent.putExtra("recordsIdArray", recordIds);
            intent.putExtra("Position", position);
            intent.putExtra("objId", record.getDocumentId());
            intent.putExtra("fromScreen", screenType);
            intent.putExtra("folderId", folderId);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }
    }

    public final void logDicomOpened(int recordCategoryId) {
        logRecordEventWithId(AnalyticsEvents.DICOM_OPENED, recordCategoryId);
    }

    /**
     * A category id of -1 skips all download logging.
     */
    public final void logDownloadRecord() {
        if (categoryId != -1) {
            String category = CategoryManager.DownloadRegistry.fromId(categoryId).getCategoryName();
            logRecordEventWithId(AnalyticsEvents.RECORD_DOWNLOADED, categoryId);
            AnalyticsEvents.trackEvent(AnalyticsConstants.CATEGORY, AnalyticsConstants.DOWNLOAD, category, 0L);
            AnalyticsEvents.trackEvent("Record Downloded", "Record Action", null, 0L);
        }
    }


    /**
     * Called from the share listener and logs the share-clicked event.
     */
    public final void logEditRecord() {
        logRecordEventWithId(AnalyticsEvents.SHARE_CLICKED, categoryId);
    }

    public final void logRecordUpdated() {
        if (categoryId != -1) {
            String category = CategoryManager.DownloadRegistry.fromId(categoryId).getCategoryName();
            logRecordEventWithId(AnalyticsEvents.RECORD_UPDATED, categoryId);
            AnalyticsEvents.trackEvent(AnalyticsConstants.CATEGORY, AnalyticsConstants.EDIT, category, 0L);
        }
    }

    public final void logOpenRecordEvent() {
        AnalyticsEvents.trackEvent(AnalyticsConstants.RECORD_CATEGORY, AnalyticsConstants.OPEN_ACTION,
                AnalyticsConstants.RECORD_LABEL, 1L);
    }

    public final void logViewRecord() {
        if (categoryId != -1) {
            String category = CategoryManager.DownloadRegistry.fromId(categoryId).getCategoryName();
            logRecordEventWithId(AnalyticsEvents.PAGES_VIEWED, categoryId);
            AnalyticsEvents.trackEvent(AnalyticsConstants.CATEGORY, AnalyticsConstants.VIEW_PAGES, category, 0L);
        }
    }

    public final void logActionMenuOpened() {
        if (categoryId != -1) {
            String category = CategoryManager.DownloadRegistry.fromId(categoryId).getCategoryName();
            AnalyticsEvents.trackEvent(AnalyticsConstants.CATEGORY, AnalyticsConstants.MENU_OPENED, category, 0L);
        }
    }

    /**
     * Sends the category id always and its name only when the registry knows the id; an id of -1
     * sends nothing.
     */
    public final void logRecordEventWithId(String event, int categoryId) {
        if (categoryId != -1) {
            HashMap<String, Object> map = new HashMap<>();
            AppMapping type = CategoryManager.DownloadRegistry.fromId(categoryId);

            if (type != null) {
                String categoryNames = type.getName();
                map.put(AnalyticsEvents.CATEGORY_NAME, categoryNames);
            }

            map.put(AnalyticsEvents.CATEGORY_ID, categoryId);

            HealthHubAnalytics.getInstance().recordEvent(event, map);
        }
    }


    /**
     * Logs an unshare for screen 2 and a shared-record deletion for screen 3; other screens log
     * nothing.
     */
    public final void logRecordActionType(int screenType) {
        if (screenType == 2) {
            logRecordEventWithId(AnalyticsEvents.RECORD_UNSHARED, categoryId);
        } else if (screenType == 3) {
            logRecordEventWithId(AnalyticsEvents.SHARED_RECORD_DELETED, categoryId);
        }
    }

    public final void refreshCategory() {
        CategoryManager.registry.loadCategories();
    }

    /**
     * Shows a toast and closes the screen when no record is loaded; also called by the refresh
     * receiver after a reload.
     */
    public final void checkRecordExists() {
        if (record == null) {
            AppUtils2.showToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT);
            closeScreen();
        }
    }

    public final void deleteImage(int imageId) throws Exception {
        AccountRepository localDatabase = AccountRepository.getInstance(HealthHubApplication.getInstance());
        localDatabase.deleteImage(imageId);
    }

    /**
     * Replaces the first entry with the same document id; when none matches the list is unchanged.
     */
    public final void replaceRecord(Record2 updatedRecord) {
        ListIterator<Record2> iterator = records.listIterator();
        while (iterator.hasNext()) {
            Record2 item = iterator.next();
            if (item != null && item.getDocumentId().equals(updatedRecord.getDocumentId())) {
                iterator.set(updatedRecord);
                return;
            }
        }
    }

    /**
     * Creates the share handler and helper with this activity; every share flow needs this to have
     * run, which happens at the end of onCreate.
     */
    public final void initPresenters() {
        sharePresenter = new DefaultShareHandler(this);
        shareHelper = new ShareHelper(this);
    }

    /**
     * Shows the marked banner and hides it after 5000 ms; onPause also hides it early.
     */
    public final void showMarkedInfoMessage() {
        SpannableStringBuilder message = AppUtils.buildMarkedMessage(this,
                        LocalizedStrings.getInstance().getString("MESSAGE_REPORT_MARKED_IMPORTANT"),
                        LocalizedStrings.getInstance().getString("MESSAGE_VIEW_MORE_REPORTS"));

        TextView markedText = markedInfoLayout.findViewById(R.id.marked_info_description);
        markedText.setText(message, TextView.BufferType.SPANNABLE);
        markedInfoLayout.setVisibility(View.VISIBLE);

        Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                markedInfoLayout.setVisibility(View.GONE);
            }
        };
        markedInfoLayout.postDelayed(hideRunnable, 5000L);
    }

    /**
     * Opens the category list with the current choice preselected; a pick comes back through
     * onCategorySelected.
     */
    public final void showCategoryPicker(List<String> categoryNames) {
        Dialog categorySelectionDialog =
                new CategoryPickerDialog(this, categoryNames, selectedCategory, this);
        categorySelectionDialog.setContentView(R.layout.category_selection_dialog);
        TextView selectText = categorySelectionDialog.findViewById(R.id.selectCategoryTV);
        selectText.setText(LocalizedStrings.getInstance().getString("SELECT_CATEGORY"));
        TextView cancelText = categorySelectionDialog.findViewById(R.id.cancelTV);
        cancelText.setText(LocalizedStrings.getInstance().getString("CANCEL"));

        categorySelectionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categorySelectionDialog.show();
        categorySelectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Hides the keyboard and opens dialog id 999, which onCreateDialog turns into a date picker.
     */
    public final void showDatePickerDialog() {
        DeviceUtils.hideKeyboard(dateEdit);
        showDialog(999);
    }

    /**
     * Request code 1101 comes from pickContacts; the selected users arrive in the "LIST" extra and
     * a null list is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1101) {
            ArrayList<UserDto> checkedUsers = data.getParcelableArrayListExtra("LIST");
            if (checkedUsers != null) {
                shareWithUsers(checkedUsers);
            }
        }
    }

    /**
     * Logs the event and opens RecordShareActivity for a result that onActivityResult reads.
     */
    public final void pickContacts() {
        logRecordEventWithId(AnalyticsEvents.SHARE_CONTACTS_CLICKED, categoryId);
        Intent intent = new Intent(HealthDataDetailRecordPageActivity.this, RecordShareActivity.class);
        HealthDataDetailRecordPageActivity.this.startActivityForResult(intent, 1101);
    }

    /**
     * Both loading-dialog helpers check current state and skip a finishing activity, so repeated
     * or late calls from callbacks do no harm.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public final void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public final void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Reads the action from the nested "bundle" extra; on "refresh_received_folders" it reloads
     * the record by recordId and closes the screen if the record is gone, without redrawing the
     * views.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getBundleExtra("bundle")
                    .getString("action");

            if (!TextUtils.isEmpty(action) && action.equals("refresh_received_folders")) {
                AccountRepository localDatabase = AccountRepository.getInstance(getApplicationContext());
                record = localDatabase.getDocumentById(recordId);
                checkRecordExists();
            }
        }
    };

    /**
     * Listens on the local "LOCAL BROADCAST" action; unregisterRefreshReceiver removes the same
     * receiver in onDestroy.
     */
    public final void registerRefreshReceiver() {
        LocalBroadcastManager localBroadcastHelper = LocalBroadcastManager.getInstance(this);
        localBroadcastHelper.registerReceiver(refreshReceiver, new IntentFilter("LOCAL BROADCAST"));
    }

    /**
     * Clicks Region
     */
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        // Sets the pending flag before the checks and clears it if the record is missing or
        // deleted; otherwise opens the form, toggles the drawer and hides the menu.
        @Override
        public void onClick(View v) {
            isPendingAction = true;
            if (record != null
                    && !record.isDeleted()) {
                showEditForm();
                drawer.toggle();
                actionsMenu.hide();
            } else {
                isPendingAction = false;
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing the panel also restores the fields from the record.
            hideEditPanel();
            AppUtils2.hideKeyboard(HealthDataDetailRecordPageActivity.this, v);
        }
    };

    /**
     * Saves drawer edits: checks the network, treats no changes as cancel, rejects an empty title,
     * then sends the title, description, category id and, only when isDateChanged holds, the new
     * date. On success the record is reloaded from AccountRepository, swapped into records and the
     * panel closed.
     */
    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }
            if (!hasUnsavedChanges()) {
                hideEditPanel();
                AppUtils2.hideKeyboard(HealthDataDetailRecordPageActivity.this, v);
                return;
            }
            String title = titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                AppUtils2.showShortToast(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("MESSAGE_CHECK_RECORD_NAME"));
                return;
            }
            showLoadingDialog();
            RecordRequests.updateRecord(record.getDocumentId(), title,
                    descriptionEdit.getText().toString().trim(),
                    CategoryManager.DownloadRegistry.getCategoryId(selectedCategory),
                    isDateChanged() ? dateEdit.getText().toString() : null, new Consent() {
                        @Override
                        public void onSuccess(Object response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    logRecordUpdated();
                                    isEditDetail = true;
                                    Record2 updatedRecord = AccountRepository
                                            .getInstance(getApplicationContext())
                                            .getDocumentById(record.getId());
                                    if (updatedRecord != null) {
                                        record = updatedRecord;
                                        replaceRecord(updatedRecord);
                                    }
                                    hideEditPanel();
                                }
                            });
                        }

                        @Override
                        public void onFailure(final String message, Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    AppUtils2.showShortToast(getApplicationContext(), message);
                                }
                            });
                        }

                        @Override
                        public void onStatus(final String message, Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    AppUtils2.showShortToast(getApplicationContext(), message);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Saves go through a named inner class so the listener keeps access to the activity's fields.
     */
    public View.OnClickListener saveClickListener = new SaveClickListener();


    public View.OnClickListener arrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens or closes the drawer, if it exists.
            if (drawer != null) {
                drawer.toggle();
            }
        }
    };

    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs and collapses the menu before the network and record checks, so both happen
            // even when the share sheet does not open.
            logEditRecord();
            actionsMenu.collapse();
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }
            if (record == null
                    || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }
            // A new share sheet is created each time and kept in shareDialog for the close and
            // dismiss helpers.
            shareDialog = new ShareRecordBottomSheetDialogFragment();
            shareDialog.show(getSupportFragmentManager(), "ShareRecordDialog");
        }
    };

    public View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs first, then checks the network, then the record, then that the record has an
            // image path.
            logDownloadRecord();
            actionsMenu.collapse();
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }
            if (record == null
                    || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (record.getImagePath() == null) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }

            // The size confirmation shares onPositiveClick with delete, so it must download.
            isDeleteRequested = false;
            showLoadingDialog();

            // The file size is fetched on a worker thread. Only the dialog and the download go
            // back to the UI thread, and errors are logged and reported with a toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        URL fileUrl = new URL(record.getImagePath());

                        final double fileSize = Downloader.fetchContentLength(fileUrl, record);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                // The byte size is divided by 1,048,576, so 1,048,576,000 bytes
                                // gives 1000.0 and asks for confirmation first, while anything
                                // smaller starts the download straight away.
                                if ((fileSize / 1.048576E06) >= 1000.0) {
                                    AlertDialogUtils.showConfirmationDialog(
                                            HealthDataDetailRecordPageActivity.this,
                                            HealthDataDetailRecordPageActivity.this,
                                            R.drawable.dialog_download,
                                            LocalizedStrings.getInstance().getString("FAILED_DOWNLOAD_FILES"),
                                            LocalizedStrings.getInstance().getString("YES"),
                                            LocalizedStrings.getInstance().getString("NO"));
                                } else {
                                    Downloader.startDownload(HealthDataDetailRecordPageActivity.this, record);
                                }
                            }
                        });

                    } catch (Exception e) {
                        AppLogger.error(e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                AppUtils2.showShortToast(getApplicationContext(),
                                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                            }
                        });
                    }
                }
            }).start();
        }
    };

    /**
     * Confirms a delete or unshare; both dialogs come back through onPositiveClick, which runs
     * removeRecords because isDeleteRequested is set here.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            actionsMenu.collapse();
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }

            if (record == null
                    || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }

            isDeleteRequested = true;

            // Screen 2 replaces folderId with the local shared folder of this record, or with 0
            // when none is found, in which case only a toast shows instead of the confirm dialog.
            if (screenType == 2) {
                AccountRepository localDatabase = AccountRepository.getInstance(getApplicationContext());
                VersionedRecord folderInfo =
                        localDatabase.getSharedFolder(folderId, record.getId());
                folderId = 0;

                if (folderInfo != null) {
                    folderId = folderInfo.getFolderId();
                }
                if (folderId == 0) {
                    Toast.makeText(HealthDataDetailRecordPageActivity.this,
                            LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                } else {
                    ConfirmDialog.show(HealthDataDetailRecordPageActivity.this,
                            HealthDataDetailRecordPageActivity.this, 4);
                }
            } else {
                AlertDialogUtils.showConfirmationDialog(HealthDataDetailRecordPageActivity.this,
                        HealthDataDetailRecordPageActivity.this,
                        R.drawable.dialog_delete,
                        LocalizedStrings.getInstance().getString("CONFIRMATION_DELETE"),
                        LocalizedStrings.getInstance().getString("YES"),
                        LocalizedStrings.getInstance().getString("NO"));
            }
        }
    };

    public View.OnClickListener viewVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as playVideo, but collapses the menu first.
            actionsMenu.collapse();
            if (record == null
                    || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }
            showLoadingDialog();
            fetchVideoUrlFromServer();
        }
    };


    public View.OnClickListener editFabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (record == null
                    || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Collapses and hides the menu before the edit form slides in.
            actionsMenu.collapse();
            actionsMenu.hide();
            showEditForm();
        }
    };

    public View.OnClickListener overlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the overlay toggles the menu, which collapses it because the overlay is
            // shown only while the menu is expanded.
            actionsMenu.toggle();
        }
    };

    public View.OnClickListener pagesToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles edit mode directly, without touching the keyboard as setEditModeState does.
            if (inEditMode) {
                exitEditMode();
            } else {
                enterEditModeState();
            }
        }
    };

    /**
     * Switches the content to the page grid: logs the view, shows the detail icon, replaces the
     * counter with a page-count label, reuses any tagged grid fragment, and sets margins from the
     * toolbar and page bar heights.
     */
    public View.OnClickListener gridClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            logViewRecord();
            showDetailPageIconOnly();

            String pageGridLabel = StringUtils.formatCountWith(getPageCount(),
                    LocalizedStrings.getInstance().getString("PAGES"),
                    LocalizedStrings.getInstance().getString("PAGES"));

            setPageCountText(pageGridLabel);

            Fragment existingGridFragment = fragmentManager
                    .findFragmentByTag(TAG_GRID_FRAGMENT);

            if (existingGridFragment != null) {
                replaceFragment(existingGridFragment, TAG_GRID_FRAGMENT);
            } else {
                GridPageFragment fragment = createGridPageFragment();
                replaceFragment(fragment, TAG_GRID_FRAGMENT);
            }

            if (inEditMode) {
              setContentMargins(0, toolbarHeight + pageCountBarHeight / 2, 0, bottomMargin);
            } else {

              setContentMargins(0, toolbarHeight + pageCountBarHeight / 2, 0, bottomMargin);
            }
        }
    };


    /**
     * Switches back to single-page view, restoring the counter for pageIndex and clearing the grid
     * margins.
     */
    public View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logViewRecord();
            showPagesGridOnly();
            updatePageCountText(pageIndex);
            Fragment existingDetailFragment = fragmentManager
                    .findFragmentByTag(TAG_DETAIL_FRAGMENT);

            if (existingDetailFragment != null) {
                replaceFragment(existingDetailFragment, TAG_DETAIL_FRAGMENT);
            } else {
                DetailPageFragment detailPageFragment = createDetailPageFragment();
                replaceFragment(detailPageFragment, TAG_DETAIL_FRAGMENT);
            }

            setContentMargins(0, 0, 0, 0);
        }
    };

    public View.OnClickListener markClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same guards as download: network, live record and an image path, before the mark
            // toggles.
            actionsMenu.collapse();
            if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
                AppUtils2.showShortToast(getApplicationContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }

            if (record == null || record.isDeleted()) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }

            if (record.getImagePath() == null) {
                Toast.makeText(HealthDataDetailRecordPageActivity.this,
                        LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"), Toast.LENGTH_SHORT).show();
                return;
            }
            toggleBookmarkStatus();
        }
    };

    /**
     * Reads the current flagged state from AccountRepository and requests the opposite, logging
     * either a mark or an unmark event; the loading dialog stays up until MarkUpdateCallback
     * answers.
     */
    public final void toggleBookmarkStatus() {
        showLoadingDialog();
        boolean isMark;
        if (AccountRepository.getCurrentInstance().isDocumentFlagged(record)) {
            isMark = false;
            logRecordEventWithId(AnalyticsEvents.RECORD_UNMARKED, categoryId);
            AnalyticsEvents.trackEvent(AnalyticsConstants.RECORD_CATEGORY, AnalyticsConstants.UNMARK,
                    AnalyticsConstants.UNMARK_LABEL, 0L);
        } else {
            isMark = true;
            logRecordEventWithId(AnalyticsEvents.RECORD_MARKED, categoryId);
            AnalyticsEvents.trackEvent(AnalyticsConstants.RECORD_CATEGORY, AnalyticsConstants.MARK,
                    AnalyticsConstants.MARK_LABEL, 0L);
        }
        final boolean update = isMark;
        Set<Record2> records = new HashSet<>();
        records.add(record);
        RecordUpdater.updateMarkStatus(records, update, new MarkUpdateCallback(update));
    }

    /**
     * Carries the requested state so a success can set the icon without asking the repository
     * again; the banner is shown only when marking.
     */
    private class MarkUpdateCallback implements ResponseCallback {
        private final boolean isMark;

        MarkUpdateCallback(boolean isMark) {
            this.isMark = isMark;
        }

        @Override
        public void onSuccess(Object response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    updateBookmarkIconState(isMark);
                    if (isMark) {
                        showMarkedInfoMessage();
                    }
                }
            });
        }

        @Override
        public void onFailure(final String message, Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    AppUtils2.showShortToast(getApplicationContext(), message);
                }
            });
        }

        @Override
        public void onStatus(final String message, Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    AppUtils2.showShortToast(getApplicationContext(), message);
                }
            });
        }
    }

    /**
     * A marked record shows the unmark icon and label, and an unmarked one the mark icon and
     * label, so the button always offers the opposite action.
     */
    public final void updateBookmarkIconState(boolean isMarked) {
        if (isMarked) {
            bookmarkButton.setImageResource(R.drawable.ic_unbookmark_white);
            bookmarkButton.setContentDescription(LocalizedStrings.getInstance().getString("UNMARK"));
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_small);
            bookmarkButton.setContentDescription(LocalizedStrings.getInstance().getString("MARK"));
        }
    }

}
