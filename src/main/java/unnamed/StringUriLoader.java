/*
 * Converts a string model to a Uri and passes the request to a wrapped Uri loader for the same
 * data type. The nested factories build one for input streams, file descriptors and asset file
 * descriptors by asking the registry for the matching Uri loader. handles accepts every string, so
 * rejection happens only in buildLoadData.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * A Uri loader capable of handling String Uris as well as file paths.
 *
 * @param <Data> The type of data that the underlying Uri loader will obtain for the resolved Uri.
 */
public class StringUriLoader<Data> implements DataLoader<String, Data> {
	public final DataLoader<Uri, Data> uriLoader;

	public StringUriLoader(DataLoader<Uri, Data> uriLoader) {
		this.uriLoader = uriLoader;
	}
	
	@Override
	public boolean handles( String model) {
		// Accepts any string here, including empty ones. buildLoadData returns null for strings
		// that cannot be loaded.
		return true;
	}


	@Override
	public DataLoader.LoadData<Data> buildLoadData( String model, int width, int height, DecodeOptions options) {
		Uri uri = parseUri(model);

		// Null means no load: either the string was empty and produced no Uri, or the wrapped
		// loader does not handle this Uri.
		if (uri == null || !uriLoader.handles(uri)) {
			return null;
		}
		
		return uriLoader.buildLoadData(uri, width, height, options);
	}

	public static class InputStreamLoaderFactory implements DataLoaderFactory<String, InputStream> {

		@Override
		public DataLoader<String, InputStream> build(LoaderRegistry registry) {
			return new StringUriLoader<>(registry.getLoader(Uri.class, InputStream.class));
		}
	}

	public static class FileDescriptorLoaderFactory implements DataLoaderFactory<String, ParcelFileDescriptor> {
		
		@Override
		public DataLoader<String, ParcelFileDescriptor> build(LoaderRegistry registry) {
			return new StringUriLoader<>(registry.getLoader(Uri.class, ParcelFileDescriptor.class));
		}
	}

	public static final class AssetFileDescriptorLoaderFactory implements DataLoaderFactory<String, AssetFileDescriptor> {
		
		@Override
		public DataLoader<String, AssetFileDescriptor> build(LoaderRegistry registry) {
			return new StringUriLoader<>(registry.getLoader(Uri.class, AssetFileDescriptor.class));
		}
	}


	public static Uri parseUri( String model) {
		if (TextUtils.isEmpty(model)) {
			return null;
		} else {
			// absolute paths and strings without a scheme are treated as files
			Uri uri;
			// For example, "/sdcard/a.jpg" and "photo.jpg" both become file Uris, while a string
			// with a scheme such as content: keeps it.
			if (model.charAt(0) == '/') {
				uri = toFileUri(model);
			} else {
				uri = Uri.parse(model);
				if (uri.getScheme() == null) {
					uri = toFileUri(model);
				}
			}
			return uri;
		}
	}

	public static Uri toFileUri( String path) {
		return Uri.fromFile(new File(path));
	}
}
