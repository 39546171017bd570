/*
 * Declares the calls that the presenter and the image helper make on the shuffle screen. It also
 * adapts the screen into an ImagePickerCallback, so the helper's progress lands on the screen's
 * loading, saved and error methods.
 */
package unnamed;

import android.net.Uri;
import java.util.LinkedList;

/**
 * The record-shuffle screen (RecordShuffleActivity) as its presenter drives it.
 */
public interface ShuffleView {

    void onImagesLoaded(LinkedList<ImageItem> data);

    void showEmptyState();

    void onEmptyEvent();

    void showLoading();

    void onImageProcessError();

    void onImagesReordered(LinkedList<ImageItem> data);

    void onSavingFinished(int totalImagesSelectedCount, Uri uri, int pdfPageCount);


    // The shuffle screen is also the ImageCaptureHelper callback: started/completed/failed are
    // its showLoading/onSavingFinished/onImageProcessError.
    default ImagePickerCallbacks.ImagePickerCallback asPickerCallback() {
        // The returned callback holds this view, so the view stays reachable for as long as the
        // callback is kept.
        final ShuffleView view = this;
        return new ImagePickerCallbacks.ImagePickerCallback() {
            @Override
            public void onProcessingStarted() {
                view.showLoading();
            }

            @Override
            public void onProcessingCompleted(int imageCount, Uri imageUri, int errorCount) {
                // Arguments pass through in order: imageCount becomes totalImagesSelectedCount and
                // errorCount becomes pdfPageCount.
                view.onSavingFinished(imageCount, imageUri, errorCount);
            }

            @Override
            public void onProcessingFailed() {
                view.onImageProcessError();
            }
        };
    }
}
