/*
 * Decodes a GIF frame source into a Bitmap resource by taking the source's next frame and wrapping
 * it together with the shared bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class GifFrameBitmapDecoder implements ResourceDecoder<GifFrameSource, Bitmap> {
  public final BitmapPool bitmapPool;

  public GifFrameBitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(GifFrameSource source, DecodeOptions options) {
    // Accepts every source whatever the options.
    return true;
  }

  @Override
  public Resource3<Bitmap> decode(GifFrameSource source, int width, int height, DecodeOptions options) {
    // Requested width, height and options go unused, so the bitmap keeps the size the source
    // produces.
    Bitmap bitmap = source.getNextFrame();
    return BitmapResources.obtain(bitmap, bitmapPool);
  }
}
