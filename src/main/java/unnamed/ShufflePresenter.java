package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedList;

/**
 * Presenter of the image shuffle screen (RecordShuffleActivity): the images of the record being
 * digitised, their order, the camera target file and the 20-image limit.
 */
public interface ShufflePresenter {

    int IMAGE_LIMIT = 20;

    LinkedList<ImageItem> getImages();

    void loadImages();

    boolean isLimitReached(int imageCount);

    String createImageFile();

    Uri getUri(Context context, String path);

    void reorderImages(LinkedList<ImageItem> images);

    void deleteImage(Uri uri);
}
