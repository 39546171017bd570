package unnamed;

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
}
