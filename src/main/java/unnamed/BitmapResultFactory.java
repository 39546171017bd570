/*
 * Builds ImageResult values: a success wrapping a bitmap, a number and optional bytes, or a
 * status-only result that carries no bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapResultFactory {
    @NotNull
    public static final BitmapResultFactory DEFAULT = new BitmapResultFactory();

    /**
     * Bit value 4 in i marks the bytes argument as omitted and replaces it with null; obj is
     * ignored.
     */
    public static ImageResult createSuccess$default(BitmapResultFactory bitmapResultFactory, Bitmap bitmap, long j, byte[] bytes, int i, Object obj) {
        if ((i & 4) != 0) {
            bytes = null;
        }
        return bitmapResultFactory.createSuccess(bitmap, j, bytes);
    }

    @NotNull
    public final ImageResult createSuccess(@NotNull Bitmap bitmap, long j, @Nullable byte[] bytes) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        return new ImageResult(bitmap, ImageResult.ResultStatus.SUCCESS, j, bytes);
    }

    @NotNull
    public final ImageResult createWithStatus(@NotNull ImageResult.ResultStatus resultStatus) {
        Intrinsics.checkNotNullParameter(resultStatus, "status");
        // No bitmap, -1 for the number and null bytes; the trailing 8 and null are passed on to
        // ImageResult's constructor as given.
        return new ImageResult(null, resultStatus, -1L, null, 8, null);
    }
}
