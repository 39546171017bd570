/*
 * Lets the user pick device images from a three-column grid and returns the chosen ones to the
 * caller. Once read storage permission is held or granted, a GalleryLoadTask queries MediaStore
 * off the main thread, drops unusable entries and hands the rest to the GallerySelection adapter,
 * whose selection callbacks update the title. Tapping done turns each selected item into a string,
 * a content Uri on Android 10 and later or a resolved file path before that. It returns the list
 * as the extra selected_image_data with RESULT_OK; cancel or back returns no data.
 */
package com.hh.healthhub.utils.multiple_image_pick;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils2;
import unnamed.ColorConstants2;
import unnamed.DensityUtils;
import unnamed.EmptyStateHelper;
import unnamed.EmptyStateHelper.EmptyStateType;
import unnamed.GallerySelection;
import unnamed.GravityLayoutHelper;
import unnamed.ImageLoaderHelper;
import unnamed.IconButton;
import unnamed.LayoutUtils2;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.ScreenNames;
import unnamed.SelectionListener;
import unnamed.UserSession;
import unnamed.HealthHubAnalytics;
import unnamed.StringUtils;
import unnamed.ViewStyles;

public class CustomGalleryActivity extends NewAbstractBaseActivity implements View.OnClickListener, SelectionListener {

    public GallerySelection adapter;
    public Handler handler;
    public GridView gridView;

    public IconButton cancelButton;
    public IconButton doneButton;
    public UbuntuRegularTextView titleView;

    public FrameLayout emptyView;

    public LinearLayout rootLayout;

    public LoadingDialog progressDialog;

    public GalleryLoadTask loadTask;

    /**
     * Set on the first done tap that has a selection; while it is true, further done taps return
     * at once, so the result is built only once.
     */
    public boolean submitting = false;

    public int categoryId;

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        UserSession.loadSession(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing CATEGORY_ID key gives -1, while missing extras leave the field at 0; a
            // non-numeric string makes parseInt throw.
            categoryId = Integer.parseInt(extras.getString("CATEGORY_ID", "-1"));
        }

        // sets style of the whole activity
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        progressDialog = new LoadingDialog(this);

        // Both builders add to rootLayout, so they must run after it exists; the top bar is added
        // first so it sits above the grid.
        buildTopBar();
        init();

        setContentView(rootLayout);

        // Loading starts only after the content view is set, so the load task's delivery finds the
        // grid, adapter and empty view in place.
        requestGalleryPermission();

