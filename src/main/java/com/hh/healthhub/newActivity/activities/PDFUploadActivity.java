/*
 * Takes PDF files shared into the app through a send, send-multiple or view intent, lets the user
 * pick a record category and, for a single file, edit its title, then queues the files for upload.
 * onCreate runs a fixed chain: connectivity and login checks, URI extraction, path resolution with
 * PDF filtering, a total-size check, then layout choice, which sets isSingleFileUpload for the
 * later view setup. mAbsoluteFilePathList is the shared state that the size check, layout choice,
 * title display and upload all read. Save re-runs the login and size checks through the
 * mCheckFailed flag before uploadFiles queues the work.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsActions;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.EditTextFilter;
import unnamed.EventTracker;
import unnamed.FileUtils;
import unnamed.LocalizedStrings;
import unnamed.PushTopicManager;
import unnamed.RecordCategory;
import unnamed.StringUtils2;
import unnamed.Tracker;

public class PDFUploadActivity extends NewAbstractBaseActivity {

    public ArrayList<Uri> mSharedFilesList;
    public ArrayList<String> mAbsoluteFilePathList;
    public TableLayout mCategoryPanel;
    public LayoutInflater inflater;
    public LinearLayout mLayoutFileTitles;
    /**
     * Starts at 0 and is overwritten by initSelection's simulated click with the first category's
     * id. The tracking methods skip the value -1.
     */
    public Integer selectedCategoryId = 0;
    // boolean used to show single or multiple file upload ui.
    public boolean isSingleFileUpload = false;
    public EditText mTitle;
    public ImageView mClear;
    /**
     * Holds the file-derived title for a single upload. It is set only in showFileTitles'
     * single-file branch, and uploadFiles reads it only when isSingleFileUpload is true.
     */
    public String oldTitle = null;
    /**
     * Set to true by checkForLogin and checkForFileSize on failure. The save listener resets it to
     * false before re-running them, so an earlier failure does not block a later save.
     */
    private boolean mCheckFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before preprocessUploadFiles, which only appends to it.
        mAbsoluteFilePathList = new ArrayList<>();

        // required services.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // initiate the process.
        checkForConnectivity();
        checkForLogin();
        // The order matters: initBindData fills mSharedFilesList for preprocessUploadFiles, the
        // size check sums the filtered paths, and initContentView must set the layout before
        // initView looks up views. showFileTitles needs those views, and initSelection needs the
        // category rows built by initDashboardItems.
        initBindData();
        preprocessUploadFiles();
        checkForFileSize();
        initContentView();
        initView();
        showFileTitles();
        initDashboardItems();
        initSelection();
        Tracker.instance.track(29);
    }

    //check for physical connectivity
    public final void checkForConnectivity() {
        // Unlike the login and size checks, this does not set mCheckFailed. At save time,
        // uploadFiles does its own network check instead.
        if (!AppUtils.isNetworkAvailable(this)) {
            showAlert(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
            closeScreen();
        }
    }

    // terminate task if not logged in
    public final void checkForLogin() {
        if (!AppPaths.isLoggedIn()) {

            String app_name = getString(R.string.app_name);
            showAlert(getResources().getString(R.string.alert_login_to_upload, app_name));
            mCheckFailed = true;
            closeScreen();

        }
    }

    // resolves the file paths of the shared URIs and keeps the PDF files only.
    public final void preprocessUploadFiles() {
        try {
            for (Uri uri : mSharedFilesList) {
                // Resolves each URI to a filesystem path through FileUtils. URIs that yield a null
                // or empty path are dropped.
                String filePath = FileUtils.getPath(this, uri);
                if (StringUtils2.isNotEmpty(filePath)) {
                    // Case-insensitive match of the last four characters against ".pdf", so
                    // "Report.PDF" is kept and "a.pdfx" is dropped. A path shorter than four
                    // characters gives a negative offset, for which regionMatches returns false
                    // rather than throwing.
                    if (filePath.regionMatches(true, filePath.length() - 4, ".pdf", 0, 4))
                        mAbsoluteFilePathList.add(filePath);
                }
            }
            // There are three outcomes. If some files were kept, a warning is shown and the flow
            // continues; if none were kept, an error is shown and the screen closes; if all were
            // kept, nothing is shown. Example: 3 shared, 2 PDFs gives 2 > 0 and 2 < 3, so a
            // warning.
            if (mAbsoluteFilePathList.size() > 0 && mAbsoluteFilePathList.size() < mSharedFilesList.size()) {
                showAlert(LocalizedStrings.getInstance().get("SOME_FILES_NOT_SUPPORTED"));
            } else if (mAbsoluteFilePathList.size() == 0) {
                showAlert(LocalizedStrings.getInstance().get("FILES_NOT_SUPPORTED"));
                closeScreen();
            }
        } catch (Exception e) {
            AppLogger.debug(e.getMessage());
            showAlert(LocalizedStrings.getInstance().get("ACTION_NOT_SUPPORTED"));
            closeScreen();
        }

    }

    public final void checkForFileSize() {

        // Sums the byte lengths, then converts to megabytes. File.length returns 0 for a missing
        // file, so such a path adds nothing.
        double totalFileSize = 0d;
        for(String absoluteFilePath:mAbsoluteFilePathList)
            totalFileSize= totalFileSize+new File(absoluteFilePath).length();
        int maxSizeMB = AppUtils.getMaxUploadSizeMb(this);
        // Example: files of 3,145,728 and 2,097,152 bytes total 5,242,880, which is 5.0 MB. With a
        // 5 MB limit, 5.0 > 5 is false and the check passes; one more byte would fail it.
        totalFileSize = totalFileSize/(1024*1024);
        if (totalFileSize > maxSizeMB)
        {
            String errorMessage = LocalizedStrings.getInstance().get("FILE_SIZE_EXCEEDS_LIMIT");
            // The localized message is a format string that takes the megabyte limit as its
            // argument.
            errorMessage = String.format(errorMessage,maxSizeMB);
            showAlert(errorMessage);
            mCheckFailed = true;
            closeScreen();
        }
    }

    // picks the single or multiple file layout.
    public final void initContentView() {
        // Exactly one PDF gets the layout with an editable title. Any other count, including zero,
        // gets the multiple-file layout.
        if (mAbsoluteFilePathList.size() == 1) {
            isSingleFileUpload = true;
            setContentView(R.layout.activity_pdf_upload_single);
        } else {
            isSingleFileUpload = false;
            setContentView(R.layout.activity_pdf_upload_multiple);
        }
    }

    public final void initView() {

        mLayoutFileTitles = (LinearLayout) findViewById(R.id.file_titles);
        mClear = (ImageView) findViewById(R.id.clear);
        mTitle = (EditText) findViewById(R.id.editable_file_title);
        // Views are looked up in whichever layout was set, and findViewById returns null for those
        // absent from it. Views used below without a null check must exist in both layouts.
        if (mTitle != null) {

            Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/JioType-Light.ttf");
            mTitle.setTypeface(externalFont);
            mTitle.addTextChangedListener(textWatcher);
            EditTextFilter.initFilters(mTitle);
            // Limits typed titles to ASCII letters, digits, space and the listed punctuation.
            // initFilters must run before and applyFilters after the allowed set is configured.
            EditTextFilter.setAllowedCharacters(mTitle,"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", -1);
            EditTextFilter.applyFilters(mTitle);
        }

        if (mClear != null) {
            mClear.setOnClickListener(clearListener);
        }
        mCategoryPanel = (TableLayout) findViewById(R.id.category_layout);

        UbuntuMediumTextView activityTitle = (UbuntuMediumTextView) findViewById(R.id.activity_title);
        activityTitle.setText(String.format(LocalizedStrings.getInstance().get("ADD_TO"), getString(R.string.app_name)));

        TextView actionCancel = (UbuntuMediumTextView) findViewById(R.id.cancel_upload);
        actionCancel.setText(LocalizedStrings.getInstance().get("CANCEL"));
        TextView actionSave = (UbuntuMediumTextView) findViewById(R.id.save_upload);
        actionSave.setText(LocalizedStrings.getInstance().get("SAVE"));

        actionCancel.setOnClickListener(cancelListener);
        actionSave.setOnClickListener(saveListener);

        // The document-title label is set only for the single-file layout.
        if (isSingleFileUpload) {

            UbuntuLightTextView tvDocTitle = (UbuntuLightTextView) findViewById(R.id.tvDocumentTitle);
            tvDocTitle.setText(LocalizedStrings.getInstance().get("TITLE"));
        }

        UbuntuLightTextView tvSelectCategoryTitle = (UbuntuLightTextView) findViewById(R.id.tvSelectCategory);
        if (tvSelectCategoryTitle != null) {
            tvSelectCategoryTitle.setText(LocalizedStrings.getInstance().get("SELECT_CATEGORY"));
        }
    }

    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Login and file size are checked again at save time because the state may differ from when
     * the screen opened. Upload runs only if neither check fails.
     */
    public View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DeviceUtils.hideKeyboard(view);
            mCheckFailed = false;
            checkForLogin();
            checkForFileSize();
            if (!mCheckFailed) {
                uploadFiles();
            }
        }
    };
    public View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Emptying the field fires textWatcher, which hides this clear button.
            mTitle.setText("");
        }
    };

    /**
     * @param message the message to show
     */
    public final void showAlert(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Method to check the incoming intent and extract the shared file URIs.
     */
    public final void initBindData() {
        Intent intent = getIntent();
        mSharedFilesList = new ArrayList<Uri>();

        // SEND takes one URI from EXTRA_STREAM, SEND_MULTIPLE replaces the list with the extras'
        // ArrayList, and VIEW uses the intent's data URI. Any other action leaves the list empty,
        // which preprocessUploadFiles reports as no supported files.
        if (intent.getAction().equals(intent.ACTION_SEND)) {
            Uri imageUri = (Uri) intent.getExtras().get(intent.EXTRA_STREAM);
            if (imageUri != null) {
                mSharedFilesList.add(imageUri);
            }
        } else if (intent.getAction().equals(intent.ACTION_SEND_MULTIPLE)) {
            Object object = getIntent().getExtras().get(intent.EXTRA_STREAM);
            // The cast is unchecked; elements are read as Uri only later, inside
            // preprocessUploadFiles' try block.
            if (object != null && object instanceof ArrayList)
                mSharedFilesList = (ArrayList<Uri>) object;
        } else if (intent.getAction().equals(intent.ACTION_VIEW)) {
            Uri mSharedFileUri = intent.getData();
            if (mSharedFileUri != null) {
                mSharedFilesList.add(mSharedFileUri);
            }
        }
    }

    /**
     * Initialize the views for dashboard categories and add click listeners for the same.
     */
    public final void initDashboardItems() {
        // Places categories three per row, and a row is attached to the panel when i + 1 is a
        // multiple of three. With six categories, row one gets indices 0–2 and is added at i = 2;
        // the second row is created at i = 3 and added at i = 5.
        List<RecordCategory> list = RecordCategory.getAll();
        TableRow row = newRow();
        for (int i = 0; i < list.size(); i++) {
            RecordCategory category = list.get(i);

            // start the second row after three items
            if (i == 3) {
                row = newRow();
            }
            row.addView(createCategoryView(category));
            if (((i + 1) % 3 == 0)) {
                mCategoryPanel.addView(row);
            }
        }
    }

    public final TableRow newRow() {
        TableRow tableRow = new TableRow(this);
        // Height 0 with weight 1 makes the attached rows share the panel's height equally.
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                0, 1.0f);
        tableRow.setLayoutParams(layoutParams);
        return tableRow;
    }

    public final View createCategoryView(RecordCategory category) {
        // Inflated without a parent, so TableRow params are set explicitly. Width 0 with weight 1
        // splits a row evenly among its items.
        View row = inflater.inflate(R.layout.view_dashboard_item, null);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        row.setLayoutParams(layoutParams);
        ImageView icon = (ImageView) row.findViewById(R.id.dashboard_item_icon);
        TextView subTitle = (TextView) row.findViewById(R.id.dashboard_item_subtitle);
        subTitle.setVisibility(View.GONE);
        TextView title = (TextView) row.findViewById(R.id.dashboard_item_title);

        // Single line name for Category
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled
        // again.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));

        title.setText(AppUtils.formatTitle(category.getTitle()));
        icon.setImageDrawable(getResources().getDrawable(category.getIconRes()));
        // The tag carries the category id read back by the click handler below.
        row.setTag(category.getId());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first call, from initSelection, there is no previous view, so no change
                // event is logged. Each later click, including one on the already selected item,
                // logs CATEGORY_CHANGED and resets the old background.
                selectedCategoryId = (Integer) view.getTag();

                if (mSelectedView != null) {
                    trackCategoryEvent(AnalyticsEvents.CATEGORY_CHANGED, selectedCategoryId);
                    mSelectedView.setBackgroundResource(R.drawable.card_bg_selector);
                }

                mSelectedView = view;
                mSelectedView.setBackgroundResource(R.drawable.all_rounded_corner_cyan);
                if (isSingleFileUpload && mTitle != null) {
                    // In single-file mode the category supplies the title hint, which shows only
                    // while the title field is empty.
                    String addTitle = RecordCategory.fromId(selectedCategoryId).getTitleHint();
                    mTitle.setHint(addTitle);

                }

            }
        });
        return row;
    }

    /**
     * The highlighted category view; it stays null until the first click.
     */
    public View mSelectedView;

    /**
     * Initialize the selection as first item in the list.
     */
    public final void initSelection() {
        // Clicking the first item of the first attached row selects the first category at startup,
        // which sets selectedCategoryId and the title hint. This needs at least one row attached
        // to the panel.
        ViewGroup row = (ViewGroup) mCategoryPanel.getChildAt(0);
        View item = row.getChildAt(0);
        item.performClick();
    }

    public final UbuntuRegularTextView createFileTitleView(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        UbuntuRegularTextView textView = new UbuntuRegularTextView(this);
        textView.setLayoutParams(layoutParams);
        // For single line file name
        textView.setMaxLines(1);
        // The value is in pixels, as in createCategoryView.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.gray_dark2));
        textView.setText(text);

        return textView;
    }

    /**
     * Lists the names of the files picked up for uploading, or fills the editable title for a single file.
     */
    public final void showFileTitles() {
        // The multiple-file layout lists each non-empty path's file title as a read-only line.
        // Otherwise the first path's title fills the editable field and is kept in oldTitle for
        // edit detection.
        if (!isSingleFileUpload && mLayoutFileTitles != null) {
            for (String absoluteFilePath : mAbsoluteFilePathList) {
                if (StringUtils2.isNotEmpty(absoluteFilePath)) {
                    String fileName = FileUtils.getFileTitle(absoluteFilePath);
                    UbuntuRegularTextView textView = createFileTitleView(fileName);
                    mLayoutFileTitles.addView(textView);
                }

            }
        } else {
            if (mTitle != null) {
                String fileName = FileUtils.getFileTitle(mAbsoluteFilePathList.get(0));
                mTitle.setText(fileName);
                oldTitle = FileUtils.getFileTitle(mAbsoluteFilePathList.get(0));
            }
        }
    }

    /**
     * Queues the selected files for upload in the chosen category and tracks the save.
     */
    public void uploadFiles() {
        // Connectivity is checked again at save time. On failure only a message is shown and the
        // screen stays open for a retry.
        if (AppUtils.isNetworkAvailable(this)) {

            // An edit counts only if the text differs from oldTitle ignoring case, so changing
            // "report" to "Report" is not tracked.
            if (isSingleFileUpload && !oldTitle.equalsIgnoreCase(mTitle.getText().toString())) {
                EventTracker.trackEvent(AnalyticsActions.TITLE_CHANGED, AnalyticsActions.TITLE_CHANGED_LABEL, 0L);
                PushTopicManager.getInstance().logEvent(AnalyticsEvents.TITLE_EDITED);
            }

            String filesQueued = LocalizedStrings.getInstance().get("FILES_QUEUED_FOR_UPLOAD");
            // A single file uses the user-edited title, while multiple files use titles derived
            // from their paths. Each file is queued with the current time, an empty string and 1.
            if (mAbsoluteFilePathList.size() == 1) {
                String fileTitle = mTitle.getText().toString();
                DeviceUtils.queueUpload(filesQueued, getApplicationContext(), mAbsoluteFilePathList.get(0), selectedCategoryId, System.currentTimeMillis(), fileTitle, "", 1);

            } else {
                for (int i = 0; i < mAbsoluteFilePathList.size(); i++) {
                    String filepath = mAbsoluteFilePathList.get(i);
                    AppLogger.debug("filePath = " + filepath);
                    String title = FileUtils.getFileTitle(filepath);
                    AppLogger.debug("title = " + title);
                    DeviceUtils.queueUpload(filesQueued, getApplicationContext(), filepath, selectedCategoryId, System.currentTimeMillis(), title, "", 1);

                }
            }
            // prompt the result to the user so that he gets some confirmation in the midst of working elsewhere.
            trackSaveEvent();
            Toast.makeText(this, LocalizedStrings.getInstance().get("FILES_QUEUED_FOR_UPLOAD"), Toast.LENGTH_LONG).show();
            closeScreen();
        } else {
            AppUtils.showMessage(this,
                    LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    public final void trackCategoryEvent(String event, int categoryID) {
        // The id -1 is skipped. The category name is added only when fromId finds a category,
        // while the id is always included.
        if (categoryID != -1) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            RecordCategory category = RecordCategory.fromId(categoryID);
            if (category != null) {
                String categoryName = category.getAnalyticsName();
                map.put(AnalyticsEvents.CATEGORY_NAME, categoryName);
            }
            map.put(AnalyticsEvents.CATEGORY_ID, categoryID);
            PushTopicManager.getInstance().logEventWithProperties(event, map);
        }
    }

    public void trackSaveEvent() {
        if (selectedCategoryId != -1) {

            // EventTracker supplies the category name, which is used as the event label.
            String category_name = EventTracker.getCategoryName(selectedCategoryId);
            String action = AnalyticsActions.PDF_UPLOAD_SAVE;
            String label = category_name;

            EventTracker.trackEvent(action, label, 0L);
            trackCategoryEvent("PDF Upload Save Clicked", selectedCategoryId);

        }
    }

    // detect change of title by user and take necessary actions.
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while the title has text. The watcher is attached only
            // in initView when the title field exists.
            if (s.length() > 0) {
                mClear.setVisibility(View.VISIBLE);
            } else {
                mClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
}
