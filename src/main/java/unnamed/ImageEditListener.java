package unnamed;

import android.net.Uri;

/**
 * Told when an image of the record is tapped (to edit it) or when one is to be added.
 */
public interface ImageEditListener {

    void onImageClicked(Uri uri, int position);

    void onAddImageClicked();

}
