package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Reads the stored SOS profile and its picture. Implemented by {@link BitmapProviderImpl}.
 */
public interface BitmapProvider {
    boolean isAvailable(Context context);

    SosProfile getInfo(Context context);

    Bitmap loadBitmap(Context context, SosProfile profile);
}
