/*
 * Presents the image paths held by ImageCaptureHelper to the view as ImageItem lists, and writes
 * reordering and deletion back to the helper. Each query builds a new list from the helper's
 * paths. After deleteImage it reloads, so the view gets either the new list or the empty state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The shuffle screen's presenter over ImageCaptureHelper, which holds the record's images.
 */
public class ShufflePresenterImpl implements ShufflePresenter {

    private final ShuffleView view;

    public ShufflePresenterImpl(ShuffleView view) {
        this.view = view;
    }

    @Override
    public LinkedList<ImageItem> getImages() {
        LinkedList<ImageItem> items = new LinkedList<>();
        for (String path : ImageCaptureHelper.getImages()) {
            items.add(new ImageItem(path));
        }
        return items;
    }

    @Override
    public void loadImages() {
        LinkedList<ImageItem> items = getImages();
        if (items.isEmpty()) {
            view.showEmptyState();
        } else {
            view.onImagesLoaded(items);
        }
    }

    @Override
    public boolean isLimitReached(int imageCount) {
        // The limit counts as reached at 20: with 19 images one more may be added, and with 20
        // none can.
        return imageCount >= IMAGE_LIMIT;
    }

    @Override
    public String createImageFile() {
        return ImageCaptureHelper.createImagePath();
    }

    @Override
    public Uri getUri(Context context, String path) {
        return ImageCaptureHelper.getUriForPath(context, path);
    }

    @Override
    public void reorderImages(LinkedList<ImageItem> images) {
        // Only the paths go back to the helper, in the list's order, as the full new sequence.
        List<String> paths = new ArrayList<>();
        for (ImageItem item : images) {
            paths.add(item.getPath());
        }
        ImageCaptureHelper.setImageOrder(paths);
    }

    @Override
    public void deleteImage(Uri uri) {
        // A null uri, or one without a path, removes nothing, but the screen is still reloaded.
        if (uri != null && uri.getPath() != null) {
            ImageCaptureHelper.removeImage(uri.getPath());
        }
        loadImages();
    }
}
