package unnamed;

import android.net.Uri;

import java.io.File;

/** An image of a record being digitised (see ImageCaptureHelper): its file, as a path and as a Uri. */
public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }
}
