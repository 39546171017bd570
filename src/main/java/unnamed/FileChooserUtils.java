package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The file chooser of the offers and ad web pages: the intents that pick a file or take a photo,
 * and the Uris handed back to the page.
 */
public final class FileChooserUtils {

    private FileChooserUtils() {
    }

    /** Picks any openable file. */
    public static Intent createContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    public static Intent createChooserIntent(Intent contentIntent) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        return chooser;
    }

    /** An empty file in the pictures folder for the camera to write its photo to. */
    public static File createImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }

    /** The picked file(s): the single data Uri, else the clip's items; null when none. */
    public static Uri[] urisFromIntent(Intent data) {
        if (data.getDataString() != null) {
            return new Uri[]{Uri.parse(data.getDataString())};
        }
        if (data.getClipData() != null) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
            return uris;
        }
        return null;
    }

    /** The camera's photo, when one was taken; null otherwise. */
    public static Uri[] urisFromPath(String photoPath) {
        return photoPath == null ? null : new Uri[]{Uri.parse(photoPath)};
    }
}
