package unnamed;

import android.net.Uri;

/**
 * Callbacks of the record-image pipeline (ImageCaptureHelper): a camera picture or picked gallery
 * images are copied into the self-digitization folder, then the screen hears how many came in.
 */
public final class ImagePickerCallbacks {

    private ImagePickerCallbacks() {
    }

    public interface ImagePickerCallback {

        /** Called on the main thread before the images are copied. */
        void onProcessingStarted();

        /**
         * Called on the main thread when the copying is over: the number of images now held, the
         * last image copied (null when none) and how many could not be read.
         */
        void onProcessingCompleted(int imageCount, Uri imageUri, int errorCount);

        /** Called on the main thread when no image could be copied at all. */
        void onProcessingFailed();
    }
}
