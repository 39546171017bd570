/*
 * Decodes an ImageDecoder.Source into a Bitmap through the platform ImageDecoder, letting the
 * caller's header listener adjust decoding, and hands the bitmap back wrapped in a BitmapResources
 * that carries this decoder's recycler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder extends ImageSourceDecoder<Bitmap> {
    public final BitmapRecycler bitmapPool = new DefaultBitmapRecycler();

    @Override
    public DecodedResource<Bitmap> decode(ImageDecoder.Source source, int i, int i2, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, onHeaderDecodedListener);
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            new StringBuilder().append("Decoded [").append(bitmap.getWidth()).append("x").append(bitmap.getHeight()).append("] for [").append(i).append("x").append(i2).append("]");
        }
        // Every result shares the one bitmapPool instance owned by this decoder.
        return new BitmapResources(bitmap, this.bitmapPool);
    }
}
