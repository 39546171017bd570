/*
 * Reads an image's EXIF flip and rotation from a stream and applies them to a decoded bitmap.
 * decode yields an ExifOrientation without consuming the source; applyOrientation then builds a
 * new upright bitmap from it and recycles the input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExifTransformer {
    @NotNull
    public static final ExifTransformer INSTANCE = new ExifTransformer();
    @NotNull
    public static final Paint DEFAULT_PAINT = new Paint(3);

    @NotNull
    public final ExifOrientation decode(@Nullable String mimeType, @NotNull BufferedSource source, @NotNull SyncPolicy requestPolicy) {
        try {
            // When ExifHelper says not to read EXIF for this policy and mime type, NONE is
            // returned without touching the stream.
            if (ExifHelper.shouldDecode(requestPolicy, mimeType)) {
                // Reads from a peeked copy so the source itself is not consumed
                ExifReader reader = new ExifReader(new LimitedInputStream(source.peek().inputStream()));
                return new ExifOrientation(reader.readFlipped(), reader.readRotation());
            }
            return ExifOrientation.NONE;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, escapes unwrapped.
            throw rethrow(thrown);
        }
    }

    @NotNull
    public final Bitmap applyOrientation(@NotNull Bitmap bitmap, @NotNull ExifOrientation exifOrientation) {
        if (!exifOrientation.isFlipped() && !ExifHelper.hasRotation(exifOrientation)) {
            // An orientation with neither flip nor rotation returns the same bitmap, which is not
            // recycled.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Flip and rotation pivot on the bitmap's centre, so the result must be shifted back into
        // view afterwards.
        float px = ((float) bitmap.getWidth()) / 2.0f;
        float py = ((float) bitmap.getHeight()) / 2.0f;
        if (exifOrientation.isFlipped()) {
            matrix.postScale(-1.0f, 1.0f, px, py);
        }
        if (ExifHelper.hasRotation(exifOrientation)) {
            matrix.postRotate((float) exifOrientation.getRotation(), px, py);
        }
        RectF rect = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        matrix.mapRect(rect);
        // Moves the transformed bounds to the origin. For a 100x50 bitmap rotated 90 degrees about
        // (50,25), the bounds map to left 25, top -25, so it is translated by (-25, 25) into a
        // 50x100 area.
        if (!(((double) rect.left) == 0.0d) || !(((double) rect.top) == 0.0d)) {
            matrix.postTranslate(-rect.left, -rect.top);
        }
        // Transposed orientations swap width and height so the rotated image fits, keeping the
        // source's config.
        Bitmap newBitmap = ExifHelper.isTransposed(exifOrientation) ? Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), BitmapUtils.getConfig(bitmap)) : Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.getConfig(bitmap));
        new Canvas(newBitmap).drawBitmap(bitmap, matrix, DEFAULT_PAINT);
        // The input is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        return newBitmap;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause.
        throw (T) thrown;
    }
}
