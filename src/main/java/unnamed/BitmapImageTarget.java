package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An {@link ImageViewTarget} that displays a {@link Bitmap} in an {@link ImageView}.
 */
public class BitmapImageTarget extends ImageViewTarget<Bitmap> {

  public BitmapImageTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Bitmap resource) {
    // Called with the loaded bitmap, which replaces whatever the view showed.
    view.setImageBitmap(resource);
  }
}
