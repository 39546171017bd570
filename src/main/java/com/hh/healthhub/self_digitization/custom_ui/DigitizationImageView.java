/*
 * Shows one page bitmap through an image matrix that turns it by quarter turns, mirrors it and
 * fits it centred in the view. A colour filter gives greyscale, high-contrast black and white and
 * brightness, and the view draws optional thirds guides and a crop frame kept in view coordinates.
 * Edits only change fields and the matrix; getEditedBitmap later replays the same turn, flip, crop
 * and, if asked, colour matrix on the source bitmap. Loader, Saver and Cropper queue their work on
 * one shared background thread and post results back through mainHandler, so callbacks arrive on
 * the main thread in the order the jobs were queued.
 */
package com.hh.healthhub.self_digitization.custom_ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppUtils2;
import unnamed.ImageCaptureHelper;

/**
 * The image of the record-image editor: shows one page with its edits (quarter turns, mirror
 * flips, a grey or black-and-white filter, brightness 0-100 with 50 unchanged) and, while crop is
 * on, a free crop frame whose corners follow the finger. Loading, cropping and saving run off the
 * main thread and answer through the callbacks on the main thread.
 */
public class DigitizationImageView extends AppCompatImageView {

    public enum CropMode { FREE }

    public enum RotateMode { ROTATE_90D, ROTATE_M90D }

    public enum FlipMode { FLIP_LEFT, FLIP_RIGHT }

    /** Told when the turn or scale of the page changed. */
    public interface Listener {
        void onTransformChanged();
    }

    public interface LoadCallback {
        void onLoaded();

        void onError(Throwable e);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);

