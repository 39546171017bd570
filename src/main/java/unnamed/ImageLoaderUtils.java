/*
 * Sets up and uses the Universal Image Loader singleton only after storage permission is granted.
 * Display and cancel calls go through getImageLoader, which tries to initialize the singleton from
 * the application context via initImageLoaderIfAllowed and createConfiguration, and then act only
 * when the loader reports itself initialized. createDisplayOptions supplies preset option sets for
 * two view types.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.HHLruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImageLoaderUtils {
    /**
     * Permission lists; hasStoragePermission picks one by SDK level.
     */
    public static final String[] writeStoragePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] readStoragePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Does nothing for a null view or an uninitialized loader.
     */
    public static void cancelDisplayTask(final ImageView imageView) {
        if (imageView != null) {
            final ImageLoader imageLoader = getImageLoader(imageView.getContext());
            if (imageLoader != null && imageLoader.isInited()) {
                imageLoader.cancelDisplayTask(imageView);
            }
        }
    }

    public static void displayImage2(String uri, final ImageView imageView, final DisplayImageOptions options, final ImageLoadingListener listener, final ImageLoadingProgressListener progressListener) {
        if (imageView != null) {
            final ImageLoader imageLoader = getImageLoader(imageView.getContext());
            // Without storage permission the loader stays uninitialized and the image is not
            // shown, with no callback.
            if (imageLoader.isInited()) {
                imageLoader.displayImage(uri, imageView, options, listener, progressListener);
            }
        }
    }

    /**
     * View types 3 and 4 get the same settings in a different order; any other type yields null,
     * which callers must handle.
     */
    public static DisplayImageOptions createDisplayOptions(int targetViewType) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;

        if (targetViewType == 3) {
            // imageScaleType is set twice and the later IN_SAMPLE_INT wins; images are cached on
            // disk only, decoded as RGB_565, and EXIF orientation is applied.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.NONE)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .extraForDownloader(new ArrayList<>())
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            return displayImageOptions;
        } else if (targetViewType == 4) {

            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.NONE)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .extraForDownloader(new ArrayList<>())
                    .build();
            return displayImageOptions;
        }
        return null;
    }

    /**
     * Returns the singleton whether or not initialization succeeded, so callers check isInited
     * before use.
     */
    public static ImageLoader getImageLoader(final Context context) {
        Context overkill = context.getApplicationContext();
        final ImageLoader imageLoader = ImageLoader.getInstance();
        initImageLoaderIfAllowed(overkill);
        return imageLoader;
    }

    public static ImageLoaderConfiguration createConfiguration(final Context context) throws IOException {
        File externalCacheDir = StorageUtils.getCacheDirectory(context);


        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Maximum heap size in kilobytes.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);


        final int maxSize;
        // One eighth of the maximum heap in kilobytes, e.g. a 256 MB heap gives 262144 KB, so
        // maxSize is 32768 KB and the LRU memory cache gets 33554432 bytes.
        maxSize = memClass / 8;
        // Disk cache in the library's cache directory, capped at 50 MB, with files named by the
        // URI's hash code.
        HHLruDiskCache defaultDiskCache = new HHLruDiskCache(externalCacheDir, new HashCodeFileNameGenerator(), 50 * 1024 * 1024);
        // Five worker threads at NORM_PRIORITY - 1 (4), tasks in FIFO order, memory-cached images
        // capped at the screen's pixel size, and only one decoded size per image kept in memory.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(widthPixels, heightPixels)
                .diskCacheExtraOptions(widthPixels, heightPixels,null)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(maxSize * 1024))
                .memoryCacheSize(maxSize * 1024)
                .memoryCacheSizePercentage(8)

                .diskCache(defaultDiskCache)
                .diskCacheSize(50 * 1024 * 1024) //50MB
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new CacheAwareImageDecoder())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        return config;
    }

    /**
     * Requires every listed permission: checking stops at the first one not granted, and an empty
     * array yields true.
     */
    public static boolean hasPermissions(final Context context, final String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void initImageLoader(final Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            // Once initialized, repeat calls do nothing, since getImageLoader calls this on every
            // use.
            if ((imageLoader != null) && !imageLoader.isInited()) {
                ImageLoaderConfiguration configuration = createConfiguration(context);
                // Initialize ImageLoader with configuration. Do it once.
                imageLoader.init(configuration);
            }
        } catch (IOException e) {
            // On failure the loader stays uninitialized, so a later getImageLoader call tries
            // again.
            e.printStackTrace();
        }
    }

    public static void initImageLoaderIfAllowed(final Context context) {
        // A null context or missing permission skips both ToastUtils.init and loader setup.
        if ((context != null) && hasStoragePermission(context)) {
            ToastUtils.init(context);
            initImageLoader(context);
        }
    }

    public static boolean hasStoragePermission(final Context context) {
        // From Build.VERSION_CODES.Q onward the read permission is checked, on older releases the
        // write permission.
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? hasPermissions(context, readStoragePermissions) : hasPermissions(context, writeStoragePermissions);
    }

    public static void displayImageSimple(final String imageUri, final ImageView imageView, final DisplayImageOptions displayImageOptions) {
        // Passes no loading or progress listeners.
        displayImage2(imageUri, imageView, displayImageOptions, null, null);
    }
}
