/*
 * Opens an Android asset named by a URI and returns it as a buffered source with its MIME type.
 * Factory accepts only URIs that FetchUtils.isAndroidAssetUri approves. fetch then builds the
 * asset path from the rest of the URI.
 */
package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetUriFetcher implements Fetcher {
    @NotNull
    public final Uri uri;

    @NotNull
    public final RequestOptions options;

    public AssetUriFetcher(@NotNull Uri uri, @NotNull RequestOptions options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    @Nullable
    public Object fetch(@NotNull Continuation<? super SealedContent> continuation) {
        try {
            // Drops the first path segment and joins the rest with slashes. For example, segments
            // [x, images, logo.png] give images/logo.png, and a single segment gives an empty
            // path.
            String path = CollectionsKt.joinToString$default(CollectionsKt.drop(this.uri.getPathSegments(), 1), "/", null, null, 0, null, null, 62, null);

            InputStream is = this.options.getContext().getAssets().open(path);
            // The stream is not closed here; it goes into the returned result.
            BufferedSource create = Okio.buffer(Okio.source(is));

            return new SourceResult(
                    ImageSources.create(create, this.options.getContext(), new TextHolder(path)),
                    FetchUtils.getMimeType(MimeTypeMap.getSingleton(), path),
                    ScaleType.DISK);
        } catch (Throwable e) {
            // Any failure is rethrown unchanged, without wrapping, including an IOException when
            // the asset does not exist.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Fetcher.Factory<Uri> {
        @Override
        @Nullable
        public Fetcher create(@NotNull Uri data, @NotNull RequestOptions options, @NotNull ImageLoader imageLoader) {
            if (!FetchUtils.isAndroidAssetUri(data)) {
                return null;
            }
            return new AssetUriFetcher(data, options);
        }
    }
}
