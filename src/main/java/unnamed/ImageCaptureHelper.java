package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The images of a record being digitised: camera pictures (taken to a path from createImagePath and
 * remembered under "captured_image_path") and gallery picks are copied, scaled down, into the
 * self-digitization folder (AppPrefs.getSelfDigitizationDir) and kept in order until the record is
 * uploaded or dropped. Edits made on the edit screen (filter, brightness, rotation/scale) are kept
 * per image file name. Also the paths of the two native libraries DownloadSoService fetches.
 */
public final class ImageCaptureHelper {

    /** Longest side of a copied image, in pixels. */
    private static final int MAX_SIDE = 2048;

    public enum FilterType {
        NONE, BW, GRAY_SCALE
    }

    public enum TransformType {
        ROTATE_CLOCKWISE, ROTATE_ANTI_CLOCKWISE, FLIP_LEFT, FLIP_RIGHT
    }

    private static final LinkedList<String> images = new LinkedList<>();
    private static final Set<String> editedImages = new HashSet<>();
    private static final Map<String, FilterType> filters = new HashMap<>();
    private static final Map<String, Integer> adjustments = new HashMap<>();
    private static final Map<String, float[]> transforms = new HashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCaptureHelper() {
    }

    // --- native libraries of the scanner

    private static File libDir(Context context) {
        File dir = new File(context.getFilesDir(), "sd_libs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getOpenCvLibPath(Context context) {
        return new File(libDir(context), "libopencv_java3.so").getAbsolutePath();
    }

    public static String getScannerLibPath(Context context) {
        return new File(libDir(context), "libScanner.so").getAbsolutePath();
    }

    /** Deletes both libraries (after a failed or partial download). */
    public static void clearSoLibs(Context context) {
        new File(getOpenCvLibPath(context)).delete();
        new File(getScannerLibPath(context)).delete();
    }

    // --- files

    private static File imageDir() {
        File dir = new File(AppPrefs.getSelfDigitizationDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new, not yet existing .jpg path in the self-digitization folder. */
    public static String createImagePath() {
        return new File(imageDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** A content Uri (FileProvider) for the path, to hand to the camera app. */
    public static Uri getUriForPath(Context context, String path) {
        return AppUtils2.getFileUri(context, new File(path));
    }

    // --- the images of the record

    public static synchronized List<String> getImages() {
        return new ArrayList<>(images);
    }

    /** Puts the record's images in the given order (the shuffle screen's drag and drop); paths not held are ignored. */
    public static synchronized void setImageOrder(List<String> paths) {
        LinkedList<String> ordered = new LinkedList<>();
        for (String path : paths) {
            if (images.contains(path) && !ordered.contains(path)) {
                ordered.add(path);
            }
        }
        for (String path : images) {
            if (!ordered.contains(path)) {
                ordered.add(path);
            }
        }
        images.clear();
        images.addAll(ordered);
    }

    /** Drops one image of the record and deletes its copy. */
    public static synchronized void removeImage(String path) {
        if (images.remove(path)) {
            new File(path).delete();
        }
    }

    public static synchronized int getImageCount() {
        return images.size();
    }

    /** Copies the camera picture saved under "captured_image_path" into the record. */
    public static void processCapturedImage(Context context, ImagePickerCallbacks.ImagePickerCallback callback) {
        List<String> paths = new ArrayList<>();
        String captured = AppPrefs.getStringFromPrefs("captured_image_path", "");
        if (StringUtils.hasText(captured)) {
            paths.add(captured);
        }
        process(paths, true, callback);
    }

    /** Copies picked gallery images (file paths) into the record. */
    public static void processSelectedImages(Context context, List<String> paths, ImagePickerCallbacks.ImagePickerCallback callback) {
        process(paths == null ? new ArrayList<>() : new ArrayList<>(paths), false, callback);
    }

    private static void process(final List<String> paths, final boolean deleteSource,
            final ImagePickerCallbacks.ImagePickerCallback callback) {
        if (callback != null) {
            callback.onProcessingStarted();
        }
        worker.execute(() -> {
            int errors = 0;
            String last = null;
            for (String source : paths) {
                String copy = copyScaled(source);
                if (copy == null) {
                    errors++;
                    continue;
                }
                synchronized (ImageCaptureHelper.class) {
                    images.add(copy);
                }
                last = copy;
                if (deleteSource && !source.equals(copy)) {
                    new File(source).delete();
                }
            }
            final int errorCount = errors;
            final Uri lastUri = last == null ? null : Uri.fromFile(new File(last));
            final boolean failed = last == null && errors > 0;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (failed) {
                    callback.onProcessingFailed();
                } else {
                    callback.onProcessingCompleted(getImageCount(), lastUri, errorCount);
                }
            });
        });
    }

    /** The image scaled to at most MAX_SIDE and saved as a new JPEG; null when it cannot be read or written. */
    private static String copyScaled(String source) {
        if (!StringUtils.hasText(source) || !new File(source).exists()) {
            return null;
        }
        try {
            Bitmap bitmap = AppUtils2.decodeSampledBitmap(source, MAX_SIDE, MAX_SIDE);
            if (bitmap == null) {
                return null;
            }
            String target = createImagePath();
            boolean saved = saveBitmap(bitmap, target);
            bitmap.recycle();
            return saved ? target : null;
        } catch (RuntimeException | OutOfMemoryError e) {
            Timber.e(e, "image not copied: %s", source);
            return null;
        }
    }

    /** Writes the bitmap as a JPEG (quality 90) to the path, replacing the file; false, and the file removed, when writing fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress returned false");
            }
            return true;
        } catch (IOException e) {
            Timber.e(e, "bitmap not saved: %s", path);
            new File(path).delete();
            return false;
        }
    }

    /** Forgets the record's images and edits and deletes the copied files. */
    public static synchronized void reset() {
        for (String path : images) {
            new File(path).delete();
        }
        images.clear();
        clearEdits();
    }

    // --- edits of the edit screen, by image file name

    public static synchronized void addEditedImage(String name) {
        editedImages.add(name);
    }

    public static synchronized void saveFilter(String name, FilterType filter) {
        filters.put(name, filter);
    }

    public static synchronized void saveAdjustment(String name, int value) {
        adjustments.put(name, value);
    }

    public static synchronized void saveTransform(String name, float scale, float angle) {
        transforms.put(name, new float[]{scale, angle});
    }

    /** Forgets the edits kept for the edit screen (the images stay). */
    public static synchronized void clearEdits() {
        editedImages.clear();
        filters.clear();
        adjustments.clear();
        transforms.clear();
    }
}
