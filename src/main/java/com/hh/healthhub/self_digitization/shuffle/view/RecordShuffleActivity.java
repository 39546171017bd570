/*
 * Keeps a two-column grid of captured or picked report images, where the user can add, edit,
 * delete and drag-reorder them before moving on to category selection. onCreate sets up the
 * presenter, views and grid and reads the start source, then asks the presenter to load images.
 * The presenter answers through onImagesLoaded or showEmptyState, which switch between the grid
 * and the empty text and set the proceed button. Camera, gallery and edit screens start through
 * result launchers, and their results go through ImageCaptureHelper or the presenter and usually
 * end in a reload. The adapter's item count and selected path control the back button and the
 * 20-image limit.
 */
package com.hh.healthhub.self_digitization.shuffle.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.self_digitization.category_selection.HealthDataCategorySelectorActivity;
import com.hh.healthhub.self_digitization.photo_filter.view.ImageEditActivity;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.AlertDialogHelper;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsTracker;
import unnamed.LoadingDialog;
import unnamed.ImageAdapter;
import unnamed.ImageDeleteListener;
import unnamed.PermissionUtils;
import unnamed.ImageEditListener;
import unnamed.ImageCaptureHelper;
import unnamed.ItemTouchCallback;
import unnamed.ImageSelectionListener;
import unnamed.ActivityCallback;
import unnamed.ShufflePresenter;
import unnamed.Analytics;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ShufflePresenterImpl;
import unnamed.ShuffleImageCallback;
import unnamed.ConfirmDialog;
import unnamed.DialogActionListener;
import unnamed.PermissionUtils2;
import unnamed.ShuffleView;
import unnamed.ImageItem;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AnalyticsEvents;
import timber.log.Timber;

public class RecordShuffleActivity extends NewAbstractBaseActivity implements ShuffleView, ImageEditListener, ImageDeleteListener, ShuffleImageCallback, ImageSelectionListener.ImagePickerCallback {

    public ShufflePresenter presenter;

    public RecyclerView recyclerView;

    public TextView noUrisText;

    public LoadingDialog loadingDialog;

    public TextView proceedButton;
    public ItemTouchHelper itemTouchHelper;

    public ImageAdapter adapter;
    public ItemTouchCallback touchCallback;

    public GridLayoutManager gridLayoutManager;

    /**
     * 1 means adding images goes through the camera and any other value means the gallery. It is
     * set from the "scanning_started_from" extra, which defaults to 1.
     */
    public int scanningStartedFrom = 1;

    public final View.OnClickListener proceedClickListener = this::onProceedClicked;

