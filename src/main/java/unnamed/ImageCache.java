package unnamed;

/**
 * The image cache given to the shared modules at start-up (AppContext.imageCache); images
 * themselves are cached by ImageLoaderHelper.
 */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();

    private ImageCache() {
    }
}
