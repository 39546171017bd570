/*
 * Turns a WebView blob download into a file in the public Downloads folder. buildBlobScript
 * returns JavaScript that fetches the blob, reads it as a base64 data URL and passes it to
 * getBase64FromBlobData on the object the page calls Android. That method forwards to
 * saveBase64Data, which picks the PDF or octet-stream branch from the data URL's MIME text, writes
 * directly below Android Q and through MediaStore from Q on, and reports to the listener. The
 * static fileBaseName links the steps: buildBlobScript sets it, splitExtension may trim it and the
 * name builders read it, so the script must be built before the data arrives.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DownloadHelper {

    /**
     * Empty until splitExtension runs; only octet-stream names built by fullFileName use it.
     */
    public String fileExtension = "";
    /**
     * Static, so every instance shares one name; buildBlobScript overwrites it for each blob URL
     * and splitExtension may strip its extension in place.
     */
    public static String fileBaseName = "vaccine__cert_";

    public final Context context;
    public DownloadListener listener;

    public DownloadHelper(Context context) {
        this.context = context;
    }


    /**
     * Sets fileBaseName before returning the script. For "blob:x#filename=docs/report.pdf" the
     * text after the marker is "docs/report.pdf", and File.getName keeps "report.pdf"; a blob URL
     * without the marker restores the default name, and a non-blob URL leaves the name unchanged.
     */
    public static String buildBlobScript(String blobUrl) {
        if (blobUrl.startsWith("blob")) {
            if (blobUrl.contains("#filename=")) {
                String[] split = blobUrl.split("#filename=");
                fileBaseName = new File(split[1]).getName();
            } else {
                fileBaseName = "vaccine__cert_";
            }
            // The request runs asynchronously; FileReader yields a "data:<type>;base64,..."
            // string, which is the form saveBase64Data matches on.
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','image/gif');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();";
        }
        return "javascript: console.log('It is not a Blob URL');";
    }

    /**
     * The listener gets an absolute path below Android Q and a "Download/<name>" relative path
     * from Q on. It gets an empty string when the data is empty or of another type, and null when
     * a step throws or a MediaStore save fails.
     */
    public final void saveBase64Data(String base64Data) {
        try {
            String result = "";
            if (StringUtils.hasText(base64Data)) {
                if (base64Data.contains("data:application/pdf;base64")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File pdfFolder = createLegacyPdfFile();
                        writePdfToFile(base64Data, pdfFolder);
                        result = pdfFolder.getAbsolutePath();
                    } else {
                        result = savePdfViaMediaStore(base64Data);
                    }
                } else if (base64Data.contains("data:application/octet-stream;base64")) {
                    // Must run before the octet-stream name is built, because fullFileName reads
                    // the extension it sets. The PDF branch skips it, so a base name like
                    // "report.pdf" keeps its extension inside the timestamped PDF name.
                    splitExtension();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File pdfFolder = createLegacyOctetFile();
                        writeOctetToFile(base64Data, pdfFolder);
                        result = pdfFolder.getAbsolutePath();
                    } else {
                        result = saveOctetViaMediaStore(base64Data);
                    }
                }
            }

            if (listener != null) {
                listener.onSaved(result);
            }
        } catch (Exception e) {
            Logger3.logException(e);
            if (listener != null) {
                listener.onSaved(null);
            }
        }
    }

    /**
     * The name comes from fullFileName, so saving the same name again finds the file already
     * there. createNewFile then returns false without throwing, and the write replaces the old
     * content.
     */
    public final File createLegacyOctetFile() throws Exception {
        File pdfFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String filename = fullFileName();
        File pdfFile = new File(pdfFolder, filename);
        pdfFile.createNewFile();
        return pdfFile;
    }

    public final File createLegacyPdfFile() throws Exception {
        File pdfFolder = android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String filename = generateTimestampName();
        File pdfFile = new File(pdfFolder, filename);
        pdfFile.createNewFile();
        return pdfFile;
    }

    /**
     * The order matters: remove any entry already holding the display name, insert a pending
     * entry, write the decoded bytes, then clear the pending flag. Returns the relative Downloads
     * path, or null after logging any failure.
     */
    public final String savePdfViaMediaStore(String base64Data) {
        ContentValues values = new ContentValues();
        ContentResolver resolver;
        OutputStream outputStream = null;
        Uri pdfUri;
        Cursor cursor = null;
        String filename = generateTimestampName();
        try {
            values.put(MediaStore.Downloads.DISPLAY_NAME, filename);
            // A pending entry stays hidden from other apps until the flag is cleared after the
            // write.
            values.put(MediaStore.Downloads.IS_PENDING, 1);

            resolver = context.getContentResolver();
            Uri collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            cursor = resolver.query(
                    collection,
                    new String[] { MediaStore.Downloads.DISPLAY_NAME , MediaStore.Downloads._ID },
                    MediaStore.Downloads.DISPLAY_NAME + "=?",
                    new String[] { filename },
                    null
            );

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Downloads._ID));
                Uri deleteUri = ContentUris.withAppendedId(collection, id);
                int delete = resolver.delete(deleteUri, null, null);
                Logger3.log("deleted previous file, " + delete);
            }
            cursor.close();

            // A null Uri here makes the next line throw, and the catch turns that into a null
            // result.
            pdfUri = resolver.insert(collection, values);
            Logger3.log("Uri for download location, " + pdfUri.getPath());

            // The anchored pattern strips the prefix only when it starts the string; flag 0 is
            // Base64.DEFAULT.
            base64Data = base64Data.replaceFirst("^data:application/pdf;base64,", "");
            byte[] pdfAsBytes = Base64.decode(base64Data, 0);
            outputStream = resolver.openOutputStream(pdfUri);
            outputStream.write(pdfAsBytes);
            outputStream.close();

            // Cleared so that the update changes nothing but the pending flag.
            values.clear();
            values.put(MediaStore.Downloads.IS_PENDING, 0);
            resolver.update(pdfUri, values, null, null);
            return Environment.DIRECTORY_DOWNLOADS + "/" + filename;
        } catch (Exception e) {
            Logger3.logException(e);
            return null;
        } finally {
            if (cursor != null) cursor.close();
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                Logger3.logException(e);
            }
        }
    }

    /**
     * Same steps as savePdfViaMediaStore, but the name comes from fullFileName, so a repeated name
     * replaces the earlier download instead of adding a new one.
     */
    public final String saveOctetViaMediaStore(String base64Data) {
        ContentValues values = new ContentValues();
        ContentResolver resolver;
        OutputStream outputStream = null;
        Uri fileUri;
        Cursor cursor = null;
        String filename = fullFileName();
        try {
            values.put(MediaStore.Downloads.DISPLAY_NAME, filename);
            values.put(MediaStore.Downloads.IS_PENDING, 1);

            resolver = context.getContentResolver();
            Uri collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            cursor = resolver.query(
                    collection,
                    new String[] { MediaStore.Downloads.DISPLAY_NAME , MediaStore.Downloads._ID },
                    MediaStore.Downloads.DISPLAY_NAME + "=?",
                    new String[] { filename },
                    null
            );

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Downloads._ID));
                Uri deleteUri = ContentUris.withAppendedId(collection, id);
                int delete = resolver.delete(deleteUri, null, null);
                Logger3.log("deleted previous file, " + delete);
            }
            cursor.close();

            fileUri = resolver.insert(collection, values);
            Logger3.log("Uri for download location, " + fileUri.getPath());

            base64Data = base64Data.replaceFirst("^data:application/octet-stream;base64,", "");
            byte[] pdfAsBytes = Base64.decode(base64Data, 0);
            outputStream = resolver.openOutputStream(fileUri);
            outputStream.write(pdfAsBytes);
            outputStream.close();

            values.clear();
            values.put(MediaStore.Downloads.IS_PENDING, 0);
            resolver.update(fileUri, values, null, null);
            return Environment.DIRECTORY_DOWNLOADS + "/" + filename;
        } catch (Exception e) {
            Logger3.logException(e);
            return null;
        } finally {
            if (cursor != null) cursor.close();
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                Logger3.logException(e);
            }
        }
    }

    /**
     * With the default base name and a clock of 12345 ms, the result is
     * "vaccine__cert__12345_.pdf"; millisecond resolution is what keeps the names apart.
     */
    public final String generateTimestampName() {
        long unixTime = System.currentTimeMillis();
        return fileBaseName + "_" + unixTime + "_" + ".pdf";
    }

    /**
     * Opens with append false, so existing content is replaced; any failure is logged and rethrown
     * unchecked for saveBase64Data to catch.
     */
    public final void writeOctetToFile(String base64Data, File file) {
        FileOutputStream outputStream = null;
        try {
            base64Data = base64Data.replaceFirst("^data:application/octet-stream;base64,", "");
            byte[] pdfAsBytes = Base64.decode(base64Data, 0);
            outputStream = new FileOutputStream(file, false);
            outputStream.write(pdfAsBytes);
            outputStream.flush();
        } catch (Exception e) {
            Logger3.log(e.getMessage());
            throw new RuntimeException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                Logger3.log(e.getMessage());
            }
        }
    }

    /**
     * Same as writeOctetToFile, but strips the PDF data URL prefix.
     */
    public final void writePdfToFile(String base64Data, File file) {
        FileOutputStream outputStream = null;
        try {
            base64Data = base64Data.replaceFirst("^data:application/pdf;base64,", "");
            byte[] pdfAsBytes = Base64.decode(base64Data, 0);
            outputStream = new FileOutputStream(file, false);
            outputStream.write(pdfAsBytes);
            outputStream.flush();
        } catch (Exception e) {
            Logger3.log(e.getMessage());
            throw new RuntimeException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                Logger3.log(e.getMessage());
            }
        }
    }

    /**
     * Rewrites shared state. The default name gets extension "pdf" and keeps its base; "photo" has
     * no dot and gets an empty extension; "archive.tar.gz" splits at the last dot into base
     * "archive.tar" and extension "gz". A second call splits the trimmed base again, so "report"
     * then gets an empty extension.
     */
    public final void splitExtension() {
        if (fileBaseName.contains("vaccine__cert_")) {
            fileExtension = "pdf";
        } else if (fileBaseName.lastIndexOf(".") < 0) {
            fileExtension = "";
        } else {
            int dotIndex = fileBaseName.lastIndexOf(".");
            String name = fileBaseName.substring(0, dotIndex);
            String extension = fileBaseName.substring(dotIndex + 1);
            fileExtension = extension;
            fileBaseName = name;
        }
    }

    /**
     * Invoked by the page script through the WebView bridge on a WebView background thread, not
     * the main thread, so the listener runs on that thread too.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
            saveBase64Data(base64Data);
    }

    /**
     * "report" with "pdf" gives "report.pdf"; an empty extension leaves a trailing dot, as in
     * "photo.".
     */
    public final String fullFileName() {
        return fileBaseName + "." + fileExtension;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void onSaved(String fileUri);
    }
}
