/*
 * Shows one image in a DigitizationImageView and applies the user's crop, rotate, flip, filter and
 * brightness edits to it. onViewCreated binds the views and loads the image named by the image_uri
 * argument. The view stays hidden behind a loading panel until loadCallback reports that loading
 * succeeded or failed. Each edit updates the view, and filter, adjustment and transform settings
 * are stored through ImageCaptureHelper under the image file's last path segment. saveEdits crops,
 * bitmapCallback writes a JPEG, and uriCallback then makes that file the current imageUri.
 * renderEdits and saveImage write rendered bitmaps out for the host activity or over the source
 * file.
 */
package com.hh.healthhub.self_digitization.photo_filter.view;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.BaseFragment;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView;

import java.io.File;
import java.io.IOException;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.ConfirmDialog;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.BitmapCallback;
import unnamed.ImageCaptureHelper;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.ImageException;
import unnamed.ImageFileHelper;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import com.hh.healthhub.self_digitization.custom_ui.DigitizationImageView.UriCallback;
import unnamed.EditMode;
import timber.log.Timber;

public class FilteredImageFragment extends BaseFragment implements DigitizationImageView.Listener {

    /**
     * Passed as the initial frame on every load; it is final and always null.
     */
    public final RectF cropRect = null;
    public DigitizationImageView cropImageView;
    /**
     * Starts as the source URI and is replaced by each output that uriCallback receives, so it can
     * point at a working copy while getSourceUri still names the original.
     */
    public Uri imageUri;
    public LoadingDialog imageHelper;
    public View loadingPanel;
    /**
     * 50 is the starting adjustment, and hasEdits does not count it as an edit.
     */
    public int adjustValue = 50;
    /**
     * Only renderEdits sets this, and nothing here clears it, so one render keeps hasEdits true.
     */
    public boolean processing = false;
    public boolean transformed = false;
    public boolean filterApplied = false;
    /**
     * True while a crop-and-save is in progress; saveEdits ignores calls until a callback clears
     * it.
     */
    public boolean saving;
    public ConstraintLayout filteredContainer;
    /**
     * Cleared by any filter, transform or adjustment call and never set back, so saveImage only
     * copies the working file when none of those were used.
     */
    public boolean pristine = true;

    public static FilteredImageFragment newInstance() {
        return new FilteredImageFragment();
    }

    public void applyMode(EditMode.Tool mode) {
        setCropEnabledForMode(mode);
        updateRotateGuide(mode);
    }

    @Override
    public void onTransformChanged() {
        // Stores the view's current scale and angle under the image's file name so the transform
        // can be restored for that image.
        float angle = cropImageView.getmAngle();
        float scale = cropImageView.getmScale();

        ImageCaptureHelper.saveTransform(imageUri.getLastPathSegment(), scale, angle);
    }

