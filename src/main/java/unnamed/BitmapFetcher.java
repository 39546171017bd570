/*
 * Turns a bitmap that is already in memory into a drawable result. The Factory builds one fetcher
 * per bitmap and request. decode wraps the bitmap in a BitmapDrawable tied to the request
 * context's resources and returns it tagged as coming from memory. decode takes a continuation but
 * completes without suspending.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps an in-memory [Bitmap] in a [BitmapDrawable].
 */
public final class BitmapFetcher implements DataFetcher {

    @NotNull
    public final Bitmap bitmap;

    @NotNull
    public final RequestOptions requestContext;

    public BitmapFetcher(@NotNull Bitmap bitmap, @NotNull RequestOptions requestContext) {
        this.bitmap = bitmap;
        this.requestContext = requestContext;
    }

    @Nullable
    @Override
    public Object decode(@NotNull Continuation<? super SealedContent> $completion) {
        // Creating the drawable with the context's Resources sets its target density from the
        // display metrics rather than the bitmap's own.
        Resources resources = this.requestContext.getContext().getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, this.bitmap);
        return new DrawableItem(drawable, false, DataOrigin.MEMORY);
    }

    public static final class Factory implements DataFetcher.Factory<Bitmap> {
        @NotNull
        @Override
        public DataFetcher create(@NotNull Bitmap bitmap, @NotNull RequestOptions requestContext, @NotNull ImageLoaderHandle imageLoader) {
            return new BitmapFetcher(bitmap, requestContext);
        }
    }
}
