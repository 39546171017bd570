/*
 * Screen that lists PDF files supplied by a PDFListPresenter, lets the user search and sort them,
 * and passes a chosen file on for upload. The presenter reports back through the PDFListView
 * callbacks: onFilesLoaded stores the list in files, wraps it in a FileListAdapter and sorts it,
 * while showProgress and hideProgress drive the loading dialog. A file reaches onFileSelected
 * either from a tapped list row or from the system chooser, whose result arrives in
 * onActivityResult. Both paths first check the file's size. The category read from the launch
 * intent decides whether the file opens PDFUploadActivity or is queued for upload directly.
 */
package com.hh.healthhub.pdfuploadwithinapp.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.PDFUploadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.DeviceUtils;
import unnamed.EmptyStateHelper;
import unnamed.FileDateUtils;
import unnamed.FileListAdapter;
import unnamed.FileUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PDFListPresenter;
import unnamed.PDFListView;
import unnamed.PdfFile;
import unnamed.SortOrder;
import unnamed.StringUtils;

public class PDFListActivity extends NewAbstractBaseActivity implements PDFListView, FileListAdapter.Listener {
    public RecyclerView recyclerView;
    public FrameLayout emptyScreen;
    public LinearLayout explorePdfsLayout;
    public LoadingDialog progressDialog;
    public TextView exploreTextView;
    /**
     * -1 means no category was passed in, and onFileSelected branches on it.
     */
    public int selectedCategoryId = -1;
    /**
     * Stays null until the first onFilesLoaded, yet applySort and the search listener both
     * dereference it.
     */
    public FileListAdapter adapter;
    public PDFListPresenter presenter;
    /**
     * After a load this is the same list object the adapter was built with, so sorting it in place
     * reorders what the adapter shows once it is notified.
     */
    public List<PdfFile> files = new ArrayList<>();
    /**
     * Holds the file names in the current sort order and is rebuilt by applySort.
     */
    public List<String> fileNames = new ArrayList<>();
    public PdfFile selectedFile;
    /**
     * Compared against SortOrder values and set from the sort submenu.
     */
    public int sortOrder = 0;

    /**
     * The bundle may be null; when given, its extras go on the intent, and readCategoryFromIntent
     * reads a "categoryId" string back from them.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PDFListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Lower-casing makes the order ignore case, so "apple.pdf" comes before "Bill.pdf", whereas a
     * plain compare would put "Bill.pdf" first.
     */
    public final void sortByNameAscending() {
        Collections.sort(files, new Comparator<PdfFile>() {
            @Override
            public int compare(PdfFile pdfFile, PdfFile pdfFile2) {
                return pdfFile.getName().toLowerCase().compareTo(pdfFile2.getName().toLowerCase());
            }
        });
    }

    /**
     * Uses the same case-insensitive comparison with the arguments swapped, which gives Z to A
     * order.
     */
    public final void sortByNameDescending() {
        Collections.sort(files, new Comparator<PdfFile>() {
            @Override
            public int compare(PdfFile pdfFile, PdfFile pdfFile2) {
                return pdfFile2.getName().toLowerCase().compareTo(pdfFile.getName().toLowerCase());
            }
        });
    }

    /**
     * Any sortOrder other than RECENTLY_ADDED or A_TO_Z falls through to Z to A.
     */
    public final void applySort() {
        // The list must be cleared first because populateFileNames only appends; otherwise the
        // names would pile up on every sort.
        fileNames.clear();
        if (sortOrder == SortOrder.RECENTLY_ADDED.getValue()) {
            sortByRecentlyAdded();
        } else if (sortOrder == SortOrder.A_TO_Z.getValue()) {
            sortByNameAscending();
        } else {
            sortByNameDescending();
        }
        populateFileNames();
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onFileSelected(Uri uri, String path) {
        if (AppUtils.isNetworkAvailable(this)) {
            // The category is stored under "digi_category_id" before either branch runs.
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", selectedCategoryId);
            // With no category, the uri is handed to PDFUploadActivity as an ACTION_VIEW intent.
            // Otherwise the path is queued with its mime type and the current time, and the screen
            // closes.
            if (selectedCategoryId == -1) {
                Intent intent = new Intent(this, PDFUploadActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } else {
                String mimeType = FileUtils.getMimeType(path);
                DeviceUtils.queueFileUpload(LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD"), this, path, selectedCategoryId, System.currentTimeMillis(), mimeType, "", 1);
                closeScreen();
            }
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void hideProgress() {
        // These guards let the method be called any number of times, and they leave the dialog
        // alone while the activity is finishing; showProgress mirrors them.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public void hideRecyclerView() {
        // Acts only on the visible-to-gone change, so repeated calls don't show the empty state
        // again; showRecyclerView mirrors this.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.PDF_FILES);
        }
    }

    public void showRecyclerView() {
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
            EmptyStateHelper.hideEmptyState(emptyScreen);
        }
    }

    public final View.OnClickListener createExploreClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileChooser();
            }
        };
    }

