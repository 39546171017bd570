package unnamed;

import android.net.Uri;

/**
 * Told when the delete mark of an image of the record is tapped.
 */
public interface ImageDeleteListener {

    void onImageDeleteClicked(Uri uri);

}
