package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The signed-in user's SOS profile as shown in the SOS notification. Implemented by
 * {@link ProfileRepositoryImpl}.
 */
public interface ProfileRepository {
    boolean isAvailable(Context context);

    SosProfile getInfo(Context context);

    Bitmap loadBitmap(Context context, SosProfile profile);
}
