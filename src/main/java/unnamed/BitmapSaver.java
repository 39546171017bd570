package unnamed;

import java.io.File;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images in list rows through the app's image loader, with one of ImageLoaderHelper's
 * numbered display option sets.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static void displayImage(String url, ImageView imageView, int optionsId, ImageLoadingListener listener) {
        ImageLoaderHelper.getLoader(imageView.getContext())
                .displayImage(url, imageView, ImageLoaderHelper.getDisplayOptions(optionsId), listener);
    }

    public static void showImage(String url, ImageView imageView, int optionsId, ImageLoadingListener listener) {
        displayImage(url, imageView, optionsId, listener);
    }

    /**
     * Cancels the load running for the view (a recycled row), so an older image cannot land on it.
     */
    public static void cancelDisplay(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    /**
     * The "file://" URL of the record's saved image (its thumbnail), or null when none is saved;
     * the server URL it stands in for is not read.
     */
    public static String getLocalImageUrl(String url, Record2 record) {
        File file = ImageLoaderHelper.getLocalImageFile(record);
        return file == null ? null : "file://" + file.getAbsolutePath();
    }

    /** The record's saved image file, or null when none is saved. */
    public static File getLocalImageFile(Record2 record) {
        return ImageLoaderHelper.getLocalImageFile(record);
    }

    /** A partner image already saved for the record: its local URL, or null. */
    public static String getCachedImageUrl(String url, Record2 record) {
        return getLocalImageUrl(url, record);
    }
}
