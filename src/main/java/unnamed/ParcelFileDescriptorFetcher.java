/*
 * Opens a content Uri through the ContentResolver as a read-only ParcelFileDescriptor, closes it
 * when the base class is done, and reports ParcelFileDescriptor as the data type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A Fetcher for reading a {@link ParcelFileDescriptor} from a {@link ContentResolver}
 * using a {@link Uri}.
 */
public class ParcelFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

	public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
		super(contentResolver, uri);
	}

	@Override
	public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
		AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
		// A null result from openAssetFileDescriptor is reported as a FileNotFoundException that
		// names the Uri.
		if(assetFileDescriptor == null)
			throw new FileNotFoundException("FileDescriptor is null for: " + uri);

		// Only the ParcelFileDescriptor is handed on, and close releases that descriptor.
		return assetFileDescriptor.getParcelFileDescriptor();
	}

	@Override // unnamed.LocalUriFetcher
	public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
		parcelFileDescriptor.close();
	}

	@Override // unnamed.LocalUriFetcher
	public Class<ParcelFileDescriptor> getDataClass() {
		return ParcelFileDescriptor.class;
	}
} // class ParcelFileDescriptorFetcher
