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

}
