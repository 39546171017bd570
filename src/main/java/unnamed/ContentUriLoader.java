package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A generic {@link DataLoader} for translating {@link android.net.Uri}s into
 * data.
 *
 * @param <Data> The type of data that the loader will obtain for the Uri.
 */
public class ContentUriLoader<Data> implements DataLoader<Uri, Data> {
  /**
   * Only these three schemes are accepted by handles(). The set is unmodifiable, so callers cannot
   * widen it at runtime.
   */
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(
              Arrays.asList(
                  ContentResolver.SCHEME_FILE,
                  ContentResolver.SCHEME_ANDROID_RESOURCE,
                  ContentResolver.SCHEME_CONTENT)));
  public final UriFetcherFactory<Data> fetcherFactory;

  public ContentUriLoader(UriFetcherFactory<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  @Override
  public LoadData<Data> buildLoadData(Uri uri, int width, int height, DecodeOptions options) {
    // Width, height and options are ignored: the key depends only on the Uri, so one Uri requested
    // at different sizes shares a key. No data is read here; reading waits for the fetcher.
    return new LoadData<>(new UriKey(uri), fetcherFactory.buildFetcher(uri));
  }

  /**
   * Returns true for URIs with a file, android.resource or content scheme.
   */
  @Override
  public boolean handles(Uri uri) {
    // A Uri without a scheme gives null here, and contains(null) is false, so such Uris are not
    // handled.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Constructs a {@link Fetcher Fetcher<Data>} for a given Uri.
   *
   * @param <Data> The type of data the {@link Fetcher} will obtain.
   */
  public interface UriFetcherFactory<Data> {
    /**
     * Called once for every buildLoadData call, so each load gets its own fetcher.
     */
    Fetcher<Data> buildFetcher(Uri uri);
  }

  /**
   * Factory for loading {@link InputStream}s from Uris.
   */
  public static class StreamFactory implements DataLoaderFactory<Uri, InputStream>,
      UriFetcherFactory<InputStream> {
    public final ContentResolver contentResolver;

    public StreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public Fetcher<InputStream> buildFetcher(Uri uri) {
      return new StreamFetcher(contentResolver, uri);
    }

    @Override
    public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
      // The registry is not used. The loader calls back into this factory for fetchers, so every
      // fetcher shares this resolver.
      return new ContentUriLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from Uris.
   */
  public static class ParcelFileDescriptorFactory
      implements DataLoaderFactory<Uri, ParcelFileDescriptor>,
      UriFetcherFactory<ParcelFileDescriptor> {
    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public Fetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      return new ParcelFileDescriptorFetcher(contentResolver, uri);
    }

    @Override
    public DataLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry multiFactory) {
      // Same pattern as StreamFactory, producing descriptor fetchers instead of streams.
      return new ContentUriLoader<>(this);
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Uris.
   */
  public static final class AssetFileDescriptorFactory
      implements DataLoaderFactory<Uri, AssetFileDescriptor>,
      UriFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public Fetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      return new AssetFileDescriptorFetcher(contentResolver, uri);
    }

    @Override
    public DataLoader<Uri, AssetFileDescriptor> build(LoaderRegistry multiFactory) {
      // Same pattern as StreamFactory, producing asset descriptor fetchers.
      return new ContentUriLoader<>(this);
    }
  }
}
