package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Files of the record-image editor, next to the page being edited: the cropped page
 * ("cropped_" + name) and each rendered state of it ("rendered_<time>_" + name).
 */
public final class ImageFileHelper {

    private ImageFileHelper() {
    }

    public static Uri getOutputUri(Uri imageUri) {
        File image = new File(imageUri.getPath());
        return Uri.fromFile(new File(image.getParentFile(), "cropped_" + image.getName()));
    }

    public static Uri getRenderedUri(Uri imageUri) {
        File image = new File(imageUri.getPath());
        return Uri.fromFile(new File(image.getParentFile(), "rendered_" + System.currentTimeMillis() + "_" + image.getName()));
    }
}
