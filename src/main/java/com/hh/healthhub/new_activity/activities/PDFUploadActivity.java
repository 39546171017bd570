/*
 * Receives PDFs shared with the app or opened in it, lets the user pick a category and, for a
 * single file, edit its title, then queues the files for upload. onCreate runs its steps in order:
 * connectivity and login checks, reading URIs from the intent, keeping only paths ending in .pdf,
 * the total-size check, picking the single or multiple layout by file count, binding and filling
 * views, then building a three-column category grid whose first cell is tapped once layout is
 * done. Save runs the login and size checks again through the checkFailed flag before queueing
 * each file and closing.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppMapping;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.CategoryManager;
import unnamed.DashboardAdapter;
import unnamed.DeviceUtils;
import unnamed.EventNames;
import unnamed.FileUtils;
import unnamed.HealthHubAnalytics;
import unnamed.InputUtils;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.UserSession;

public class PDFUploadActivity extends NewAbstractBaseActivity implements DashboardAdapter.OnItemClickListener {

    public Unbinder unbinder;
    /**
     * Local paths resolved from selectedUris that end in .pdf; every later step works on this
     * list, not on the URIs.
     */
    public ArrayList<String> selectedFilePaths;
    public ArrayList<Uri> selectedUris;

    @BindView(R.id.category_layout)
    public RecyclerView mRecyclerView;

    /**
     * True when exactly one PDF remains; chooses the layout, the title source and the category
     * hint behaviour.
     */
    public boolean singleFileMode = false;
    public DashboardAdapter categoryAdapter;
    /**
     * Cell currently highlighted in the grid; null until the first selection.
     */
    public View selectedCategoryView;
    /**
     * Stays 0 until a category is clicked.
     */
    public Integer selectedCategoryId = 0;
    public EditText titleEditText;
    public ImageView clearButton;
    public LinearLayout fileTitlesContainer;
    /**
     * Base name first shown in the title field, compared at upload time to detect an edit.
     */
    public String originalTitle = null;
    /**
     * Set by the login and size checks; onSaveClicked clears it before running them again.
     */
    private boolean checkFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedFilePaths = new ArrayList<>();

        // Categories are loaded only when the cache is empty, before setupCategoryGrid reads the
        // list.
        if (CategoryManager.registry.getCachedCategories().isEmpty()) {
                    CategoryManager.registry.loadCategories();
        }

        checkConnectivity();

        checkLoginStatus();

        readIntentUris();

        filterPdfFiles();

        checkFileSizeLimit();

        // Must come after filtering, because the filtered count picks the layout, and before
        // bindViews and initViews, which look up views in the content view set here.
        setupLayoutForFileCount();

        bindViews();

        initViews();

        populateTitles();

        setupCategoryGrid();

        autoClickFirstChild();

        ScreenNames.companion.logScreen(29);
    }


    /**
     * With no network, shows the connectivity toast and closes all activities.
     */
    public final void checkConnectivity() {
        if (AppUtils2.isNetworkAvailable(this) == false) {
            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            finishAllActivities();
        }
    }

    public final void checkLoginStatus() {
        if (UserSession.isPinVerified() == false) {
            showToast(getResources().getString(R.string.alert_login_to_upload,getString(R.string.app_name)));
            checkFailed = true;
            finishAllActivities();
        }
    }

    /**
     * Adds up File.length() of every path, which is 0 for a missing file, and converts bytes to
     * MB. Example: two files of 6,291,456 bytes give 12,582,912 bytes, or 12.0 MB; with a 10 MB
     * limit the toast shows 10 and checkFailed is set. A total exactly at the limit passes, since
     * the test is strictly greater.
     */
    public final void checkFileSizeLimit() {
        double totalSize = 0;
        for (String filePath : selectedFilePaths) {
            File file = new File(filePath);
            double fileSize = file.length();
            totalSize += fileSize;
        }
        int maxPdfSizeMb = AppUtils2.getMaxPdfSizeMb(this);
        double fileSizeInMB = (totalSize / 1024 / 1024.0);
        if (fileSizeInMB > maxPdfSizeMb) {
            showToast(String.format(LocalizedStrings.getInstance().getString("FILE_SIZE_EXCEEDS_LIMIT"),
                    maxPdfSizeMb));
            checkFailed = true;
            finishAllActivities();
        }
    }

    /**
     * Each URI is resolved to a path and kept when it ends in .pdf in any letter case, so
     * "Report.PDF" counts. Example: 3 URIs with 2 PDFs show the partial toast and go on with 2; no
     * PDFs show FILES_NOT_SUPPORTED and close. Any exception while resolving is logged and closes
     * the screen.
     */
    public final void filterPdfFiles() {

        try {
            for (Uri uri : selectedUris) {
                String filePath = FileUtils.getFilePath(this, uri);
                if (StringUtils.hasText(filePath) && filePath.toLowerCase().endsWith(".pdf")) {
                    selectedFilePaths.add(filePath);
                }
            }

            if (selectedFilePaths.isEmpty() == false &&
                    selectedFilePaths.size() < selectedUris.size()) {
                showToast(LocalizedStrings.getInstance().getString("SOME_FILES_NOT_SUPPORTED"));
            } else if (selectedFilePaths.isEmpty()) {
                showToast(LocalizedStrings.getInstance().getString("FILES_NOT_SUPPORTED"));
                finishAllActivities();
            }
        } catch (Exception e) {
            Logger3.log(e.getMessage());
            showToast(LocalizedStrings.getInstance().getString("ACTION_NOT_SUPPORTED"));
            finishAllActivities();
        }
    }

    public final void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * findViewById returns null when the current layout lacks an id, so the title field, clear
     * button and select-category label are guarded. The title field gets a font from assets, the
     * clear-button watcher, and input limited to the listed characters.
     */
    public final void initViews() {
        fileTitlesContainer = (LinearLayout) findViewById(R.id.file_titles);

        String appName = getString(R.string.app_name);

        clearButton = (ImageView) findViewById(R.id.clear);
        titleEditText = (EditText) findViewById(R.id.editable_file_title);
        if (titleEditText != null) {
            Typeface robotoFont = Typeface.createFromAsset(this.getAssets(), "fonts/JioType-Light.ttf");
            titleEditText.setTypeface(robotoFont);
            titleEditText.addTextChangedListener(titleWatcher);
            InputUtils.setSafeTextFilters(titleEditText);
            InputUtils.setAcceptedCharsAndInputType(titleEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", -1);
            InputUtils.clearWhitespaceOnEdit(titleEditText);
        }
        if(clearButton != null) {
            clearButton.setOnClickListener(clearClickListener);
        }
        UbuntuMediumTextView appTitleTextView = (UbuntuMediumTextView) findViewById(R.id.activity_title);
        appTitleTextView.setText(String.format(LocalizedStrings.getInstance().getString("ADD_TO"), appName));

        UbuntuMediumTextView cancelButton = (UbuntuMediumTextView) findViewById(R.id.cancel_upload);
        cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));

        UbuntuMediumTextView saveButton = (UbuntuMediumTextView) findViewById(R.id.save_upload);
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));


        cancelButton.setOnClickListener(cancelClickListener);
        saveButton.setOnClickListener(saveClickListener);

        // The document-title label is set only in the single-file layout.
        if (singleFileMode) {
            UbuntuLightTextView documentTitle = (UbuntuLightTextView) findViewById(R.id.tvDocumentTitle);
            documentTitle.setText(LocalizedStrings.getInstance().getString("TITLE"));
        }

        UbuntuLightTextView mSelectCategory = (UbuntuLightTextView) findViewById(R.id.tvSelectCategory);
        if (mSelectCategory != null) {
            mSelectCategory.setText(LocalizedStrings.getInstance().getString("SELECT_CATEGORY"));
        }
    }

    /**
     * Adds a one-time layout listener that simulates a tap on the first grid cell, so a category
     * starts selected.
     */
    public final void autoClickFirstChild() {
        if (mRecyclerView != null) {
            // Select the first category once the grid has been laid out
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener first stops later layout passes from tapping
                            // again.
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
                                mRecyclerView.getChildAt(0).performClick();
                            }
                        }
                    });
        }
    }

    /**
     * In single mode, or when there is no titles container, the first file's base name fills the
     * edit field and is kept as originalTitle. Otherwise each non-empty path adds one single-line
     * title view.
     */
    public final void populateTitles() {
        if (singleFileMode || fileTitlesContainer == null) {
            if (titleEditText != null) {
                titleEditText.setText(FileUtils.getBaseName(selectedFilePaths.get(0)));
                originalTitle = FileUtils.getBaseName(selectedFilePaths.get(0));
            }
            return;
        }

        for (String filePath : selectedFilePaths) {
            if (StringUtils.hasText(filePath)) {
                String fileName = FileUtils.getBaseName(filePath);
                UbuntuRegularTextView fileTitleView = createFileTitleView(fileName);
                fileTitlesContainer.addView(fileTitleView);
            }
        }
    }

    /**
     * ACTION_SEND takes one EXTRA_STREAM URI, ACTION_SEND_MULTIPLE replaces the list with the
     * extra when it is an ArrayList, and ACTION_VIEW takes the data URI. A missing or other action
     * leaves the list empty, which filterPdfFiles then treats as no supported files.
     */
    public final void readIntentUris() {
        Intent intent = getIntent();
        selectedUris = new ArrayList<>();

        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                Uri contentUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                if (contentUri != null) {
                    selectedUris.add(contentUri);
                }
            } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                Object contentUri = getIntent().getExtras().get(Intent.EXTRA_STREAM);
                if (contentUri instanceof ArrayList) {
                    selectedUris = (ArrayList<Uri>) contentUri;
                }
            } else if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                Uri contentUri = intent.getData();
                if (contentUri != null) {
                    selectedUris.add(contentUri);
                }
            }
        }
    }

    /**
     * Exactly one file gives the single layout; zero or two or more give the multiple layout.
     */
    public final void setupLayoutForFileCount() {
        if (selectedFilePaths.size() == 1) {
            singleFileMode = true;
            setContentView(R.layout.activity_pdf_upload_single);
        } else {
            singleFileMode = false;
            setContentView(R.layout.activity_pdf_upload_multiple);
        }
    }

    /**
     * Three columns, with this activity as the click listener for every cell.
     */
    public final void setupCategoryGrid() {
        List<AppMapping> categories = CategoryManager.registry.getCategoryList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        categoryAdapter = new DashboardAdapter(this, categories);
        categoryAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(categoryAdapter);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(View v, AppMapping category) {
        selectedCategoryId = category.getCategoryId();

        if (selectedCategoryView != null) {
            trackCategoryEvent("PDF Upload Category Selected", selectedCategoryId);
            selectedCategoryView.setBackgroundResource(R.drawable.card_bg_selector);
        }

        selectedCategoryView = v;
        v.setBackgroundResource(R.drawable.all_rounded_corner_cyan);

        if(singleFileMode && titleEditText != null) {
            AppMapping em = CategoryManager.registry.getCategory(selectedCategoryId);
            String hintText = em.getTitleHint();
            titleEditText.setHint(hintText);
        }
    }

    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCancelClicked(v);
        }
    };

    private void onCancelClicked(View v) {
        finish();
    }

    public final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSaveClicked(v);
        }
    };

    /**
     * Hides the keyboard, then runs the login and size checks again, since the session or the
     * files may have changed while the screen was open; if either fails, nothing is uploaded.
     */
    private void onSaveClicked(View v) {
        DeviceUtils.hideKeyboard(v);
        checkFailed = false;
        checkLoginStatus();
        checkFileSizeLimit();
        if (checkFailed) {
            return;
        }
        uploadFiles();
    }

    public final View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting empty text fires titleWatcher, which hides the clear button again.
            titleEditText.setText("");
        }
    };

    /**
     * Shows the clear button only while the title holds text.
     */
    public final TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(s.length() > 0 ) {
                clearButton.setVisibility(View.VISIBLE);
            }else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Builds a full-width, single-line title row whose overflow ends in an ellipsis, with its size
     * taken as pixels from the dimension resource.
     */
    public final UbuntuRegularTextView createFileTitleView(String text) {
        UbuntuRegularTextView tv = new UbuntuRegularTextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setMaxLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14));
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.gray_dark2));
        tv.setText(text);
        return tv;
    }

    /**
     * A category id of -1 records nothing. Otherwise the id is always sent, and the name is added
     * only when the registry finds the category.
     */
    public final void trackCategoryEvent(String event, int categoryId) {
        if (categoryId != -1) {
            HashMap<String, Object> map = new HashMap<>();
            AppMapping emm = CategoryManager.registry.getCategory(categoryId);
            if (emm != null) {
                String category = emm.getCategoryName();
                map.put(StringConstants2.CATEGORY_NAME, category);
            }
            map.put(StringConstants2.CATEGORY_ID, categoryId);
            HealthHubAnalytics.getInstance().recordEvent(event, map);
        }
    }

    /**
     * Sends the upload-category events only when a label exists for the selected id.
     */
    public void saveCategoryPreference() {
        if (selectedCategoryId != -1) {
            String categoryName = Analytics2.getCategoryLabel(selectedCategoryId);
            if (categoryName != null) {
                Analytics2.trackEvent(EventNames.UPLOAD_CATEGORY, categoryName, 0L);
                trackCategoryEvent("PDF Upload Save Clicked", selectedCategoryId);
            }
        }
    }

    /**
     * Checks the network again; without it a short toast appears and the screen stays open so the
     * user can retry. The title-edit event compares titles ignoring case, so changing only letter
     * case is not counted. A single file uses the typed title, several files use their base names,
     * and each file gets its own timestamp. After queueing it records the category, shows the
     * queued toast and closes all activities.
     */
    public void uploadFiles() {
        if (AppUtils2.isNetworkAvailable(this)) {
            if(singleFileMode && !originalTitle.equalsIgnoreCase(titleEditText.getText().toString())) {
                Analytics2.trackEvent(EventNames.UPLOAD_TITLE, EventNames.EDITED, 0L);
                HealthHubAnalytics.getInstance().recordNamedEvent("PDF Upload Title Edited");
            }
            String message = LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD");
            if (selectedFilePaths.size() == 1) {
                String fileTitle = titleEditText.getText().toString();
                DeviceUtils.queueFileUpload(message, this.getApplicationContext(), selectedFilePaths.get(0), selectedCategoryId, System.currentTimeMillis(), fileTitle, "", 1);
            } else {
                for (int i = 0; i < selectedFilePaths.size(); i++) {
                    String filePath = selectedFilePaths.get(i);
                    Logger3.log("filePath = " + filePath);
                    String fileTitle = FileUtils.getBaseName(filePath);
                    Logger3.log("title = " + fileTitle);
                    DeviceUtils.queueFileUpload(message, this.getApplicationContext(), filePath, selectedCategoryId, System.currentTimeMillis(), fileTitle, "", 1);
                }
            }
            saveCategoryPreference();
            Toast.makeText(this, LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"), Toast.LENGTH_LONG).show();
            finishAllActivities();
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }
}