    /**
     * The launchers are registered as field initializers, before the activity is created, because
     * the Activity Result API requires registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> imageEditLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    this::onImageEditResult);

    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    this::onGalleryResult);

    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(
                    new StartActivityForResult(),
                    this::onCameraResult);

    private void onProceedClicked(View view) {

        Intent intent = new Intent(this, HealthDataCategorySelectorActivity.class);
        // The folder name and id are copied from the intent that opened this screen; the id
        // defaults to 0 when absent.
        intent.putExtra("intent_selected_folder_name", getIntent().getStringExtra("intent_selected_folder_name"));
        intent.putExtra("intent_selected_folder_name_id", getIntent().getIntExtra("intent_selected_folder_name_id", 0));
        startActivity(intent);
    }

    private void onImageEditResult(ActivityResult result) {

        if(result.getResultCode() == RESULT_OK){
            // After a successful edit the list is reread from the presenter rather than from the
            // returned intent.
            LinkedList<ImageItem> imageData = presenter.getImages();
            if (imageData != null) {
                adapter.setImages(imageData);
                Analytics.trackEvent(AnalyticsEvents.EDIT_IMAGE_DONE,null,0L);
            }
        }
        // Whatever the result, the adapter and layout manager are detached and reattached and then
        // notified, which makes the grid rebind every cell.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.notifyDataSetChanged();
    }

    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The gallery returns its picks as a string list under "selected_image_data", which is
            // handed to ImageCaptureHelper with this activity as the callback.
            ArrayList<String> selectedUris = result.getData().getStringArrayListExtra("selected_image_data");
            ImageCaptureHelper.processSelectedImages(RecordShuffleActivity.this, selectedUris, asPickerCallback());
            HealthHubAnalytics.getInstance().recordNamedEvent("Image Added");
        }
    }

    private void onCameraResult(ActivityResult result) {

        if (result.getResultCode() == RESULT_OK) {
            // Here the result code is already RESULT_OK, so handleCameraResult goes straight to
            // processing the captured image.
            handleCameraResult(result.getResultCode());
            presenter.loadImages();
            HealthHubAnalytics.getInstance().recordNamedEvent("Image Added");
        }

    }

    private void showUnableToProcessError() {
        AppUtils2.showShortToast(RecordShuffleActivity.this, LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"));
    }

    public static ShufflePresenter getPresenter(RecordShuffleActivity recordShuffleActivity) {
        return recordShuffleActivity.presenter;
    }

    @Override
    public void onAddImageClicked() {

        // The limit is checked against the adapter's current list. The toast message is formatted
        // with the number 20.
        if(presenter.isLimitReached(adapter.getImages().size())){
            AppUtils2.showShortToast(RecordShuffleActivity.this, String.format(LocalizedStrings.getInstance().getString("MESSAGE_IMAGE_UPLOAD_LIMIT"), 20));
            return;
        }

        // The add button follows the start source: the camera path (with permission checks) for 1,
        // otherwise the gallery.
        if(scanningStartedFrom == 1) {
            checkPermissionsAndCapture();
        } else {
            launchGallery();
        }
    }

    public final void initViews() {

        loadingDialog = new LoadingDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.selected_images_grid);

        noUrisText = (TextView) findViewById(R.id.no_uris);
        noUrisText.setText(LocalizedStrings.getInstance().getString("NO_IMAGE_PRESENT"));

        TextView toolbarTitleTxt = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitleTxt.setText(LocalizedStrings.getInstance().getString("ADD_REPORT"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onImagesLoaded(LinkedList<ImageItem> data) {
        // The grid is only revealed when the empty text is showing. showImages enables proceed,
        // and the lines below then set it again from the data.
        if (noUrisText.getVisibility() == View.VISIBLE) {
            showImages();
        }
        adapter.setImages(data);

        // A null or empty list leaves proceed disabled even though the grid may be visible.
        if(data != null && !data.isEmpty()){
            setProceedEnabled(true);
        } else {
            setProceedEnabled(false);
        }
    }

    @Override
    public void showEmptyState() {
        hideImages();
    }

    @Override
    public void onEmptyEvent() {

    }

    @Override
    public void onImageClicked(Uri uri, int imagePos) {

        if(uri == null){
            return;
        }

        Intent tsIntent = new Intent(this, ImageEditActivity.class);
        // The URI and grid position go to the edit screen, and its result comes back in
        // onImageEditResult.
        tsIntent.putExtra("image_uri", uri);
        tsIntent.putExtra("image_pos", imagePos);
        imageEditLauncher.launch(tsIntent);
    }

    public void launchCamera() {

        // Storage is checked before the image limit, so a full device shows the space message even
        // at the limit.
        if(!AppUtils2.hasEnoughStorage()){
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE_FOR_RECORD"));
            return;
        }

        if(presenter.isLimitReached(adapter.getImages().size())){
            AppUtils2.showShortToast(this, String.format(LocalizedStrings.getInstance().getString("MESSAGE_IMAGE_UPLOAD_LIMIT"), 20));
            return;
        }

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The presenter creates the target file. Its path is stored in preferences under
        // "captured_image_path", and the camera is told to write to the presenter's URI for that
        // path.
        String path = presenter.createImageFile();
        AppPrefs.putStringInPrefs("captured_image_path", path);
        i.putExtra(MediaStore.EXTRA_OUTPUT, presenter.getUri(this, path));
        cameraLauncher.launch(i);
    }

    public void launchGallery() {

            Intent i = new Intent(getHostActivity(), CustomGalleryActivity.class);

            /* Number of images that may still be picked */
            int availableImageLimit = 20 - adapter.getItemCount() + 1;
            // With 5 items in the adapter this passes 16.
            i.putExtra("image_upload_count_key", availableImageLimit);

