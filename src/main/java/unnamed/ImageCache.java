package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image cache given to the shared modules at start-up (AppContext.imageCache); images
 * themselves are cached by ImageLoaderHelper.
 */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();

    private ImageCache() {
    }

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /** Drops the images held in memory by the image loader (when it has been set up). */
    public void clear() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }
}