    /**
     * Both outcomes reveal the view so the user is not left on the loading panel; a load error is
     * only logged.
     */
    public final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoaded() {
            showImage();
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            showImage();
        }
    };

    public final void loadImage(final Uri imageUri) {
        cropImageView.setVisibility(View.INVISIBLE);
        // The view stays invisible until loadCallback fires; the image opens in brightness mode,
        // so cropping starts disabled.
        cropImageView.loadUri(imageUri)
                .initialFrameRect(cropRect)
                .execute(loadCallback);
        setCropEnabledForMode(EditMode.Tool.BRIGHTNESS);
    }

    /**
     * The rotate guide shows only in ROTATE mode; the null check lets this run before bindViews.
     */
    public void updateRotateGuide(EditMode.Tool mode) {
        if (cropImageView == null) return;

        cropImageView.setRotateGuideEnabled(mode == EditMode.Tool.ROTATE);
    }

    public void enableCrop() {
        cropImageView.setCropEnabled(true);
    }

    public final void showLoading() {
        cropImageView.setVisibility(View.INVISIBLE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    public void switchMode(EditMode.Tool newMode) {
        applyMode(newMode);
    }

    public void setContainerColor(int value) {
        filteredContainer.setBackgroundColor(value);
    }

    /**
     * Copies the working file over the source file and then deletes the working file. If that
     * fails, the toast names the destination without its extension, cut at the last '.' (char 46);
     * for example, scan.jpg becomes scan.
     */
    public final void replaceImageFile() {
        String sourcePath = imageUri.getPath();
        String destinationPath = getSourceUri().getPath();

        File src = new File(sourcePath);
        File dst = new File(destinationPath);

        try {
            AppUtils2.copyFile(src, dst);
            AppUtils2.deleteFile(src.getPath());
        } catch (IOException e) {
            String fileName = new File(dst.getPath()).getName();
            int pos = fileName.lastIndexOf(46);
            fileName = fileName.substring(0, pos);

            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("UNABLE_SAVE_IMAGE") + fileName);
            Timber.e(e);
        }
    }

    public final UriCallback uriCallback = new UriCallback() {
        @Override
        public void onUri(Uri uri) {
            saving = false;
            imageUri = uri;
        }

        @Override
        public void onError(Throwable e) {
            saving = false;
            Timber.e(e);
        }
    };

    public final BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            // Writes the cropped bitmap as a JPEG to an output URI derived from the current
            // imageUri; saving stays true until uriCallback reports the result.
            Uri saveUri = ImageFileHelper.getOutputUri(imageUri);
            cropImageView.save(bitmap)
                    .compressFormat(Bitmap.CompressFormat.JPEG)
                    .executeSave(saveUri, uriCallback);
        }

        @Override
        public void onError(Throwable e) {
            saving = false;
            Timber.e(e);
        }
    };

    /**
     * Renders the current edits into a bitmap, reloads the view with it behind the loading panel,
     * and writes it out through saveBitmap. If rendering fails, a dialog appears and the previous
     * image is shown again, while processing stays true.
     */
    public void renderEdits() {
        processing = true;

        showLoading();

        try {
            Bitmap bitmap = cropImageView.getEditedBitmap(false);

            cropImageView.loadBitmap(bitmap)
                    .execute(loadCallback);

            saveBitmap(bitmap);

        } catch (ImageException e) {
            Timber.e(e);
            ConfirmDialog.show(getActivity(), null, 40);

            showImage();
        }
    }

    public void applyFilter(ImageCaptureHelper.FilterType filterType) {
        // Any filter other than NONE counts as an edit; choosing NONE clears filterApplied but
        // still marks the image as touched.
        filterApplied = filterType != ImageCaptureHelper.FilterType.NONE;
        pristine = false;

        cropImageView.setFilter(filterType);
        ImageCaptureHelper.saveFilter(imageUri.getLastPathSegment(), filterType);
    }

    public int getAdjustValue() {
        return adjustValue;
    }

    /**
     * Needs fragment arguments carrying image_uri; newInstance sets no arguments, so the caller
     * has to supply them.
     */
    public final Uri getSourceUri() {
        return getArguments().getParcelable("image_uri");
    }

    public void disableCrop() {
        cropImageView.setCropEnabled(false);
    }

    public final void showImage() {
        loadingPanel.setVisibility(View.INVISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before any method that uses cropImageView, loadingPanel or filteredContainer; it
     * starts crop in free mode and registers this fragment for transform callbacks.
     */
    public final void bindViews(View parent) {
        cropImageView = parent.findViewById(R.id.crop_image_view);
        loadingPanel = parent.findViewById(R.id.loadingPanel);
        filteredContainer = parent.findViewById(R.id.filtered_parent_container);
        cropImageView.setCropMode(DigitizationImageView.CropMode.FREE);
        cropImageView.setTransformListener(this);
        imageHelper = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.filtered_image_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        imageUri = getSourceUri();

        loadImage(imageUri);
    }

    /**
     * Example: after setAdjustValue(70) this returns true; moving back to 50 makes it false again
     * unless another flag is set, although pristine stays false.
     */
    public boolean hasEdits() {
        return processing || transformed || filterApplied || adjustValue != 50;
    }

    public boolean hasCropBounds() {
        return cropImageView.hasCropRect();
    }

    public void resetCrop() {
        cropImageView.setCropFrame(null);
    }

    /**
     * Marks the image as transformed even for a transform type that has no case below.
     */
    public void applyTransform(ImageCaptureHelper.TransformType transform) {
        transformed = true;
        pristine = false;

        switch (transform) {
            case ROTATE_CLOCKWISE: {
                cropImageView.rotate(DigitizationImageView.RotateMode.ROTATE_90D);
            }
            break;
            case ROTATE_ANTI_CLOCKWISE: {
                cropImageView.rotate(DigitizationImageView.RotateMode.ROTATE_M90D);
            }
            break;
            case FLIP_LEFT: {
                cropImageView.flip(DigitizationImageView.FlipMode.FLIP_LEFT);
            }
            break;
            case FLIP_RIGHT: {
                cropImageView.flip(DigitizationImageView.FlipMode.FLIP_RIGHT);
            }
            break;
        }
    }

    public void saveImage() {
        // If the working file differs from the source and no filter, transform or adjustment was
        // made, the working file is copied over the source unchanged; otherwise the fully edited
        // bitmap is rendered and written to the source path.
        if (imageUri != null && !imageUri.toString().equals(getSourceUri().toString()) && pristine) {
            replaceImageFile();
        } else {
            Timber.d("Bitmap Saved to path:::" + getSourceUri().getPath());
            try {
                Bitmap bitmap = cropImageView.getEditedBitmap(true);
                ImageCaptureHelper.saveBitmap(bitmap, getSourceUri().getPath());
            } catch (ImageException e) {
                AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("UNABLE_SAVE_IMAGE") + new File(getSourceUri().getPath()).getName());
                Timber.e(e);
            }
        }
    }

    /**
     * Records the rendered file's name, writes the bitmap and hands its URI to the host, which
     * must be an ImageEditActivity or the cast fails.
     */
    public final void saveBitmap(Bitmap bitmap) {
        Uri saveUri = ImageFileHelper.getRenderedUri(imageUri);

        ImageCaptureHelper.addEditedImage(saveUri.getLastPathSegment());
        ImageCaptureHelper.saveBitmap(bitmap, saveUri.getPath());

        ((ImageEditActivity) getActivity()).replaceImage(saveUri);
    }

    public void saveEdits() {
        if (saving) return;

        // Nothing to save when there are no edits and the image is untouched
        if (!hasEdits() && pristine) return;

        // The flag is set before cropping starts, so a second call during the asynchronous crop
        // and save returns early.
        saving = true;
        cropImageView.crop(null)
                .executeCrop(bitmapCallback);
    }

    public void trackEdit() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Image Edited");
    }

    public void setAdjustValue(int adjustValue) {
        pristine = false;
        this.adjustValue = adjustValue;
        cropImageView.setAdjustment(adjustValue);
        ImageCaptureHelper.saveAdjustment(imageUri.getLastPathSegment(), adjustValue);
    }

    /**
     * Crop handles are enabled only in CROP mode; before bindViews has run, this does nothing.
     */
    public final void setCropEnabledForMode(EditMode.Tool mode) {
        if (cropImageView != null) {
            cropImageView.setCropEnabled(mode == EditMode.Tool.CROP);
        }
    }
}
