/*
 * Wraps an already decoded Bitmap as a resource without decoding it: decode ignores the requested
 * size and options, handles accepts every input, and recycle leaves the bitmap untouched, so
 * releasing it is left to code outside this wrapper.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPassthroughResourceDecoder implements ResourceDecoder2<Bitmap, Bitmap> {

    @Override
    public Resource3<Bitmap> decode(Bitmap bitmap, int width, int height, DecodeOptions options) {
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource3<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        /**
         * @return The Bitmap.
         */
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // Reports whatever QueueFactory.getBitmapByteSize returns for the wrapped bitmap.
            return QueueFactory.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
            // Do nothing.
        }
    }

    @Override
    public boolean handles(Bitmap bitmap, DecodeOptions options) {
        return true;
    }
}
