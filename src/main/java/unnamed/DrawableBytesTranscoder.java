/*
 * Turns a Drawable resource into bytes by picking an encoder from the drawable's runtime type. A
 * BitmapDrawable's bitmap goes through d20.e with the bitmap pool to the bitmap encoder. A dr2
 * drawable is sent unchanged to the gif encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements qw6<Drawable, byte[]> {
    public final b20 bitmapPool;
    public final qw6<Bitmap, byte[]> bitmapEncoder;
    public final qw6<dr2, byte[]> gifEncoder;

    public DrawableBytesTranscoder(
            b20 bitmapPool,
            qw6<Bitmap, byte[]> bitmapEncoder,
            qw6<dr2, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public yv6<byte[]> a(yv6<Drawable> toTranscode, ve5 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            b20 bitmapPool = this.bitmapPool;
            return this.bitmapEncoder.a(d20.e(bitmap, bitmapPool), options);
        }
        if (drawable instanceof dr2) {
            return this.gifEncoder.a(asGifResource(toTranscode), options);
        }
        // Any other drawable type gives null rather than throwing.
        return null;
    }

    public static yv6<dr2> asGifResource(yv6<Drawable> toTranscode) {
        // The cast goes through a raw type and is unchecked, so it is correct only after the
        // caller has confirmed the drawable is a dr2.
        return (yv6<dr2>) (yv6) toTranscode;
    }
}
