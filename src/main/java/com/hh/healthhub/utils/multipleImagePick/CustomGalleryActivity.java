/*
 * Shows the device's external images in a three-column grid, lets the user pick up to a limit
 * passed in the launching intent, and returns the picked files' paths to the caller. onCreate
 * builds the action bar and the grid inside a vertical root layout, then starts GalleryLoadTask.
 * That task queries the media store off the main thread and hands the list to updateGrid. The
 * adapter reports selection changes back through onSelectionChanged, which rewrites the title. On
 * done, each selected item resolves its path through CustomGallery.resolveFilePath, and the paths
 * go back in a result intent under "selected_image_data".
 */
package com.hh.healthhub.utils.multipleImagePick;

import android.annotation.TargetApi;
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
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.ScreenTracker;
import unnamed.GalleryAdapter;
import unnamed.LoadingDialog;
import unnamed.ViewUtils;
import unnamed.LocalizedStrings;
import unnamed.SelectionListener;
import unnamed.LayoutParamsUtils;
import unnamed.ProgressImageButton;
import unnamed.EmptyStateView;
import unnamed.StringUtils2;
import unnamed.PaddingUtils;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.ColorPalette;
import unnamed.DimenUtils;
import unnamed.ImageLoader2;

public class CustomGalleryActivity extends NewAbstractBaseActivity implements View.OnClickListener, SelectionListener {
    public GridView gridView;
    public Handler handler2;
    public GalleryAdapter adapter;
    public UbuntuRegularTextView titleView;
    public ProgressImageButton cancelButton, doneButton;
    public LinearLayout rootLayout;
    public GalleryLoadTask loadTask;
    public LoadingDialog progressDialog;
    public FrameLayout emptyView;
    /**
     * Set on the first done tap that has a selection, and never cleared here, so any later done
     * taps return at once.
     */
    public boolean submitting = false;
    public int categoryId;

    @Override
    public void onSelectionChanged(final int selectionCount) {
        updateTitle(selectionCount);
    }

    /**
     * A non-empty list fills the adapter, shows the grid and the done button, and hides the empty
     * state. An empty list hides the grid and the done button and shows the device gallery empty
     * state in the same frame.
     */
    public final void updateGrid(final ArrayList<CustomGallery> items) {
        if (items == null && gridView == null) {
            return;
        }
        if (items.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            doneButton.setVisibility(View.VISIBLE);
            EmptyStateView.hide(emptyView);
        } else {
            gridView.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            EmptyStateView.show(emptyView, EmptyStateView.ScreenType.DEVICE_GALLERY);
        }
    }

