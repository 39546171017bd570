/*
 * Turns an integer resource id into an android.resource URI built from the resource's package,
 * type and entry names, then hands that URI to a wrapped URI loader for the requested data type.
 * Four nested factories each build such a loader. Three of them take the URI loader for their data
 * type from the registry, while the URI factory bypasses the registry. An id that Resources cannot
 * resolve yields a null URI and so null load data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

/**
 * A factory to convert resource ids for {@link Drawable}s to {@link
 * InputStream}s, {@link ParcelFileDescriptor}s or {@link AssetFileDescriptor}s.
 */
// Since the type is the resource id, the ModelType can only be Integer.
public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
  /**
   * Used only in the loggability check when a resource id cannot be resolved.
   */
  private static final String TAG = "ResourceLoader";

  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public boolean handles(Integer model) {
    // Every Integer is accepted here; ids that do not resolve are caught later, when buildLoadData
    // gets a null URI.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(Integer model, int width, int height, DecodeOptions options) {
    Uri uri = resourceIdToUri(model);
    // Returning null here keeps the URI loader from ever seeing an unresolved id.
    return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
  }

  public final Uri resourceIdToUri(Integer resourceId) {
    Uri uri = null;
    try {
      // A NotFoundException from any of the three lookups leaves uri null.
      uri =
          Uri.parse(
              ContentResolver.SCHEME_ANDROID_RESOURCE
                  + "://"
                  + resources.getResourcePackageName(resourceId)
                  + '/'
                  + resources.getResourceTypeName(resourceId)
                  + '/'
                  + resources.getResourceEntryName(resourceId));
    } catch (Resources.NotFoundException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        // The message is built but not logged.
        new StringBuilder().append("Received invalid resource id: ").append(resourceId);
      }
    }
    return uri;
  }

  /**
   * Factory for loading {@link InputStream}s from Drawable resource ids.
   */
  public static class ResourceStreamLoaderFactory
      implements ModelLoaderFactory<Integer, InputStream> {
    public final Resources resources;

    public ResourceStreamLoaderFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, InputStream> build(LoaderRegistry loaders) {
      // The URI loader is fetched from the registry each time build runs, matching this factory's
      // data type.
      return new ResourceLoader<>(resources, loaders.getLoader(Uri.class, InputStream.class));
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from Drawable resource ids.
   */
  public static class ResourceParcelFileDescriptorLoaderFactory
      implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
    public final Resources resources;

    public ResourceParcelFileDescriptorLoaderFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(LoaderRegistry loaders) {
      return new ResourceLoader<>(
          resources, loaders.getLoader(Uri.class, ParcelFileDescriptor.class));
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Drawable resource ids.
   */
  public static final class ResourceAssetFileDescriptorLoaderFactory
      implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public ResourceAssetFileDescriptorLoaderFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(LoaderRegistry loaders) {
      return new ResourceLoader<>(resources, loaders.getLoader(Uri.class, AssetFileDescriptor.class));
    }
  }

  /**
   * Factory for loading {@link Uri}s from Drawable resource ids.
   */
  public static class ResourceUriLoaderFactory implements ModelLoaderFactory<Integer, Uri> {
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, Uri> build(LoaderRegistry loaders) {
      // The loader returned by AssetUriLoaders.uriStreamLoader() is used here, so the registry
      // argument has no effect.
      return new ResourceLoader<>(resources, AssetUriLoaders.uriStreamLoader());
    }
  }
}
