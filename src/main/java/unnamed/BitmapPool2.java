/*
 * Contract for a bitmap pool: store, fetch by size and config, derive keys, measure size, evict.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool2 {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    String getKeyForBitmap(Bitmap bitmap);

    String getKeyForSize(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);

    Bitmap removeLast();
}