    public final void updateEmptyState(List<PdfFile> files) {
        if (files.size() > 0) {
            showRecyclerView();
        } else {
            hideRecyclerView();
        }
    }

    public final void toggleMenuItemChecked(MenuItem item) {
        if (item.isChecked()) {
            item.setChecked(false);
        } else {
            item.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001 is the request code that openFileChooser uses; a cancelled pick or a missing intent
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == 1001 && intent != null) {
            Uri data = intent.getData();
            String path = FileUtils.getPath(this, data);
            // When the uri gives no path, the display name is checked for a .pdf suffix and the
            // file name from the uri becomes the path; a non-PDF name shows the format error and
            // stops.
            if (StringUtils.isBlankOrNull(path)) {
                String columnValue = FileUtils.getColumnValue(this, data, "_display_name");
                if (!isInvalidPdf(columnValue)) {
                    path = FileUtils.getFileNameFromUri(this, data);
                } else {
                    return;
                }
            }
            // isInvalidPdf and checkFileSize show their own errors, so only a PDF of accepted size
            // reaches onFileSelected.
            if (!isInvalidPdf(path)) {
                if (!checkFileSize(path)) {
                    onFileSelected(data, path);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_populate_pdf_files);
        // Read before any file can be picked, since onFileSelected branches on it.
        readCategoryFromIntent();
        initPresenter();
        setupToolbar();
        invalidateOptionsMenu();
        setupViews();
        initPresenter();
        // Attached last, after setupViews, so that callbacks such as onFilesLoaded and
        // showProgress find recyclerView and progressDialog already created.
        presenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_pdf_file_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(LocalizedStrings.getInstance().getString("SEARCH"));
        // Filtering happens only on submit; onQueryTextChange returns false and leaves the list as
        // it is.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is trimmed, so an empty or all-space query clears the filter with an
                // empty string.
                if (query != null) {
                    query = query.trim();
                }
                if (TextUtils.isEmpty(query)) {
                    adapter.filter("");
                } else {
                    adapter.filter(query);
                }
                // The empty state follows the size of the full files list.
                updateEmptyState(files);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each sort item sets sortOrder, flips its own check mark and re-sorts. The base class
        // result is returned for every item, including the toolbar's home.
        switch (menuItem.getItemId()) {
            case R.id.submenuAtoZ:
                sortOrder = SortOrder.A_TO_Z.getValue();
                toggleMenuItemChecked(menuItem);
                applySort();
                break;
            case R.id.submenuRecentlyAdded:
                sortOrder = SortOrder.RECENTLY_ADDED.getValue();
                toggleMenuItemChecked(menuItem);
                applySort();
                break;
            case R.id.submenuZtoA:
                sortOrder = SortOrder.Z_TO_A.getValue();
                toggleMenuItemChecked(menuItem);
                applySort();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Titles are re-applied from LocalizedStrings each time the menu is prepared.
        menu.findItem(R.id.action_search).setTitle(LocalizedStrings.getInstance().getString("SEARCH"));
        menu.findItem(R.id.action_sort).setTitle(LocalizedStrings.getInstance().getString("SORT_BY"));
        menu.findItem(R.id.submenuRecentlyAdded).setTitle(LocalizedStrings.getInstance().getString("RECENTLY_ADDED"));
        return super.onPrepareOptionsMenu(menu);
    }

    // Shows an error and returns true unless the name ends with ".pdf"
    public final boolean isInvalidPdf(String fileName) {
        // The suffix check ignores case: "scan.pdf" and "scan.PDF" pass, while a blank name fails.
        boolean invalid = StringUtils.isBlankOrNull(fileName) || !fileName.toLowerCase().endsWith(".pdf");
        if (invalid) {
            showMessage(LocalizedStrings.getInstance().getString("INVALID_FILE_FORMAT"));
            return true;
        }
        return false;
    }

    public final void readCategoryFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString falls back to "-1" when the key is absent, which keeps the default; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            selectedCategoryId = Integer.parseInt(extras.getString("categoryId", String.valueOf(-1)));
        }
    }

    public final void populateFileNames() {
        for (PdfFile pdfFile : files) {
            fileNames.add(pdfFile.getName());
        }
    }

    @Override
    public void sortFiles() {
        Collections.sort(files, new Comparator<PdfFile>() {
            @Override
            public int compare(PdfFile pdfFile, PdfFile pdfFile2) {
                int compareTo;
                // pdfFile2's time is compared against pdfFile's, so later timestamps come first:
                // with times 100 and 200, compare returns 1 and the 200 entry sorts ahead.
                if (sortOrder == SortOrder.RECENTLY_ADDED.getValue()) {
                    String dateString = pdfFile2.getDateString();
                    String dateString2 = pdfFile.getDateString();
                    long parseTimestamp = FileDateUtils.parseTimestamp(dateString);
                    long parseTimestamp2 = FileDateUtils.parseTimestamp(dateString2);
                    compareTo = Long.valueOf(parseTimestamp).compareTo(Long.valueOf(parseTimestamp2));
                } else {
                    // An unknown sortOrder makes every pair equal, and because Collections.sort is
                    // stable, the list keeps its current order.
                    compareTo = sortOrder == SortOrder.A_TO_Z.getValue() ? pdfFile.getName().toLowerCase().compareTo(pdfFile2.getName().toLowerCase()) : sortOrder == SortOrder.Z_TO_A.getValue() ? pdfFile2.getName().toLowerCase().compareTo(pdfFile.getName().toLowerCase()) : 0;
                }
                return compareTo;
            }
        });
    }

    /**
     * The loading dialog is created here, so showProgress and hideProgress do nothing before this
     * runs.
     */
    public final void setupViews() {
        explorePdfsLayout = findViewById(R.id.llExplorePdfs);
        // Tapping the explore layout opens the system file chooser.
        explorePdfsLayout.setOnClickListener(createExploreClickListener());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this));
        emptyScreen = findViewById(R.id.empty_screen);
        progressDialog = new LoadingDialog(this);
        exploreTextView = findViewById(R.id.exploreTv);
        exploreTextView.setText(LocalizedStrings.getInstance().getString("EXPLORE_PDF"));
    }

    public final void initPresenter() {
        presenter = new PDFListPresenter(this);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.pdfs));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Making the toolbar the action bar lets onCreateOptionsMenu put search and sort on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFilesLoaded(List<PdfFile> list) {
        // The incoming list is kept as files and given to a new adapter, so later in-place sorts
        // act on what the adapter shows.
        files = list;
        adapter = new FileListAdapter(PDFListActivity.this, list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setItemClickListener(new FileListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(PdfFile pdfFile) {
                selectedFile = pdfFile;
                // A tapped row goes through the size check and then reaches onFileSelected with a
                // file uri built from its path.
                if (selectedFile != null && !checkFileSize(selectedFile.getFile().getPath())) {
                    Uri fromFile = Uri.fromFile(selectedFile.getFile());
                    String path = selectedFile.getFile().getPath();
                    onFileSelected(fromFile, path);
                }
            }
        });
        updateEmptyState(files);
        sortFiles();
    }

    // Shows an error and returns true when the file is larger than the allowed size or empty
    public final boolean checkFileSize(String path) {
        // File.length is 0 for a missing file, so such a path counts as empty.
        double length = new File(path).length();
        int maxSizeMb = AppUtils2.getMaxPdfSizeMb(this);
        // Bytes are divided by 1048576 to give mebibytes. With a limit of 5, a file of 6,291,456
        // bytes is 6.0 and is rejected, while 5,242,880 bytes is exactly 5.0 and passes.
        if (length / 1048576.0d > maxSizeMb) {
            showMessage(String.format(LocalizedStrings.getInstance().getString("FILE_SIZE_EXCEEDS_LIMIT"), Integer.valueOf(maxSizeMb)));
            return true;
        } else if (length <= 0.0d) {
            showMessage(String.format(LocalizedStrings.getInstance().getString("FILE_SIZE_SMALL"), 1));
            return true;
        } else {
            return false;
        }
    }

    public final void openFileChooser() {
        // Any type is accepted here, and the PDF check runs when the result comes back in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            // If no app can handle the intent, a toast is shown instead.
            startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException exception) {
            showMessage(LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"));
        }
    }

    public final void showMessage(String message) {
        AppUtils2.showShortToast(this, message);
    }

    /**
     * Newest first, using the same comparison as the recently-added branch of sortFiles.
     */
    public final void sortByRecentlyAdded() {
        Collections.sort(files, new Comparator<PdfFile>() {
            @Override
            public int compare(PdfFile pdfFile, PdfFile pdfFile2) {
                String dateString = pdfFile2.getDateString();
                String dateString2 = pdfFile.getDateString();
                long parseTimestamp = FileDateUtils.parseTimestamp(dateString);
                long parseTimestamp2 = FileDateUtils.parseTimestamp(dateString2);
                return Long.valueOf(parseTimestamp).compareTo(Long.valueOf(parseTimestamp2));
            }
        });
    }

    /**
     * Draws the divider below each attached child, across the list's width between its left and
     * right padding.
     */
    public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
        public Drawable divider;

        public RecyclerDividerDecoration(Context context) {
            this.divider = context.getResources().getDrawable(R.drawable.recycler_horizontal_divider);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State yVar) {
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The strip starts at the child's bottom plus its bottom margin and is as tall as
                // the drawable: a child ending at 120 with a margin of 4 and a 2-pixel divider
                // gets bounds 124 to 126.
                int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                int intrinsicHeight = bottom + this.divider.getIntrinsicHeight();
                this.divider.setBounds(paddingLeft, bottom, width, intrinsicHeight);
                // onDraw paints before the item views, so a child that overlaps the strip covers
                // it.
                this.divider.draw(canvas);
            }
        }
    }
}
