/*
 * Crop screen for a single image. On creation it sets up the toolbar, binds the views and loads
 * the image from the "image_uri" extra into a DigitizationImageView, then reapplies any rotation,
 * scale, brightness and filter sent in the launching intent. Tapping done crops the image, and
 * bitmapCallback saves the cropped bitmap as JPEG to that same URI. uriCallback then returns the
 * saved URI under the "uri" extra with RESULT_OK. Clear finishes with RESULT_CANCELED. A loading
 * panel covers the view while the image loads, and a progress dialog covers the crop and save; the
 * callbacks shown here dismiss it and show a toast when cropping or saving fails.
 */
package com.hh.healthhub.self_digitization.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView;

import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.BitmapCallback;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.LoadCallback;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.UriCallback;

import unnamed.AppUtils2;
import unnamed.ImageCaptureHelper;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;

public class SDCropActivity extends NewAbstractBaseActivity implements View.OnClickListener {

    /**
     * Key under which the saved image's URI is returned to the caller.
     */
    private static final String OUTPUT_URI = "uri";

    public DigitizationImageView imageView;

    public LoadingDialog progressDialog;

    public View loadingPanel;

    /**
     * Passed as the initial frame rect when the image loads; nothing in this class assigns it, so
     * it stays null unless set from outside.
     */
    public RectF cropRect;

    /**
     * First stage after done: it writes the cropped bitmap as JPEG to the input URI and hands off
     * to uriCallback. If the crop itself fails, it closes the progress dialog here, because
     * uriCallback is never reached.
     */
    public final BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            getImageViewOf(SDCropActivity.this)
                    .save(bitmap)
                    .compressFormat(Bitmap.CompressFormat.JPEG)
                    .executeSave(getImageUriOf(SDCropActivity.this), getUriCallbackOf(SDCropActivity.this));
        }

        @Override
        public void onError(Throwable e) {
            dismissProgress();
            AppUtils2.showShortToast(SDCropActivity.this, LocalizedStrings.getInstance().getString("IMAGE_CROP_ERROR"));
        }
    };

    /**
     * Last stage: closes the dialog, sets the saved URI as the result and finishes the activity.
     */
    public final UriCallback uriCallback = new UriCallback() {
        @Override
        public void onUri(Uri uri) {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra(OUTPUT_URI, uri);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgress();
            AppUtils2.showShortToast(SDCropActivity.this, LocalizedStrings.getInstance().getString("IMAGE_CROP_ERROR"));
        }
    };

    /**
     * Static accessors that let the anonymous callbacks reach members through an explicit activity
     * instance.
     */
    public static void showImageOf(SDCropActivity activity) {
        activity.showImage();
    }

    public static DigitizationImageView getImageViewOf(SDCropActivity activity) {
        return activity.imageView;
    }

    public static Uri getImageUriOf(SDCropActivity activity) {
        return activity.getImageUri();
    }

    public static UriCallback getUriCallbackOf(SDCropActivity activity) {
        return activity.uriCallback;
    }

    /**
     * Order matters: bindViews must run before loadImage, because loadImage uses imageView and
     * loadingPanel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_crop_activity);
        setupToolbar();
        bindViews();
        loadImage();
    }

    /**
     * The same URI is both the source that is loaded and the destination passed to executeSave.
     */
    public final Uri getImageUri() {
        return (Uri) getIntent().getParcelableExtra("image_uri");
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.crop_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public final void bindViews() {
        progressDialog = new LoadingDialog(this);
        View doneBtn = findViewById(R.id.done_crop);
        // The clear_crop view is held as rotateBtn, but onClick treats it as cancel.
        View rotateBtn = findViewById(R.id.clear_crop);
        ((TextView) findViewById(R.id.done_btn)).setText(LocalizedStrings.getInstance().getString("DONE"));
        ((TextView) findViewById(R.id.clearCropTitleView)).setText(LocalizedStrings.getInstance().getString("CLEAR"));
        doneBtn.setOnClickListener(this);
        rotateBtn.setOnClickListener(this);
        imageView = findViewById(R.id.crop_view);
        loadingPanel = findViewById(R.id.loadingPanel);
    }

    public final void loadImage() {
        showLoading();
        imageView.setAnimationEnabled(false);
        imageView.loadUri(getImageUri())
                .initialFrameRect(cropRect)
                .execute(new LoadCallback() {
                    @Override
                    public void onLoaded() {
                        showImage();
                        final Intent sourceIntent = getIntent();
                        // The defaults mean no rotation and unit scale. The transform runs only
                        // for a non-zero angle, so angle 0 with scale 2 applies nothing.
                        final float angle = sourceIntent.getFloatExtra("angle", 0f);
                        final float scale = sourceIntent.getFloatExtra("scale", 1f);
                        if (angle != 0f) {
                            getImageViewOf(SDCropActivity.this).applyTransform(angle, scale);
                        }
                        // Integer.MIN_VALUE marks a missing extra, so an explicit brightness of 0
                        // is still applied.
                        final int brightness = sourceIntent.getIntExtra("br", Integer.MIN_VALUE);
                        if (brightness != Integer.MIN_VALUE) {
                            getImageViewOf(SDCropActivity.this).setAdjustment(brightness);
                        }
                        // A missing filter extra gives null, and the view keeps its current
                        // filter.
                        final ImageCaptureHelper.FilterType bitmapFilter = (ImageCaptureHelper.FilterType) sourceIntent.getSerializableExtra("filter");
                        if (bitmapFilter != null) {
                            getImageViewOf(SDCropActivity.this).setFilter(bitmapFilter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading panel is swapped out before the toast and finish. No result
                        // is set, so the caller receives the activity's default RESULT_CANCELED.
                        showImage();
                        AppUtils2.showShortToast(SDCropActivity.this, LocalizedStrings.getInstance().getString("UNABLE_LOAD_IMAGE"));
                        finish();
                    }
                });
    }

    public final void showLoading() {
        imageView.setVisibility(View.INVISIBLE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    public final void showImage() {
        loadingPanel.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_crop:
                // The progress dialog is closed by uriCallback, on success or failure, or by bitmapCallback if cropping fails.
                showProgress();
                imageView.crop(null).executeCrop(bitmapCallback);
                break;
            case R.id.clear_crop:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    public void dismissProgress() {
        // The guards skip dismiss once the activity is destroyed, for example when a save callback
        // arrives after the user has left. They also skip a dialog that is not showing.
        if (!isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Checking isShowing keeps a second tap on done from showing the dialog again while the
        // crop is still running.
        if (!isDestroyed() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
