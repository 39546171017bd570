package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    public final AssetManager assetManager;

    public final DataFetcherFactory<Data> factory;

    // Length of "file:///android_asset/"
    public static final int ASSET_PATH_PREFIX_LENGTH = 22;

    public AssetUriLoader(AssetManager assetManager, DataFetcherFactory<Data> factory) {

        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Uri uri) {

        // A URI with no path segments is rejected before get(0) is reached, so the index lookup
        // cannot fail here.
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData<Data> buildLoadData(Uri model, int width, int height, DecodeOptions options) {

        String assetPath = model.toString().substring(ASSET_PATH_PREFIX_LENGTH);
        return new LoadData<>(new UriKey(model),
                factory.createFetcher(assetManager, assetPath));
    }

    public interface DataFetcherFactory<Data> {

        DataFetcher<Data> createFetcher(AssetManager assetManager, String assetPath);
    }

    public static class FileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            DataFetcherFactory<ParcelFileDescriptor> {

        public final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {

            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry loaderRegistry) {

            // Passes itself as the fetcher factory, so loaders built here yield
            // AssetFileDescriptorFetcher instances for the stripped path.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(
                AssetManager assetManager, String path) {

            return new AssetFileDescriptorFetcher(assetManager, path);
        }
    }

    public static class StreamFactory
            implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {

        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {

            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {

            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public DataFetcher<InputStream> createFetcher(AssetManager assetManager, String path) {

            return new AssetStreamFetcher(assetManager, path);
        }
    }
}
