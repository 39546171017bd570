/*
 * Runs on AsyncTask's threads: onPreExecute and onPostExecute report to the receiver on the main
 * thread, while doInBackground decodes each image path, draws it onto a PDF page, writes the PDF
 * and queues its upload. Paths that don't decode are skipped. The work counts as done only if at
 * least one page was drawn and the file was written.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Uploads the images of a digitised record: they become the pages of one PDF (in the app's files,
 * "uploads"), which is queued for upload like a picked PDF (DeviceUtils.queueFileUpload) with the
 * record's category, date, title, description and My Reports folder. The receiver hears 1 when the
 * work starts, 2 when it ends, then 100 on success or -1 when no page could be written.
 */
public class FileUploadTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Passed as both the width and the height limit to decodeSampledBitmap.
     */
    private static final int MAX_SIDE = 2048;

    private final String message;
    private final Context context;
    private final int categoryId;
    private final long recordDate;
    private final String title;
    private final String description;
    private final Integer folderId;
    private final ResultReceiver receiver;

    public FileUploadTask(String message, Context context, int categoryId, long recordDate, String title,
                          String description, ResultReceiver receiver) {
        // Without a folder id, the upload is queued with a null folder.
        this(message, context, categoryId, recordDate, title, description, null, receiver);
    }

    public FileUploadTask(String message, Context context, int categoryId, long recordDate, String title,
                          String description, Integer folderId, ResultReceiver receiver) {
        this.message = message;
        // Keeps the application context, so the running task holds no reference to the calling
        // screen.
        this.context = context.getApplicationContext();
        this.categoryId = categoryId;
        this.recordDate = recordDate;
        this.title = title;
        this.description = description;
        this.folderId = folderId;
        this.receiver = receiver;
    }

    @Override
    protected void onPreExecute() {
        send(1);
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        File dir = new File(context.getFilesDir(), "uploads");
        // If the uploads folder is missing and can't be made, the work ends as a failure.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The time in the name keeps each run's PDF separate.
        File pdf = new File(dir, "record_" + System.currentTimeMillis() + ".pdf");
        PdfDocument document = new PdfDocument();
        int pages = 0;
        try {
            for (String path : paths) {
                Bitmap bitmap = AppUtils2.decodeSampledBitmap(path, MAX_SIDE, MAX_SIDE);
                if (bitmap == null) {
                    continue;
                }
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), ++pages).create());
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, 0f, 0f, null);
                document.finishPage(page);
                // Recycled once drawn, so only one decoded image is held at a time.
                bitmap.recycle();
            }
            // With no readable image, no PDF is written or queued.
            if (pages == 0) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(pdf)) {
                document.writeTo(out);
            }
        } catch (IOException | RuntimeException e) {
            Logger3.logException(e);
            return false;
        } finally {
            // Closed on every path, including the early return and a thrown error.
            document.close();
        }
        DeviceUtils.queueFileUpload(message, context, pdf.getAbsolutePath(), categoryId, recordDate, title,
                description, folderId, 1);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean uploaded) {
        send(2);
        // A null result counts as failure: only TRUE sends 100.
        send(Boolean.TRUE.equals(uploaded) ? 100 : -1);
    }

    private void send(int code) {
        // Without a receiver, the codes are dropped.
        if (receiver != null) {
            receiver.send(code, null);
        }
    }
}