            galleryLauncher.launch(i);
    }

    public final void showExitConfirmation() {

        ConfirmDialog.show(RecordShuffleActivity.this, new ActivityCallback() {

            // Only the positive button acts: it resets ImageCaptureHelper and then finishes; the
            // other callbacks do nothing.
            @Override
            public void onPositiveClick() {

                ImageCaptureHelper.reset();
                closeScreen();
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
        }, 34);
    }

    public final void setProceedEnabled(boolean enabled){
        proceedButton.setEnabled(enabled);
        // A disabled button is shown at half opacity so the state can be seen as well as enforced.
        if(enabled){
            proceedButton.setAlpha(1.0f);
        } else {
            proceedButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onCameraSelected() {
        checkPermissionsAndCapture();
    }

    @Override
    public void showLoading() {
        showFullScreenLoading();
    }

    @Override
    public void onGallerySelected() {
        launchGallery();
    }

    public void dismissLoading(){
        // Dismisses only when the dialog is showing and the activity is not destroyed.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed() ) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onImageProcessError() {

        // Any failure while dismissing is logged and ignored, so the error toast is still shown.
        try {
            dismissLoading();
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        AppUtils2.showShortToast(RecordShuffleActivity.this, LocalizedStrings.getInstance().getString("UNABLE_PROCESS_IMAGE"));
    }

    @Override
    public void onImageDeleteClicked(final Uri uri) {

        // The image is deleted through the presenter only after the user confirms; any other
        // choice leaves the list unchanged.
        AlertDialogHelper.showAlertDialog(this, new DialogActionListener() {

            @Override
            public void onPositiveButtonClicked() {

                RecordShuffleActivity.getPresenter(RecordShuffleActivity.this).deleteImage(uri);
                HealthHubAnalytics.getInstance().recordNamedEvent("Image Deleted");
            }

            @Override
            public void onNegativeButtonClicked() {
            }

            @Override
            public void onNeutralButtonClicked() {
            }

            @Override
            public void onDialogCancelled() {
            }
        }, -1, LocalizedStrings.getInstance().getString("CONFIRMATION_DELETE_PICTURE"), LocalizedStrings
                        .getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
    }

    public final void hideImages(){
        recyclerView.setVisibility(View.GONE);
        noUrisText.setVisibility(View.VISIBLE);

        setProceedEnabled(false);
    }

    public void showFullScreenLoading() {
        // Shows the dialog only if it exists, is not already showing and the activity is not
        // finishing, so repeated calls do not stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
            Timber.d("showFullScreenLoading");
        }
    }

    @Override
    public void onImagesReordered(LinkedList<ImageItem> data) {
        // The presenter receives the new order first, then the adapter redraws.
        presenter.reorderImages(data);

        adapter.notifyDataSetChanged();
        HealthHubAnalytics.getInstance().recordNamedEvent("Image Reordered");
    }

    @Override
    public void onBackPressed() {

        // Back first clears an active selection and turns off dragging. With no selection, 0 or 1
        // items finish at once, and more items ask for confirmation first.
        if(adapter.getSelectedPath() != null){
            /* Back first clears the current selection and disables dragging */
            adapter.setSelectedPath(null);
            touchCallback.setDragEnabled(false);
        } else {
            if((adapter.getItemCount() == 1) || adapter.getItemCount() == 0){
                finish();
            } else {
                showExitConfirmation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_shuffle_activity);

        initPresenter();
        initViews();
        setupRecycler();
        readIntentExtras();
        // Loading comes last because onImagesLoaded uses the adapter, the empty text and the
        // proceed button, which are all set up in the calls above.
        presenter.loadImages();

        Analytics.trackEvent(AnalyticsEvents.SHUFFLE_SCREEN_OPENED,null,0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Image Added");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the list is reloaded. Extras of the new intent are not read and getIntent is not
        // replaced, so scanningStartedFrom and the folder extras keep their earlier values.
        presenter.loadImages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including ones this screen does not handle.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 2 is the request code used by checkPermissionsAndCapture. On a grant the check runs
        // again, which may ask for the next permission or launch the camera.
        if (requestCode == 2) {

            if (PermissionUtils.isGranted(grantResults)) {
                checkPermissionsAndCapture();
            } else {
                Timber.d( "CAMERA permission was NOT granted.");
            }
        }
    }

    @Override
    public void onImageSelected(String selectedPath) {

        adapter.setSelectedPath(selectedPath);
    }

    @Override
    public void onSavingFinished(int totalImagesSelectedCount, Uri uri, int pdfPageCount) {
        Timber.d("onSavingFinished called");
        // A positive pdfPageCount means a partial-failure toast, shown after a 500 ms delay.
        if (pdfPageCount > 0) {
            new Handler().postDelayed(() -> {
                showUnableToProcessError();
            }, 500L);
        }
        try {
            // Dismissal errors are logged and ignored so the reload below still runs.
            dismissLoading();
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        // The list is reloaded only when the count is 1 or 2.
        if (totalImagesSelectedCount == 1 || totalImagesSelectedCount == 2) {
            presenter.loadImages();
        }
    }

    public final void checkPermissionsAndCapture(){

        final List<String> permissions = new ArrayList<>();

        /* Check for camera permission */
        if (!PermissionUtils.hasPermission(RecordShuffleActivity.this, Manifest.permission.CAMERA)) {
            // At most one permission is asked per pass, camera first and storage only once camera
            // is granted. With neither granted: camera is requested, then storage on the next
            // pass, then the camera opens.
            permissions.add(Manifest.permission.CAMERA);
        } else if(!PermissionUtils.hasPermission(RecordShuffleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if(permissions.isEmpty()){
            launchCamera();
        } else {
            PermissionUtils2.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2);
        }
    }

    @Override
    public void onSelectionCleared() {
        setProceedEnabled(false);
    }

    public void closeScreen() {
        finish();
    }

    public Activity getHostActivity(){
        return RecordShuffleActivity.this;
    }

    public final void readIntentExtras() {
        // Read once in onCreate; defaults to 1, the camera path.
        scanningStartedFrom = getIntent().getIntExtra("scanning_started_from", 1);
    }

    public final void handleCameraResult(int resultCode) {

        if(resultCode != RESULT_OK){
            AppUtils2.showShortToast(RecordShuffleActivity.this, LocalizedStrings.getInstance().getString("UNABLE_PROCESS_IMAGE"));
            return;
        }

        ImageCaptureHelper.processCapturedImage(RecordShuffleActivity.this, asPickerCallback());
    }



    public final void showImages() {
        recyclerView.setVisibility(View.VISIBLE);
        noUrisText.setVisibility(View.GONE);
        setProceedEnabled(true);
    }

    public final void initPresenter(){
        presenter = new ShufflePresenterImpl(this);
    }

    public final void setupRecycler() {

        // A two-column grid that is detached and reattached after every edit result.
        gridLayoutManager = new GridLayoutManager(RecordShuffleActivity.this, 2);

        adapter = new ImageAdapter(LayoutInflater.from(this), this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The touch callback wraps the adapter for dragging. setup runs after attachment, and
        // onBackPressed switches dragging off when it clears a selection.
        touchCallback = new ItemTouchCallback(adapter);

        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        touchCallback.setup();

        proceedButton = (TextView) findViewById(R.id.proceed_to_upload);
        // The same listener object is used for every click, and it opens category selection with
        // the folder extras.
        proceedButton.setOnClickListener(proceedClickListener);
        proceedButton.setText(LocalizedStrings.getInstance().getString("PROCEED_TO_UPLOAD"));
    }
}