    public final void closeCursor(final Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reads the data and id columns of every external image, newest DATE_TAKEN first. An item is
     * kept only if its path is non-null, names an existing non-empty file, passes
     * AppUtils.isImageFile and is not under the app's own cache folder. On an exception, the items
     * gathered so far are returned; a null cursor throws at getColumnIndex and so yields an empty
     * list. The finally block closes the cursor in every case.
     */
    public final ArrayList<CustomGallery> queryImages() {
        final ArrayList<CustomGallery> items = new ArrayList<CustomGallery>();
        final Map<Integer, CustomGallery> unorderedItems = new LinkedHashMap<Integer, CustomGallery>();
        Cursor imagecursor = null;
        try {
            final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            final int imageIdIndex = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
            for (int i = 0, imCount = imagecursor.getCount(); i < imCount; i++) {
                final CustomGallery item = new CustomGallery();
                imagecursor.moveToPosition(i);
                final int imageId = imagecursor.getInt(imageIdIndex);
                final int columnIndex = imagecursor.getColumnIndex(projection[0]);
                item.originalPath = imagecursor.getString(columnIndex);
                item.displayPath = item.originalPath;
                item.imageId = imageId;

                if (null != item.displayPath && new
                        File(item.displayPath).exists() && new File(item.displayPath).length() > 0) {
                    if (AppUtils.isImageFile(item.originalPath)) {
                        //file is image
                        AppLogger.log("image filePath" + item.originalPath);
                        // Leaves out images stored in the app's own cache directory.
                        if (!item.originalPath.contains("/Android/data/com.hh.healthhub/cache")) {
                            unorderedItems.put(imageId, item);
                            item.isValid = true;
                            items.add(item);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            AppLogger.logException(e);
        } finally {
            closeCursor(imagecursor);
        }
        return items;
    }

    /**
     * Builds the grid and its adapter and registers this activity as the selection listener. The
     * maximum selection comes from the image_upload_count_key extra and defaults to 10. The
     * PauseOnScrollListener pauses image loading while the grid scrolls or flings. The grid and
     * the empty view share one FrameLayout, so updateGrid can switch between them in the same
     * spot. rootLayout must already exist, because the frame is added to it.
     */
    public final void setupGridView() {
        handler2 = new Handler();
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalSpacing(DimenUtils.dpToPx(5));
        gridView.setHorizontalSpacing(DimenUtils.dpToPx(5));
        gridView.setFastScrollEnabled(true);
        adapter = new GalleryAdapter();
        adapter.setSelectionListener(this);
        adapter.setMaxSelectionCount(getIntent().getIntExtra("image_upload_count_key", 10));
        final PauseOnScrollListener pauseAndDisplayListener = new PauseOnScrollListener(ImageLoader2.getImageLoader(this), true, true);
        gridView.setOnScrollListener(pauseAndDisplayListener);
        gridView.setAdapter(adapter);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyView = (FrameLayout) inflater.inflate(R.layout.view_empty_screen, null, false);
        final FrameLayout frameLayout = new FrameLayout(this);
        ViewUtils.addView(frameLayout, gridView, -1001, -1001);
        ViewUtils.addView(frameLayout, emptyView, -1001, -1001);
        LayoutParamsUtils.addView(rootLayout, frameLayout, -1001, -1001, 1);
    }

    /**
     * Builds the top bar with the title, a cancel button and a done button, and adds it to
     * rootLayout. Elevation exists only from Lollipop on, which is why the call is guarded and the
     * method carries TargetApi.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void setupActionBar() {
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.action_bar_color));
        PaddingUtils.setPadding(linearLayout, 10, 10, 10, 10);
        if (AppUtils.isLollipopOrAbove()) {
            linearLayout.setElevation(AppUtils.dpToPx(this, 4.0F));
        }
        final ImageView crossIcon = new ImageView(this);
        PaddingUtils.setPaddingAll(crossIcon, 7);
        crossIcon.setImageResource(R.drawable.icon_import_ok);
        titleView = new UbuntuRegularTextView(this);
        titleView.setSingleLine(true);
        titleView.setText(LocalizedStrings.getInstance().getString("SELECT_IMAGES"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParamsUtils.addView(linearLayout, titleView, -1001, -1001, 1);
        cancelButton = new ProgressImageButton(this, R.drawable.icon_import_cancel);
        PaddingUtils.setPaddingAll(cancelButton, 7);
        cancelButton.setColors(Color.parseColor("#ffa6a6a6"), ColorPalette.cancelColor, 3);
        cancelButton.setOnClickListener(this);
        cancelButton.setShowProgress(false);
        LayoutParamsUtils.addView(linearLayout, cancelButton, 40, 40, 0);
        doneButton = new ProgressImageButton(this, R.drawable.icon_import_ok);
        PaddingUtils.setPaddingAll(doneButton, 7);
        doneButton.setColors(Color.parseColor("#ffa6a6a6"), ColorPalette.doneColor, 3);
        doneButton.setOnClickListener(this);
        doneButton.setShowProgress(false);
        LayoutParamsUtils.addView(linearLayout, doneButton, 40, 40, 0);
        LayoutParamsUtils.addView(rootLayout, linearLayout, -1001, -999, 0);
    }

    /**
     * Zero selected shows the SELECT_IMAGES prompt. Otherwise the count is prefixed: 3 gives "3 "
     * followed by the REPORTS_SELECTED text. The null check covers calls that arrive after
     * onDestroy has cleared titleView.
     */
    public void updateTitle(final int selectionCount) {
        if (titleView != null) {
            if (selectionCount == 0) {
                titleView.setText(LocalizedStrings.getInstance().getString("SELECT_IMAGES"));
            } else {
                titleView.setText(selectionCount + " " + LocalizedStrings.getInstance().getString("REPORTS_SELECTED"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Any view other than doneButton counts as cancel and finishes without setting a result. Done
     * with nothing selected only swaps the title for the TAP_ON_PICTURE hint.
     */
    @Override
    public void onClick(final View v) {
        if (v == doneButton) {
            if (adapter.hasSelection()) {
                if (submitting) {
                    return;
                }
                submitting = true;

                // Guards against an adapter that reports a selection but holds no items, showing a
                // toast instead of returning a result.
                if (adapter.getItems().size() == 0) {
                    Toast.makeText(CustomGalleryActivity.this, getResources().getString(R.string.click_img_folder), Toast.LENGTH_SHORT).show();
                } else {
                    // Counts selected items whose path could not be resolved. For example, 4
                    // selected with 1 unresolved returns 3 paths and shows the upload error with
                    // the pluralized count 1.
                    int fileCunnt = 0;
                    final ArrayList<String> items = new ArrayList<String>();
                    for (CustomGallery gallery : adapter.getItems()) {
                        if (gallery.selected) {
                            gallery.resolveFilePath(this);
                            if (gallery.filePath != null) {
                                items.add(gallery.filePath);
                            } else {
                                fileCunnt++;
                            }
                        }

                    }
                    if (fileCunnt > 0) {
                        AppUtils.showToast(this, LocalizedStrings.getInstance().getString("ERROR_WHILE_UPLOADING") + " " + StringUtils2.pluralize(fileCunnt, "file"));
                    }
                    // The result is set even when some or all paths failed, so the caller can
                    // receive a shorter list, or an empty one.
                    final Intent resultIntent = new Intent();
                    resultIntent.putStringArrayListExtra("selected_image_data", items);

                    setResult(RESULT_OK, resultIntent);
                    closeScreen();
                }
            } else {
                titleView.setText(LocalizedStrings.getInstance().getString("TAP_ON_PICTURE"));
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * The order matters. rootLayout must exist before both setup methods add to it, the bar is
     * added before the grid so it sits above it, and the load task starts last so that updateGrid
     * finds gridView and adapter already set.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenTracker.track(this);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // CATEGORY_ID arrives as a string, and -1 is used when the key is missing.
            // Integer.parseInt throws on a non-numeric value.
            categoryId = Integer.parseInt(bundle.getString("CATEGORY_ID", "-1"));
        }
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        progressDialog = new LoadingDialog(this);
        setupActionBar();
        setupGridView();
        setContentView(rootLayout);
        loadTask = new GalleryLoadTask();
        loadTask.execute();
        Tracker.instance.logEvent(31);
    }

    /**
     * Cancels the load task; a cancelled AsyncTask does not run onPostExecute, so updateGrid is
     * not called on the views cleared below. Also releases the adapter and dismisses the dialog if
     * it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        gridView = null;
        handler2 = null;
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        titleView = null;
        cancelButton = null;
        doneButton = null;
        rootLayout = null;
        emptyView = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Cancels and drops a showing dialog, which is why the load task null-checks progressDialog.
     * It then switches ImageLoader2 to its pause loader until onResume restores the normal one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }

        ImageLoader2.update(ImageLoader2.forPause(this));
        ImageLoader2.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader2.update(ImageLoader2.getImageLoader(this));
        ImageLoader2.onResume(this);
    }

    /**
     * Loads the gallery list on a worker thread and posts it to the grid on the main thread,
     * showing the loading dialog in between.
     */
    public class GalleryLoadTask extends AsyncTask<Void, Void, ArrayList<CustomGallery>> {

        @Override
        public ArrayList<CustomGallery> doInBackground(final Void... params) {
            // If the task is cancelled before it starts working, it returns null. onPostExecute
            // then skips the grid update but still closes the dialog.
            if (!isCancelled()) {
                return queryImages();
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(final ArrayList<CustomGallery> result) {
            if (result != null) {
                super.onPostExecute(result);
                updateGrid(result);
            }
            // Close progress dialog
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                // Skipped when the activity is finishing, so the dialog of a closing activity is
                // not touched.
                progressDialog.cancel();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Show progress dialog
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        }
    }
}
