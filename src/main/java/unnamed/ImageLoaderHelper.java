/*
 * Wraps the single shared Universal Image Loader instance. init configures it once, with the
 * application context and type-13 options as defaults; every load and cancel goes through
 * getImageLoader, which runs init and allows network downloads again. So a display-only setting
 * lasts only until the next call that goes through the full loader. Display options differ by type
 * only in disk caching. Thumbnail paths are built from the context kept by init, so init, or any
 * call that runs it, must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

/**
 * Wraps Universal Image Loader. The int passed with a load picks the display options: local
 * files (4, 6, 12) are cached in memory only, remote images (the other values) also on disk.
 * Record thumbnails are kept as files under the app's cache directory, named by record id.
 */
public final class ImageLoaderHelper {
    /**
     * Null until init runs; getThumbnailPath dereferences it.
     */
    private static Context appContext;
    /**
     * The loader resumeLoading uses when set; null until setLoaderState is called.
     */
    private static ImageLoader activeLoader;

    private ImageLoaderHelper() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        ImageLoader loader = ImageLoader.getInstance();
        // The guard builds the configuration only once; later calls only refresh appContext.
        if (!loader.isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                    .defaultDisplayImageOptions(getDisplayOptions(13))
                    .build();
            loader.init(config);
        }
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static ImageLoader getImageLoader(Context context) {
        init(context);
        ImageLoader loader = ImageLoader.getInstance();
        // Reset on every call, which undoes a previous getDisplayOnlyLoader.
        loader.denyNetworkDownloads(false);
        return loader;
    }

    public static ImageLoader getLoader(Context context) {
        return getImageLoader(context);
    }

    /** The loader that only shows images already on the device or in cache (no downloads), as a paused screen uses it. */
    public static ImageLoader getDisplayOnlyLoader(Context context) {
        ImageLoader loader = getImageLoader(context);
        // The same shared instance getImageLoader returns, now refusing downloads.
        loader.denyNetworkDownloads(true);
        return loader;
    }

    /** Makes loader the one in use; the full loader (getImageLoader) may download again. */
    public static void setLoaderState(ImageLoader loader) {
        activeLoader = loader;
    }

    public static void pauseLoading(Context context) {
        // The shared loader stays paused until resumeLoading or onActivityResume is called.
        getImageLoader(context).pause();
    }

    public static void resumeLoading(Context context) {
        // Falls back to the full loader when none was set; downloads are allowed again in either
        // case before resuming.
        ImageLoader loader = activeLoader != null ? activeLoader : getImageLoader(context);
        loader.denyNetworkDownloads(false);
        loader.resume();
    }

    private static ImageLoader loader(ImageView view) {
        return getImageLoader(view.getContext());
    }

    public static DisplayImageOptions getDisplayOptions(int type) {
        // For example, type 6 caches in memory only, while 13 caches in memory and on disk; every
        // type respects EXIF orientation, scales to the exact target size and decodes to RGB_565,
        // which has no alpha.
        boolean local = type == 4 || type == 6 || type == 12;
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(!local)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions createOptions(int type) {
        return getDisplayOptions(type);
    }

    public static void load(String url, ImageView imageView, DisplayImageOptions options) {
        // Uses the caller's options as given, with no type mapping.
        loader(imageView).displayImage(url, imageView, options);
    }

    public static void loadImage(String url, ImageView imageView) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(13));
    }

    public static void loadImage(String url, ImageView imageView, int type, ImageLoadingListener listener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener);
    }

    public static void loadBitmap(String url, ImageView imageView, int type, ImageLoadingListener listener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener);
    }

    public static void loadImage(String url, ImageView imageView, int type, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener, progressListener);
    }

    public static void loadBitmap(String url, ImageView imageView, int type, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener, progressListener);
    }

    public static void displayImage(String url, ImageView imageView) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(13));
    }

    public static void displayImage(String url, ImageView imageView, int type, ImageLoadingListener listener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener);
    }

    public static void display(String url, ImageView imageView, int type, ImageLoadingListener listener) {
        displayImage(url, imageView, type, listener);
    }

    public static void display(String url, ImageView imageView, int type, ImageLoadingListener listener,
            com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener) {
        loader(imageView).displayImage(url, imageView, getDisplayOptions(type), listener, progressListener);
    }

    public static void displayImageWithProgress(String url, ImageView imageView, int type, ImageLoadingListener listener) {
        displayImage(url, imageView, type, listener);
    }

    public static void displayImageWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
        loader(imageView).displayImage(url, imageView, options);
    }

    public static void cancelDisplay(ImageView imageView) {
        loader(imageView).cancelDisplayTask(imageView);
    }

    public static void cancelDisplayTask(ImageView imageView) {
        cancelDisplay(imageView);
    }

    public static void cancelLoading(ImageView imageView) {
        cancelDisplay(imageView);
    }

    /** Cancels a pending load on a reused view and clears what it shows. */
    public static void reset(ImageView imageView) {
        cancelDisplay(imageView);
        // After cancelling, the old drawable is cleared so a reused view does not keep showing the
        // previous image.
        imageView.setImageDrawable(null);
    }

    public static void resetImage(ImageView imageView) {
        reset(imageView);
    }

    public static void onActivityCreate(Activity activity) {
        init(activity);
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
        // Works on the shared instance directly, without init, and ignores activeLoader, unlike
        // resumeLoading.
        ImageLoader loader = ImageLoader.getInstance();
        loader.denyNetworkDownloads(false);
        loader.resume();
    }

    public static void onActivityPause(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void onLowMemory(Context context) {
        // The check makes a low-memory call before init do nothing.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    public static String getThumbnailPath(Record2 record) {
        // For example, record id 42 gives <cache dir>/thumbnails/thumb_42, with no extension; the
        // folder is created on demand.
        File dir = new File(appContext.getCacheDir(), "thumbnails");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "thumb_" + record.getRecordId()).getAbsolutePath();
    }

    public static String getCacheFileName(Record2 record) {
        return getThumbnailPath(record);
    }

    /** The saved thumbnail of the record, or null when none was saved yet. */
    public static File getThumbnailFile(Record2 record) {
        File file = new File(getThumbnailPath(record));
        // getLocalFile and getLocalImageFile return this same file or null.
        return file.exists() ? file : null;
    }

    public static File getLocalFile(Record2 record) {
        return getThumbnailFile(record);
    }

    public static File getLocalImageFile(Record2 record) {
        return getThumbnailFile(record);
    }
}
