/*
 * Decodes images for Universal Image Loader, routing local files under the app's cache directory
 * through ImageCryptoUtil.processStreamSafely before decoding, while URLs and other paths are
 * decoded directly. decode opens the source stream and picks the stream to read. It then reads
 * size and EXIF rotation, rewinds through resetStream, decodes with options sized for the target,
 * and applies exact scaling and orientation. isCacheFile and isSdCardPath compare paths against
 * AppPrefs directories and decide which route a URI takes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CacheAwareImageDecoder extends BaseImageDecoder {


    /**
     * Uses substring tests, not prefix tests. A path containing the cache directory counts only
     * when it does not also contain the org directory string, and any URI beginning with "http",
     * including "https", is false before any path is built.
     */
    public final boolean isCacheFile(final String imageUri) {
        if (StringUtils.isEmptyOrNull(imageUri)) {
            return false;
        }
        if (imageUri.startsWith("http")) {
            return false;
        }

        File f = new File(imageUri);
        File orgDir = new File(AppPrefs.getCacheDir());
        return f.getAbsolutePath().contains(orgDir.getAbsolutePath()) &&
                !isSdCardPath(f.getAbsolutePath());
    }

    public final boolean isSdCardPath(final String imageUri) {
        return !StringUtils.isEmptyOrNull(imageUri) && imageUri.contains(AppPrefs.getOrgDir());
    }

    public CacheAwareImageDecoder() {
        // Passes false to BaseImageDecoder, turning off its logging of decoding details.
        super(false);
    }

    @Override
    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        Bitmap decodedBitmap;
        BaseImageDecoder.ImageFileInfo imageInfo;
        InputStream imageStream = getImageStream(decodingInfo);
        // A missing stream is logged under the image key and yields a null bitmap instead of an
        // exception.
        if (imageStream == null) {
            L.e("Error no image stream", decodingInfo.getImageKey());
            return null;
        }
        InputStream processedStream = null;
        try {
            // Mode 2 and the StringBytesProvider singleton are passed to processStreamSafely as
            // given.
            if (isCacheFile(decodingInfo.getImageUri())) {
                processedStream = ImageCryptoUtil.processStreamSafely(imageStream,
                        2, StringBytesProvider.getInstance());
            } else {
                processedStream = imageStream;
            }
            // reads size and orientation, then rewinds the stream so it can be decoded from the start
            imageInfo = defineImageSizeAndRotation(processedStream, decodingInfo);
            // resetStream may hand back a different stream, so the variable is reassigned and the
            // finally block closes whichever stream is current.
            processedStream=resetStream(processedStream,decodingInfo);
            BitmapFactory.Options decodingOptions = prepareDecodingOptions(imageInfo.imageSize, decodingInfo);
            decodedBitmap = BitmapFactory.decodeStream(processedStream, null, decodingOptions);
            if (decodedBitmap == null) {
                L.e("Image can't be decoded [%s]", decodingInfo.getImageKey());
            } else {
                // Rotation and horizontal flip come from the EXIF data read before decoding, so
                // the returned bitmap is already oriented and scaled.
                decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, decodingInfo, imageInfo.exif.rotation, imageInfo.exif.flipHorizontal);
            }
        } finally {
            if (processedStream != null) {
                IoUtils.closeSilently(processedStream);
            }
            // The source stream is closed as well, since the processed stream may be a separate
            // object; when both refer to one stream, closeSilently swallows any error from the
            // second close.
            IoUtils.closeSilently(imageStream);
        }

        return decodedBitmap;
    }
}