        ScreenNames.companion.logScreen(31);
    }

    public final void buildTopBar() {

        LinearLayout topbar = new LinearLayout(this);
        topbar.setBackgroundColor(getResources().getColor(R.color.action_bar_color));
        ViewStyles.setPaddingDp(topbar, 10, 10, 10, 10);
        if (AppUtils2.isFeatureEnabled())
            topbar.setElevation(AppUtils2.dpToPx(this, 4.0f));

        ImageView iopk = new ImageView(this);
        ViewStyles.setPaddingAll(iopk, 7);
        iopk.setImageResource(R.drawable.icon_import_ok);

        titleView = new UbuntuRegularTextView(this);
        titleView.setSingleLine(true);
        titleView.setText(LocalizedStrings.getInstance().get("SELECT_IMAGES"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutUtils2.addView(topbar, titleView, -1001, -1001, 1);

        // Only cancelButton and doneButton register this activity as click listener, so onClick
        // treats every view other than doneButton as cancel.
        cancelButton = new IconButton(this, R.drawable.icon_import_cancel);
        ViewStyles.setPaddingAll(cancelButton, 7);
        cancelButton.setBorder(Color.parseColor("#ffa6a6a6"), ColorConstants2.FILL_COLOR, 3);
        cancelButton.setOnClickListener(this);
        cancelButton.setShowProgress(false);
        LayoutUtils2.addView(topbar, cancelButton, 40, 40, 0);

        doneButton = new IconButton(this, R.drawable.icon_import_ok);
        ViewStyles.setPaddingAll(doneButton, 7);
        doneButton.setBorder(Color.parseColor("#ffa6a6a6"), ColorConstants2.ACTIVE_COLOR, 3);
        doneButton.setOnClickListener(this);
        doneButton.setShowProgress(false);
        LayoutUtils2.addView(topbar, doneButton, 40, 40, 0);

        LayoutUtils2.addView(rootLayout, topbar, -1001, -999, 0);
    }

    @SuppressLint("InflateParams") public final void init() {

        final Intent i = getIntent();
        handler = new Handler();

        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalSpacing(DensityUtils.toPixels(5));
        gridView.setHorizontalSpacing(DensityUtils.toPixels(5));
        gridView.setFastScrollEnabled(true);

        adapter = new GallerySelection();
        adapter.setSelectionListener(this);

        /*Get max image upload count last page*/
        final int imgUploadCount = i.getIntExtra("image_upload_count_key", 10);

        adapter.setMaxCount(imgUploadCount);

        // Pauses image loading while the grid is scrolled or flung, and resumes it when scrolling
        // stops.
        PauseOnScrollListener scroll = new PauseOnScrollListener(ImageLoaderHelper.getImageLoader(this), true, true);
        gridView.setOnScrollListener(scroll);
        gridView.setAdapter(adapter);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyView = (FrameLayout) inflater.inflate(R.layout.view_empty_screen, null, false);

        // The grid and the empty view are stacked in one frame; updateList shows one and hides the
        // other depending on whether any images were found.
        FrameLayout frame = new FrameLayout(this);
        GravityLayoutHelper.addChild(frame, gridView, -1001, -1001);
        GravityLayoutHelper.addChild(frame, emptyView, -1001, -1001);

        LayoutUtils2.addView(rootLayout, frame, -1001, -1001, 1);
    }

    @Override public void onClick(View view) {

        if (view == doneButton) {

            /*If no image is selected*/
            if (!adapter.hasSelection()) {
                titleView.setText(LocalizedStrings.getInstance().get("TAP_ON_PICTURE"));
                return;
            }

            if (submitting)
                return;

            submitting = true;

            /*Intent data part is added*/
            ArrayList<CustomGallery> selected = adapter.getSelectedItems();
            if (selected.size() == 0) {
                Toast.makeText(
                        this,
                        getResources().getString(R.string.click_img_folder),
                        Toast.LENGTH_SHORT).show();
            } else {

                ArrayList<String> selectedImagesList = new ArrayList<>();

                int nullPathCount = 0;

                // Items whose own selected flag is false are skipped even though the adapter
                // returned them.
                for (CustomGallery gallery : selected) {

                    if (!gallery.selected)
                        continue;

                    // From Android 10 the content Uri string built in queryGalleryImages stands in
                    // for the path; older versions run a second MediaStore query in resolvePath to
                    // find the file path by image id.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // on Android 10+ the content Uri is passed instead of a file path
                        gallery.dataPath = gallery.uri.toString();
                    }
                    else {
                        gallery.resolvePath(this);
                    }

                    // Items whose path could not be found are counted, not returned: for example,
                    // five selected with two unresolved yields a list of three and a toast with
                    // the count 2 passed to pluralize.
                    String path = gallery.dataPath;
                    if (path != null)
                        selectedImagesList.add(path);
                    else
                        nullPathCount++;
                }

                if (nullPathCount > 0)
                    AppUtils2.showShortToast(this,
                            LocalizedStrings.getInstance().get("ERROR_WHILE_UPLOADING") + " " + StringUtils.pluralize(nullPathCount, "file"));

                // The result is set before finishAllActivities so the caller receives the path
                // list with RESULT_OK.
                Intent i = new Intent();
                i.putStringArrayListExtra("selected_image_data", selectedImagesList);
                setResult(RESULT_OK, i);
                finishAllActivities();
            }
        }
        else {
            // Cancel finishes without calling setResult, so the caller sees RESULT_CANCELED and no
            // data.
            onBackPressed();
        }

    }

    @Override public void onPause() {

        super.onPause();

        // The dialog is cancelled and its reference dropped here, which is why the load task
        // callbacks check it for null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }

        // While paused the grid uses a display-only loader with loading paused; onResume swaps the
        // full loader back and resumes.
        ImageLoaderHelper.setLoaderState(ImageLoaderHelper.getDisplayOnlyLoader(this));
        ImageLoaderHelper.pauseLoading(this);
    }

    @Override public void onResume() {
        super.onResume();

        ImageLoaderHelper.setLoaderState(ImageLoaderHelper.getImageLoader(this));
        ImageLoaderHelper.resumeLoading(this);
    }

    @Override public void onDestroy() {

        super.onDestroy();

        if (loadTask != null) {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no list is
            // delivered to the views cleared below.
            loadTask.cancel(true);
        }

        gridView = null;
        handler = null;
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        titleView = null;
        cancelButton = null;
        doneButton = null;

        rootLayout = null;
        emptyView = null;

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        progressDialog = null;
    }

    public final void requestGalleryPermission() {

        // If read access is already held the images load at once; otherwise loading waits for
        // onRequestPermissionsResult with request code 102.
        if (PermissionUtils2.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startLoadTask();
            return;
        }
        PermissionUtils2.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 102);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 102 must match the one used in requestGalleryPermission; results for other codes go
        // to the base class.
        if (requestCode == 102) {

            if (PermissionUtils2.allGranted(grantResults)) {
                startLoadTask();
                return;
            }

            // The denial message appears only when no rationale is to be shown, after a permanent
            // denial. The event is tracked and the warning logged either way, and nothing is loaded.
            if (!PermissionUtils2.shouldShowRationale(this, permissions[0])) {

                // The localized template gets the storage permission name filled in through
                // String.format.
                String denyMessage = String.format(LocalizedStrings.getInstance().get("PERMISSION_FORCE_DENIED_SPECIFIC"),
                        getString(R.string.permission_external_storage));
                PermissionUtils2.showForceDeniedMessage(this, denyMessage);
            }

            HealthHubAnalytics.getInstance().recordNamedEvent("Gallery Permission Denied");
            Logger3.logWarning("EXTERNAL READ permission was NOT granted.");

            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void startLoadTask() {

        loadTask = new GalleryLoadTask();
        loadTask.execute();
    }

    public class GalleryLoadTask extends AsyncTask<Void, Void, ArrayList<CustomGallery>> {

        @Override public ArrayList<CustomGallery> doInBackground(Void... voids) {
            // queryGalleryImages always returns a list, so null here means the task was cancelled
            // before the query ran, and onPostExecute then skips delivery.
            return isCancelled() ? null : fetchGalleryImages(CustomGalleryActivity.this);
        }

        @Override public void onPostExecute(ArrayList<CustomGallery> galleryList) {

            if (galleryList != null) {
                super.onPostExecute(galleryList);

                deliverGalleryImages(CustomGalleryActivity.this, galleryList);
            }

            // The dialog is closed whether or not a list arrived, unless onPause already dropped
            // it or the activity is finishing.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing())
                progressDialog.cancel();
        }

        @Override public void onPreExecute() {

            super.onPreExecute();

            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already showing.
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
                progressDialog.show();
        }
    }

    /**
     * Static wrappers that run the query and the delivery through the given activity; fetch is
     * called on the background thread and deliver on the main thread.
     */
    public static ArrayList<CustomGallery> fetchGalleryImages(CustomGalleryActivity ref) {
        return ref.queryGalleryImages();
    }

    public static void deliverGalleryImages(CustomGalleryActivity ref, ArrayList<CustomGallery> galleryList) {
        ref.updateList(galleryList);
    }

    /**
     * Builds the gallery list newest first by DATE_TAKEN, one CustomGallery per row, with a
     * content Uri from the row's _ID and both filePath and sourcePath set to its DATA column.
     */
    public final ArrayList<CustomGallery> queryGalleryImages() {

        Cursor imagecursor = null;

        ArrayList<CustomGallery> galleryList = new ArrayList<>();
        // image id -> gallery item
        Map<Integer, CustomGallery> imageIds = new LinkedHashMap<>();

        int dataColumnIndex;
        CustomGallery item;

        try {

            // set columns to retrieve
            String columns[] = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID };
            String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                    null, orderBy);

            int imageIdColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);

            int size = imagecursor.getCount();

            for (int i = 0; i < size; i++) {

                item = new CustomGallery();

                imagecursor.moveToPosition(i);

                int currentId = imagecursor.getInt(imageIdColumnIndex);
                dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

                item.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, currentId);
                item.sourcePath = imagecursor.getString(dataColumnIndex);
                item.filePath = item.sourcePath;
                item.imageId = currentId;

                String tmpPath = item.filePath;

                // skip missing or empty files, non-images and the app's own cache
                if (tmpPath == null || !(new File(item.filePath)).exists()
                        || (new File(item.filePath)).length() <= 0L || !AppUtils2.isImagePath(item.sourcePath) ||
                        item.sourcePath.contains("/Android/data/com.hh.healthhub/cache")) {
                    continue;
                }

                // A row is kept only if its file exists with non-zero length, isImagePath accepts
                // it and it lies outside the app's cache folder; kept items are marked valid and
                // stay in cursor order.
                imageIds.put(currentId, item);
                item.valid = true;
                galleryList.add(item);

            }

        }
        catch (Exception ex) {
            // An exception ends the scan but keeps the items added so far; the finally block
            // closes the cursor on both paths.
            Logger3.logException(ex);
        }
        finally {
            closeCursor(imagecursor);
        }

        return galleryList;
    }

    public final void updateList(ArrayList<CustomGallery> galleryList) {

        // Returns early only when both the list and the grid are null.
        if (galleryList == null && gridView == null)
            return;

        // A non-empty list fills the adapter and shows the grid and done button; a null or empty
        // list hides both and shows the device gallery empty state instead.
        if (galleryList != null && galleryList.size() > 0) {

            gridView.setVisibility(View.VISIBLE);
            adapter.setItems(galleryList);
            adapter.notifyDataSetChanged();
            doneButton.setVisibility(View.VISIBLE);
            EmptyStateHelper.hideEmptyState(emptyView);
        }
        else {

            gridView.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            EmptyStateHelper.showEmptyState(emptyView, EmptyStateType.DEVICE_GALLERY);
        }
    }

    public final void closeCursor(Cursor cursor) {

        if (cursor != null)
            cursor.close();
    }

    /**
     * With 0 the default heading returns; otherwise the count leads the text, so 3 shows 3
     * followed by the localized REPORTS_SELECTED string. Does nothing once onDestroy has cleared
     * titleView.
     */
    public void updateSelectionTitle(int count) {

        if (titleView == null)
            return;

        if (count == 0)
            titleView.setText(LocalizedStrings.getInstance().get("SELECT_IMAGES"));
        else
            titleView.setText(count + " " + LocalizedStrings.getInstance().get("REPORTS_SELECTED"));
    }

    /**
     * Called by the adapter, which init registers with this activity as its selection listener,
     * with the current selection count.
     */
    @Override public void onSelectionChanged(int count) {
        updateSelectionTitle(count);
    }

    /**
     * Finishes without setting a result, the same way the cancel button does.
     */
    @Override public void onBackPressed() {
        finish();
    }

}