        void onError(Throwable e);
    }

    public interface UriCallback {
        void onUri(Uri uri);

        void onError(Throwable e);
    }

    /** The edited page could not be produced (no page, or not enough memory). */
    public static class ImageException extends Exception {
        public ImageException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Upper bound handed to the decoder for both sides of a page loaded from a Uri.
     */
    private static final int MAX_SIDE = 2048;
    /**
     * One static thread shared by every instance, so loads, crops and saves run one at a time in
     * the order they were queued.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private Bitmap source;
    /**
     * Turn in degrees; rotate keeps it at 0, 90, 180 or 270, and turnedWidth and turnedHeight test
     * it to swap the sides.
     */
    private float mAngle;
    /**
     * Set by updateMatrix to the fit scale of the turned page once a page is loaded.
     */
    private float mScale = 1f;
    private boolean flippedHorizontally;
    private ImageCaptureHelper.FilterType filter = ImageCaptureHelper.FilterType.NONE;
    /**
     * Brightness setting from 0 to 100; at 50 colorMatrix adds no offset.
     */
    private int adjustment = 50;
    private CropMode cropMode = CropMode.FREE;
    private boolean cropEnabled;
    private boolean rotateGuideEnabled;
    /** The crop frame in view coordinates, null when none is drawn. */
    private RectF cropFrame;
    /**
     * Corner being dragged, numbered as in nearestCorner, or -1 between gestures.
     */
    private int draggedCorner = -1;
    private Listener transformListener;

    public DigitizationImageView(Context context) {
        this(context, null);
    }

    public DigitizationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(120, 255, 255, 255));
        guidePaint.setStrokeWidth(1f);
        // MATRIX lets drawMatrix alone decide where the bitmap is drawn, instead of the view
        // placing it by another scale type.
        setScaleType(ScaleType.MATRIX);
    }

    // --- loading and saving

    /** Builds a load of a page (a file Uri); execute decodes it scaled down and shows it. */
    public Loader loadUri(Uri uri) {
        return new Loader(uri, null);
    }

    public Loader loadBitmap(Bitmap bitmap) {
        return new Loader(null, bitmap);
    }

    public final class Loader {
        private final Uri uri;
        private final Bitmap bitmap;
        private RectF frame;

        Loader(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
        }

        /** The crop frame to start with (view coordinates); null for none. */
        public Loader initialFrameRect(RectF frame) {
            this.frame = frame;
            return this;
        }

        public void execute(final LoadCallback callback) {
            // Decoding runs on WORKER; the view is only touched in the block posted back to the
            // main thread.
            WORKER.execute(() -> {
                Bitmap loaded = bitmap;
                Throwable error = null;
                try {
                    // A bitmap given to loadBitmap is shown as it is; only a Uri is decoded, using
                    // its file path.
                    if (loaded == null && uri != null) {
                        loaded = AppUtils2.decodeSampledBitmap(uri.getPath(), MAX_SIDE, MAX_SIDE);
                    }
                } catch (RuntimeException | OutOfMemoryError e) {
                    error = e;
                }
                final Bitmap result = loaded;
                // A decoder error is passed on unchanged, and a decode that returned null becomes
                // an ImageException naming the Uri; both skip setSource, so the current page stays
                // shown.
                final Throwable failure = error != null ? error
                        : result == null ? new ImageException("image not readable: " + uri, null) : null;
                mainHandler.post(() -> {
                    if (failure != null) {
                        if (callback != null) {
                            callback.onError(failure);
                        }
                        return;
                    }
                    // setSource and the callback run on the main thread; a null callback only
                    // skips the notice.
                    setSource(result, frame);
                    if (callback != null) {
                        callback.onLoaded();
                    }
                });
            });
        }
    }

    private void setSource(Bitmap bitmap, RectF frame) {
        source = bitmap;
        // A new page starts unturned, unmirrored and at scale 1; filter and adjustment are not
        // reset here, so they carry over to the next page.
        mAngle = 0f;
        mScale = 1f;
        flippedHorizontally = false;
        // Copied so that later changes to the caller's RectF do not move the frame.
        cropFrame = frame != null ? new RectF(frame) : null;
        setImageBitmap(bitmap);
        updateMatrix();
    }

    /** Builds a save of a bitmap as a file; executeSave writes it and hands back the Uri. */
    public Saver save(Bitmap bitmap) {
        return new Saver(bitmap);
    }

    public final class Saver {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        Saver(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Saver compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void executeSave(final Uri target, final UriCallback callback) {
            WORKER.execute(() -> {
                Throwable error = null;
                try (FileOutputStream out = new FileOutputStream(target.getPath())) {
                    // The quality of 90 matters for JPEG; try-with-resources closes the stream
                    // even when compress throws.
                    bitmap.compress(format, 90, out);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Throwable failure = error;
                mainHandler.post(() -> {
                    // With no callback the file is still written, and nobody is told.
                    if (callback == null) {
                        return;
                    }
                    if (failure != null) {
                        callback.onError(failure);
                    } else {
                        callback.onUri(target);
                    }
                });
            });
        }
    }

    /** Builds a crop of the shown page with every edit; the source Uri is not needed (null). */
    public Cropper crop(Uri sourceUri) {
        return new Cropper();
    }

    public final class Cropper {
        public void executeCrop(final BitmapCallback callback) {
            WORKER.execute(() -> {
                try {
                    // Runs on WORKER with colour effects on, so the filter and brightness end up
                    // in the pixels; either outcome is posted to the main thread.
                    final Bitmap edited = getEditedBitmap(true);
                    mainHandler.post(() -> callback.onBitmap(edited));
                } catch (ImageException e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    /**
     * The page with its turns, flips and crop frame applied; with colorEffects also the filter and
     * brightness (without, those stay as the view's display settings).
     */
    public Bitmap getEditedBitmap(boolean colorEffects) throws ImageException {
        if (source == null) {
            throw new ImageException("no image loaded", null);
        }
        try {
            Matrix transform = new Matrix();
            // Rotate before mirroring, the same order updateMatrix uses, so the result matches
            // what the view showed.
            transform.postRotate(mAngle);
            if (flippedHorizontally) {
                transform.postScale(-1f, 1f);
            }
            // The turn makes a new bitmap whose sides are swapped for 90 or 270 degrees, with
            // filtering on.
            Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), transform, true);
            Bitmap cropped = turned;
            RectF frame = frameInBitmap(turned);
            if (frame != null) {
                // Rounded to whole pixels with at least one pixel each way, so a frame thinner
                // than a pixel still yields a bitmap.
                cropped = Bitmap.createBitmap(turned, Math.round(frame.left), Math.round(frame.top),
                        Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
            }
            // Neutral settings need no extra copy, and the turned or cropped bitmap is returned
            // directly.
            if (!colorEffects || (filter == ImageCaptureHelper.FilterType.NONE && adjustment == 50)) {
                return cropped;
            }
            // The colour matrix is drawn into a fresh ARGB_8888 bitmap of the cropped size.
            Bitmap result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
            new Canvas(result).drawBitmap(cropped, 0f, 0f, paint);
            return result;
        } catch (RuntimeException | OutOfMemoryError e) {
            throw new ImageException("image not edited", e);
        }
    }

    /** The crop frame mapped into the turned bitmap, clipped to it; null without a frame. */
    private RectF frameInBitmap(Bitmap turned) {
        if (cropFrame == null) {
            return null;
        }
        // shownRect of the turned size is where that bitmap sits on screen, the same rect
        // updateMatrix fits it into.
        RectF shown = shownRect(turned.getWidth(), turned.getHeight());
        // Example: a 2000x1000 page in a 1080x1920 view is shown at (0, 690, 1080, 1230), so the
        // factor is 2000/1080, about 1.85, and a frame (100, 790, 540, 1000) maps to about (185,
        // 185, 1000, 574) in bitmap pixels.
        float factor = turned.getWidth() / shown.width();
        RectF frame = new RectF((cropFrame.left - shown.left) * factor, (cropFrame.top - shown.top) * factor,
                (cropFrame.right - shown.left) * factor, (cropFrame.bottom - shown.top) * factor);
        // Clips the frame to the bitmap; a frame entirely off the page gives null, and then the
        // whole page is kept.
        if (!frame.intersect(0f, 0f, turned.getWidth(), turned.getHeight())) {
            return null;
        }
        return frame;
    }

    // --- edits

    /** Turns the page to the angle and scales it, as an earlier edit left it. */
    public void applyTransform(float angle, float scale) {
        // Sets the values without notifying transformListener; once a page is loaded, updateMatrix
        // replaces mScale with the fit scale.
        mAngle = angle;
        mScale = scale;
        // The frame is cleared because the page moves under it.
        cropFrame = null;
        updateMatrix();
    }

    /** The view shows every edit at once; it has no animation to turn off. */
    public void setAnimationEnabled(boolean enabled) {
    }

    public void rotate(RotateMode mode) {
        // Adding 360 before the modulo keeps the angle positive: 0 turned by -90 gives 270, and
        // 270 turned by 90 gives 0.
        mAngle = (mAngle + (mode == RotateMode.ROTATE_90D ? 90f : -90f) + 360f) % 360f;
        cropFrame = null;
        updateMatrix();
        if (transformListener != null) {
            transformListener.onTransformChanged();
        }
    }

    /** A mirror flip; flipping left or right both mirror the page around its vertical axis. */
    public void flip(FlipMode mode) {
        // Both modes toggle the same flag, so two flips cancel out.
        flippedHorizontally = !flippedHorizontally;
        cropFrame = null;
        updateMatrix();
        if (transformListener != null) {
            transformListener.onTransformChanged();
        }
    }

    public void setFilter(ImageCaptureHelper.FilterType filter) {
        // A null filter means no filter.
        this.filter = filter == null ? ImageCaptureHelper.FilterType.NONE : filter;
        applyColorFilter();
    }

    /** Brightness 0-100, 50 leaving the page as it is. */
    public void setAdjustment(int value) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        adjustment = Math.max(0, Math.min(100, value));
        applyColorFilter();
    }

    private void applyColorFilter() {
        // Neutral settings clear the filter instead of applying an identity matrix, the same test
        // getEditedBitmap uses to skip its colour step.
        setColorFilter(filter == ImageCaptureHelper.FilterType.NONE && adjustment == 50
                ? null : new ColorMatrixColorFilter(colorMatrix()));
    }

    private ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        if (filter != ImageCaptureHelper.FilterType.NONE) {
            // Any filter other than NONE first removes all colour.
            matrix.setSaturation(0f);
            if (filter == ImageCaptureHelper.FilterType.BW) {
                // strong contrast around mid grey
                float contrast = 3f;
                // Contrast 3 about mid grey gives a shift of 128 × (1 − 3) = −256, so 128 stays
                // 128, 100 becomes 44, and 200 becomes 344, clipped to 255.
                float shift = 128f * (1f - contrast);
                matrix.postConcat(new ColorMatrix(new float[]{
                        contrast, 0, 0, 0, shift,
                        0, contrast, 0, 0, shift,
                        0, 0, contrast, 0, shift,
                        0, 0, 0, 1, 0}));
            }
        }
        // Brightness shifts every channel by up to ±127.5, after the grey and contrast steps: 70
        // adds 51, and 0 takes away 127.5.
        float offset = (adjustment - 50) * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    public float getmAngle() {
        return mAngle;
    }

    public float getmScale() {
        return mScale;
    }

    public void setTransformListener(Listener listener) {
        transformListener = listener;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void setRotateGuideEnabled(boolean enabled) {
        rotateGuideEnabled = enabled;
        invalidate();
    }

    /** Crop on: a frame over the whole shown page to start from; off: the frame stays as set. */
    public void setCropEnabled(boolean enabled) {
        // Turning crop off only hides the frame, and getEditedBitmap still crops with it.
        cropEnabled = enabled;
        if (enabled && cropFrame == null && source != null) {
            // Starts from the whole shown page; a frame already set is kept, and no frame is made
            // before a page is loaded.
            cropFrame = shownRect(turnedWidth(), turnedHeight());
        }
        invalidate();
    }

    public boolean hasCropRect() {
        return cropFrame != null;
    }

    public void setCropFrame(RectF frame) {
        // Copied, as in setSource.
        cropFrame = frame != null ? new RectF(frame) : null;
        invalidate();
    }

    // --- drawing

    private int turnedWidth() {
        // A quarter turn swaps the sides: a 2000x1000 page turned 90 degrees is 1000 wide.
        return mAngle % 180f == 0f ? source.getWidth() : source.getHeight();
    }

    private int turnedHeight() {
        return mAngle % 180f == 0f ? source.getHeight() : source.getWidth();
    }

    /** Where a page of that size is shown: scaled to fit the view and centred. */
    private RectF shownRect(int width, int height) {
        // At least 1, so a view that is not yet laid out still gives a finite scale.
        float viewWidth = Math.max(1, getWidth());
        float viewHeight = Math.max(1, getHeight());
        // The smaller ratio fits the whole page: 2000x1000 in 1080x1920 gives min(0.54, 1.92) =
        // 0.54, a 1080x540 rect centred with its top at 690.
        float scale = Math.min(viewWidth / width, viewHeight / height);
        float left = (viewWidth - width * scale) / 2f;
        float top = (viewHeight - height * scale) / 2f;
        return new RectF(left, top, left + width * scale, top + height * scale);
    }

    private void updateMatrix() {
        if (source == null) {
            return;
        }
        RectF shown = shownRect(turnedWidth(), turnedHeight());
        float scale = shown.width() / turnedWidth();
        mScale = scale;
        drawMatrix.reset();
        // Moving the source centre to the origin first makes the turn and the mirror happen about
        // the page centre; the last translate puts that centre on the shown rect's centre.
        drawMatrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        drawMatrix.postRotate(mAngle);
        if (flippedHorizontally) {
            drawMatrix.postScale(-1f, 1f);
        }
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(shown.centerX(), shown.centerY());
        setImageMatrix(drawMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so the matrix is rebuilt whenever the size changes.
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        if (rotateGuideEnabled) {
            RectF shown = shownRect(turnedWidth(), turnedHeight());
            // Draws two lines each way, at one third and two thirds of the shown page.
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3f;
                float y = shown.top + shown.height() * i / 3f;
                canvas.drawLine(x, shown.top, x, shown.bottom, guidePaint);
                canvas.drawLine(shown.left, y, shown.right, y, guidePaint);
            }
        }
        // The frame is drawn only while crop is on, though getEditedBitmap uses it either way.
        if (cropEnabled && cropFrame != null) {
            canvas.drawRect(cropFrame, framePaint);
        }
    }

    /** While cropping, the corner nearest the touch follows the finger (free aspect). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without crop, the image view's usual touch handling applies.
        if (!cropEnabled || cropFrame == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = nearestCorner(x, y);
                // Returning true on DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF bounds = shownRect(turnedWidth(), turnedHeight());
                // The finger is clamped to the shown page, so the frame cannot leave it.
                x = Math.max(bounds.left, Math.min(bounds.right, x));
                y = Math.max(bounds.top, Math.min(bounds.bottom, y));
                if (draggedCorner == 0 || draggedCorner == 2) {
                    // Corners 0 and 2 move the left edge, and 1 and 3 the right; the one-pixel gap
                    // keeps the edges from crossing.
                    cropFrame.left = Math.min(x, cropFrame.right - 1f);
                } else {
                    cropFrame.right = Math.max(x, cropFrame.left + 1f);
                }
                if (draggedCorner == 0 || draggedCorner == 1) {
                    cropFrame.top = Math.min(y, cropFrame.bottom - 1f);
                } else {
                    cropFrame.bottom = Math.max(y, cropFrame.top + 1f);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag.
                draggedCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private int nearestCorner(float x, float y) {
        // The comparisons are strict, so a touch exactly midway counts as nearer the right or
        // bottom edge; a frame (100, 100, 500, 500) touched at (120, 480) gives corner 2.
        boolean left = Math.abs(x - cropFrame.left) < Math.abs(x - cropFrame.right);
        boolean top = Math.abs(y - cropFrame.top) < Math.abs(y - cropFrame.bottom);
        return top ? (left ? 0 : 1) : (left ? 2 : 3);
    }
}
