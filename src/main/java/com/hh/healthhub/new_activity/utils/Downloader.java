/*
 * Downloads documents over an authenticated HTTP POST on a single-thread executor and reports
 * progress through a status-bar notification and toasts. startDownload sets up the notification
 * manager and channel, skips URLs already queued (compared without their query string), and
 * submits a DownloadTask wrapped in a DownloadFuture. The task streams the response into the
 * MediaStore Downloads collection on Android Q and later, or into a file under the public
 * Downloads folder on older versions. fetchContentLength must run first for a record, because it
 * fills the fileNames and fileSizes maps that the task reads by record id. Static state such as
 * activeUrls, completedCount and downloadedUri is shared by the worker thread, the main thread and
 * the DownloadManager completion receiver, and that receiver feeds the same summary toast.
 */
package com.hh.healthhub.new_activity.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.DownloadMessages;
import unnamed.HealthHubApiClient;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.Record2;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.AccountRepository;
import androidx.core.app.NotificationCompat;

public class Downloader {
    /**
     * Key under which setFailureIntent stores its marker extra; nothing in this class assigns it.
     */
    public static String extraKey;
    /**
     * DownloadManager ids still awaiting a result; onDownloadFinished counts a success only while
     * its id is still listed, so each id adds to completedCount once.
     */
    public static final List<Long> downloadIds = new ArrayList<>();
    /**
     * Analytics counts keyed by status; showDownloadedSummary sends one event per entry and then
     * replaces the map with an empty one.
     */
    public static Map<Integer, Integer> pendingStatuses = new HashMap<>();
    /**
     * Assigned by startDownload; showStartedNotification, updateProgress and the tasks'
     * progressUpdater all use it, so startDownload must run before any of them.
     */
    public static NotificationManager notificationManager;
    /**
     * Download file name per record id, filled by fetchContentLength, read by the DownloadTask
     * constructor and removed once the server answers 200.
     */
    public static final Map<Long, String> fileNames = new HashMap<>();
    /**
     * Content length in bytes per record id, stored by fetchContentLength only when a file name
     * was also found; downloadFile uses it as the progress divisor.
     */
    public static final Map<Long, Double> fileSizes = new HashMap<>();
    /**
     * Number of downloads finished in the current batch; above 1 the summary uses the plural
     * message, and DownloadFuture.done resets it to 0 once no URLs remain active.
     */
    public static int completedCount = 0;
    /**
     * One thread, so downloads run one at a time in submission order; it is shut down when a batch
     * empties and recreated by startDownload.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Base URLs queued or running; used both to skip a duplicate request and to detect the end of
     * a batch.
     */
    public static final ArrayList<String> activeUrls = new ArrayList<>();
    /**
     * MediaStore item of the latest successful Q-and-later download; setOpenFileAction reads it
     * right after, which matches the right file because only one task runs at a time.
     */
    public static Uri downloadedUri;

    /**
     * Performs one download on the executor thread; call returns null on every path and reports
     * the outcome only through the notification and toasts.
     */
    public static class DownloadTask implements Callable<String> {
        public final String url;
        public final Record2 downloadRequest;
        public final Context context;
        public final int notificationId;
        public final String filePath;
        public final String fileName;
        public final String downloadDir;

        /**
         * One builder per task, so the started, progress and final states all update the same
         * notification id in place.
         */
        public final NotificationCompat.Builder notificationBuilder;
        public final int fileType;
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Re-posts whatever the builder holds when it runs; call schedules it on the main looper
         * after setting the final title.
         */
        public final Runnable progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (notificationManager != null && notificationBuilder != null) {
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }
        };


        /**
         * Derives the target folder from the OS version: before Q it is an absolute path under the
         * public Downloads folder, from Q on it is the relative path Download/CareVault/ used as
         * MediaStore RELATIVE_PATH. With fileName "lab.pdf" on Q, filePath becomes
         * Download/CareVault/lab.pdf. The name is read from fileNames at construction time, so
         * fetchContentLength must already have stored it.
         */
        public DownloadTask(String url, Record2 record, Context context, int notificationId) {
            this.url = url;
            this.downloadRequest = record;
            this.context = context;
            this.notificationId = notificationId;
            this.fileType = record.getFileType();
            this.fileName = fileNames.get(record.getId());
            StringBuilder sb = new StringBuilder();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
            } else {
                sb.append(Environment.DIRECTORY_DOWNLOADS);
            }
            sb.append(File.separator).append("CareVault").append(File.separator);
            this.downloadDir = sb.toString();
            this.filePath = sb.append(fileName).toString();
            this.notificationBuilder = new NotificationCompat.Builder(context, "HHChannel");
        }

        /**
         * Checks the network first; if it is missing, the URL is released and a connectivity
         * message is shown without any notification. Otherwise it posts the started notification,
         * runs downloadFile, and then marks the notification completed or failed.
         */
        @Override
        public String call() throws Exception {
            if (context == null || !AppUtils2.isNetworkAvailable(context)) {
                // Releasing the URL lets DownloadFuture.done see the batch end and lets
                // startDownload queue the same URL again later.
                getActiveUrls().remove(url);
                if (context != null) {
                    showFailureMessage(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }

                return null;
            }

            showStartedNotification(context, notificationBuilder, notificationId, fileName);

            boolean isSuccess = downloadFile();
            if (isSuccess) {
                // The count rises before the URL is released, so a summary that sees an empty
                // activeUrls list also sees this download counted.
                incrementCompletedCount();
                getActiveUrls().remove(url);
                notificationBuilder.setContentTitle("Download completed");
                // The delayed post builds the notification from the builder as it is when the post
                // runs, which is after the content intent added just below has been set on the
                // same builder.
                handler.postDelayed(progressUpdater, 100);
                notifyDownloadComplete(context, fileName, downloadDir);
                setOpenFileNotification(context, filePath, notificationBuilder, fileType);
            } else {
                decrementCompletedCount();
                getActiveUrls().remove(url);
                notificationBuilder.setContentTitle("Download failed");
                handler.postDelayed(progressUpdater, 100);

                // Tapping a failed-download notification opens NotificationProcessorActivity with
                // the failure marker extra.
                setFailureNotification(context, notificationBuilder);
                if(!StringUtils.isEmptyOrNull(fileName)) {
                    showFailureMessage(context, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED") + " " + fileName);
                } else {
                    showFailureMessage(context, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"));
                }

            }
            return null;
        }

        /**
         * Returns true only when the server answered 200 and the whole body was written and the
         * streams were closed without error; a non-200 status or an empty name returns false, and
         * so does any exception.
         */
        public final boolean downloadFile() {
            if(StringUtils.isEmptyOrNull(fileName)) return false;
            boolean isSuccess = false;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            OutputStream outputStream = null;
            Uri pendingItem = null;
            try {
                HashMap<String, String> headers = new HashMap<>();
                UserSession.addAuthDetails(headers);
                // POST with the session's auth headers and no body; the same request shape is used
                // by fetchContentLength.
                HttpResponse response = HealthHubApiClient.postRequest(url, headers, null);

                final int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    final HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();

                    // The entry is dropped here, but this task keeps its own copy of the name in
                    // the fileName field.
                    fileNames.remove(downloadRequest.getId());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadDir);
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        // IS_PENDING 1 keeps the new row hidden from other apps until the write
                        // below finishes and the flag is cleared.
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        ContentResolver contentResolver = context.getContentResolver();

                        Uri collection =
                                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                        String[] projection = new String[] {
                                MediaStore.Downloads.DISPLAY_NAME,
                                MediaStore.Downloads._ID
                        };

                        // Matches by display name across the whole Downloads collection. Only the
                        // first match is deleted, after the new file is written, so the new file
                        // replaces it instead of sitting beside it.
                        String selection = MediaStore.Downloads.DISPLAY_NAME + "=?";

                        String[] selectionArgs = new String[]{fileName};
                        Cursor cursor = contentResolver.query(collection, projection, selection, selectionArgs, null);

                        // -1 means no earlier Downloads row has this display name.
                        long preExistingFileId = -1;
                        if(cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(MediaStore.Downloads._ID);
                            preExistingFileId = cursor.getLong(columnIndex);
                        }

                        cursor.close();

                        Uri item = contentResolver.insert(collection, contentValues);
                        // Remembered so the catch block can delete a half-written row.
                        pendingItem = item;

                        Logger3.debug("Uri for download loacation, " + item.getPath());

                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        long totalBytesRead = 0;
                        // The same size drives updateProgress for every chunk.
                        long fileSize = fileSizes.get(downloadRequest.getId()).longValue();
                        outputStream = contentResolver.openOutputStream(item);

                        // read returns -1 at end of stream, which ends the loop; 0 is not expected
                        // from a blocking stream.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;
                            updateProgress(fileSize, totalBytesRead, notificationBuilder, notificationId, fileName);
                        }

                        // Closing before IS_PENDING is cleared makes sure every byte is flushed
                        // before the file becomes visible.
                        outputStream.close();

                        if (preExistingFileId != -1) {
                            Uri deleteUri = ContentUris.withAppendedId(collection, preExistingFileId);
                            int count = contentResolver.delete(deleteUri, null, null);
                            Logger3.debug("deleted pervious file, " + count);
                        }

                        // Only the pending flag and the name are updated; the name is set again
                        // now that the earlier row with that name has been deleted.
                        contentValues.clear();
                        contentValues.put(MediaStore.Downloads.IS_PENDING, 0);
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentResolver.update(item, contentValues, null, null);

                        isSuccess = true;
                        downloadedUri = item;

                    } else {
                        // Pre-Q path: creates the absolute CareVault folder if needed and writes
                        // straight to filePath, with no pending-row handling.
                        File dir = new File(downloadDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);
                        fileOutputStream = new FileOutputStream(file);
                        long fileSize = fileSizes.get(downloadRequest.getId()).longValue();
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        long totalBytesRead = 0;

                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;
                            updateProgress(fileSize, totalBytesRead, notificationBuilder, notificationId, fileName);
                        }

                        isSuccess = true;

                    }
                }
            } catch (Exception e) {
                // failures are reported through the return value
                if (pendingItem != null && !isSuccess) {
                    // Only the MediaStore path sets pendingItem, and isSuccess is still false
                    // whenever an exception lands here.
                    try {
                        context.getContentResolver().delete(pendingItem, null, null);
                    } catch (Exception ex) {
                        Logger3.error(ex);
                    }
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        Logger3.error(e);
                        // A failed close turns the result into a failure even when every byte was
                        // already written.
                        isSuccess = false;
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        Logger3.error(e);
                        isSuccess = false;
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        Logger3.error(e);
                        isSuccess = false;
                    }
                }
            }
            return isSuccess;
        }
    }

    /**
     * The context must be an Activity; any other context throws on the cast, the exception is
     * logged, and no toast is shown.
     */
    public static void showMessageOnUi(Context context, String fileName, String message) {
        try {
            ((Activity) context).runOnUiThread(() -> showToastMessage(context, fileName, message));
        } catch (Exception e) {
            Logger3.error(e);
        }
    }

    public static void showStatusOnUi(Context context, String message) {
        try {
            ((Activity) context).runOnUiThread(() -> showStatusToast(context, message));
        } catch (Exception e) {
            Logger3.error(e);
        }
    }

    public static void showToastMessage(Context context, String fileName, String message) {
        // The toast reads as the file name, a space and then the message.
        AppUtils2.showShortToast(context, fileName + " " + message);
    }

    public static void showStatusToast(Context context, String message) {
        AppUtils2.showShortToast(context, " " + message);
    }

    /**
     * Integer percentage that notifies only at exact multiples of 20. With fileSize 5000 and
     * 1024-byte chunks: 1024 gives 20 and notifies, 2048 gives 40 and notifies, 3072 gives 61 and
     * is skipped. Depending on chunk sizes, a given multiple can be hit several times or not at
     * all.
     */
    public static void updateProgress(long fileSize, long totalBytesRead, NotificationCompat.Builder notificationBuilder, int notificationId, String fileName) {
        int progress = (int) ((totalBytesRead * 100) / fileSize);
        if (progress % 20 == 0) {
            notificationBuilder.setContentTitle("Download in progress");
            notificationBuilder.setProgress(100, progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * FutureTask whose done hook runs on the executor thread after the task finishes, whether it
     * returned, threw or was cancelled.
     */
    public static class DownloadFuture<V> extends FutureTask<V> {
        public final String baseUrl;

        public DownloadFuture(Callable<V> callable, Void lock, String baseUrl) {
            super(callable);
            this.baseUrl = baseUrl;
        }

        @Override
        public void done() {
            // Uses the same lock that startDownload holds around its shutdown check and execute,
            // so a submission never sees the executor in the middle of being shut down.
            synchronized (Downloader.class) {
                if (getActiveUrls().isEmpty()) {
                    getExecutor().shutdown();
                    // Reset on the main thread, after the summary already posted there.
                    new Handler(Looper.getMainLooper()).post(() -> Downloader.setCompletedCount(0));
                }
            }
        }
    }

    /**
     * Handles DownloadManager results: a success counts once and shows the summary, a failure
     * drops the id and shows a toast, and any other status is ignored.
     */
    public static void onDownloadFinished(Context context, String fileName, String downloadDir, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));

            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL :
                    if (downloadIds.contains(downloadId)) {
                        downloadIds.remove(downloadId);
                        incrementCompletedCount();
                        notifyFilesDownloadedOnUi(context, fileName, downloadDir);
                    }
                    break;
                case DownloadManager.STATUS_FAILED :
                    downloadIds.remove(downloadId);
                    showMessageOnUi(context, fileName, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"));
                    break;
            }
        }
        cursor.close();
    }

    /**
     * Listens for DownloadManager completions and derives the file name and folder from the local
     * file path. "/storage/emulated/0/HealthHub/Reports/a.pdf" is cut to
     * "/HealthHub/Reports/a.pdf", so the folder passed on is "/HealthHub/Reports/".
     */
    public static final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            long id = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);

            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int downloadId=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));

                String filePath= cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                if(filePath!=null && filePath.length()>0)
                {
                    String fileName = new File(filePath).getName();

                    int nIndex = filePath.indexOf("/HealthHub/");
                    // If the path has no /HealthHub/ segment, the full absolute path is kept.
                    if (nIndex > 0) {
                        filePath = filePath.substring(nIndex);
                    }

                    onDownloadFinished(context,fileName,filePath.replace(fileName,""),downloadId);
                }
                else
                {
                    // A missing local file name is treated as a failure: the id is dropped and the
                    // failure toast is shown.
                    downloadIds.remove(Long.valueOf(downloadId));
                    showToast(context, "",LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"));
                }
            }
            cursor.close();
        }
    };

    /**
     * Like the other UI helpers, this needs an Activity context for the cast.
     */
    public static void notifyFilesDownloadedOnUi(Context context, String fileName, String downloadDir) {
        ((Activity) context).runOnUiThread(() -> showDownloadedSummary(downloadDir, fileName, context));
    }

    /**
     * Shows nothing until every active URL is gone, so one toast covers the whole batch; the
     * analytics flush happens only on the same condition.
     */
    public static void showDownloadedSummary(String folderpath, String fileName, Context context) {

        if (getActiveUrls().isEmpty()) {
            // With completedCount 3, the FILES_DOWNLOADED_AT template is formatted with 3 and the
            // folder; with 1 or 0, the single-file message appends folder plus file name.
            String message = (completedCount) > 1 ?
                    String.format(LocalizedStrings.getInstance().getString("FILES_DOWNLOADED_AT"), completedCount, folderpath) :
                    LocalizedStrings.getInstance().getString("FILE_DOWLOADED_PATH") + " " + folderpath + fileName;
            showStatusOnUi(context, message);
            showPendingNotifications(pendingStatuses);
            pendingStatuses = new HashMap<>();
        }
    }
    public static void showToast(Context context, String filename, String strMessage) {
        showMessageOnUi(context, filename, strMessage);
    }
    /**
     * Sends one analytics event per entry, with a label derived from the key and the entry's value
     * as the count.
     */
    public static void showPendingNotifications(Map<Integer, Integer> pendingStatuses) {
        for (Map.Entry<Integer, Integer> entry : pendingStatuses.entrySet()) {
            Analytics.trackEvent(DownloadMessages.downloadLabel(entry.getKey()),
                    DownloadMessages.decodedText9, DownloadMessages.decodedText15, entry.getValue());
        }
    }

    /**
     * Scales the logo to 64 dp: at density 2.0 that is 64 × 2 + 0.5 = 128.5, truncated to 128 px.
     * setProgress with a maximum of 0 shows no progress bar.
     */
    public static void showStartedNotification(Context context, NotificationCompat.Builder notificationBuilder, int notificationId, String fileName) {
        // Set up notification content (text, icon, etc.)
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);

        float density = context.getResources().getDisplayMetrics().density;
        int dimension = (int) (64 * density + 0.5f);

        bitmap = Bitmap.createScaledBitmap(bitmap, dimension, dimension, true);
        notificationBuilder
                .setSmallIcon(R.drawable.small_notification_icon)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentTitle("Download started")
                .setLargeIcon(bitmap)
                .setContentText(fileName)
                .setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Makes a separate POST to learn the size and name before downloading. The name is the text
     * after the first '=' in Content-Disposition, with quotes removed: attachment;
     * filename="lab.pdf" gives lab.pdf. The result is -1 when the length is unknown or the request
     * throws.
     */
    public static double fetchContentLength(URL url, Record2 downloadRequest) {
        double contentLength = -1;
        try {
            HashMap<String, String> headers = new HashMap<>();
            UserSession.addAuthDetails(headers);
            HttpResponse response = HealthHubApiClient.postRequest(url.toString(), headers, null);
            HttpEntity entity = response.getEntity();

            Header[] contentDisposition = response.getHeaders("Content-Disposition");

            contentLength = entity.getContentLength();

            String contentDispositionStr = "";
            // getHeaders already filters by name; the loop takes the first header whose name is
            // non-empty and matches case-insensitively.
            if(contentDisposition != null) {
                for (Header header : contentDisposition) {
                    String headerName = header.getName();
                    if(StringUtils.isEmptyOrNull(headerName)) continue;
                    if(headerName.equalsIgnoreCase("Content-Disposition")) {
                        contentDispositionStr = header.getValue();
                        break;
                    }

                }
            }
            if(contentDispositionStr != null && contentDispositionStr.contains("=")) {
                String[] fileNameStr = contentDispositionStr.split("=");
                fileNames.put(downloadRequest.getId(), baseName(fileNameStr[1].replace("\"", "")));

                fileSizes.put(downloadRequest.getId(), contentLength);
            }
        } catch (Exception e) {
            Logger3.error(e);
        }
        return contentLength;
    }

    /**
     * Keeps only the last path segment, so "../x/lab.pdf" becomes "lab.pdf"; "." or ".." become
     * empty, and downloadFile then fails without making a request.
     */
    private static String baseName(String name) {
        String base = new File(name.trim()).getName();
        return (base.equals(".") || base.equals("..")) ? "" : base;
    }

    public static boolean hasActivityFor(Context context, Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return !activities.isEmpty();
    }


    /**
     * Must be paired with unregisterDownloadReceiver on the same context.
     */
    public static void registerDownloadReceiver(Context context) {
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void unregisterDownloadReceiver(Context context) {
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * Returns the live shared collection, not a copy; the other collection getters below do the
     * same.
     */
    public static ArrayList getActiveUrls() {
        return activeUrls;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static Map getFileSizes() {
        return fileSizes;
    }

    public static List getDownloadIds() {
        return downloadIds;
    }

    public static int setCompletedCount(int count) {
        return completedCount = count;
    }

    /**
     * Post-increment, so it returns the value before the change; decrementCompletedCount below
     * does the same.
     */
    public static int incrementCompletedCount() {
        return completedCount++;
    }

    public static int decrementCompletedCount() {
        return completedCount--;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static Map getFileNames() {
        return fileNames;
    }

    public static void notifyDownloadComplete(Context context, String fileName, String downloadDir) {
        notifyFilesDownloadedOnUi(context, fileName, downloadDir);
    }


    public static void setOpenFileNotification(Context context, String filePath, NotificationCompat.Builder notificationBuilder, int fileType) {
        setOpenFileAction(context, filePath, notificationBuilder, fileType);
    }
    /**
     * Builds a VIEW intent whose MIME type comes from fileType. From Q on, it points at
     * downloadedUri from the latest successful MediaStore write; before Q, it points at a URI made
     * from filePath by AppUtils2.getFileUri. If no app can open that type, the content intent
     * becomes a broadcast with a custom action.
     */
    public static void setOpenFileAction(Context context, String filePath, NotificationCompat.Builder notificationBuilder, int fileType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        File fileInternal = new File(filePath);
        String mimeType = getMimeType(fileType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger3.debug("Download uri " + downloadedUri.getPath());
            uri = downloadedUri;
        } else {
            uri = AppUtils2.getFileUri(context, fileInternal);
        }

        intent.setDataAndType(uri, mimeType);

        if (hasActivityFor(context, intent)) {
            // Android 12 and later require the mutability to be stated explicitly, hence
            // FLAG_IMMUTABLE on S and above.
            PendingIntent viewPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(viewPendingIntent);
        } else {
            Intent notFoundIntent = new Intent();
            notFoundIntent.setAction("APPLICATION_NOT_FOUND_ACTION");
            PendingIntent viewPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    PendingIntent.getBroadcast(context, 0, notFoundIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                    PendingIntent.getBroadcast(context, 0, notFoundIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(viewPendingIntent);
        }
    }

    public static void showFailureMessage(Context context, String strMessage) {
        showStatusOnUi(context, strMessage);
    }

    /**
     * 1 maps to image, 2 to PDF, 3 to zip and 4 to video; any other value gives an empty MIME
     * type.
     */
    public static String getMimeType(int fileType) {
        String mimeType;
        switch (fileType) {
            case 1:
                mimeType = "image/*";
                break;
            case 2:
                mimeType = "application/pdf";
                break;
            case 3:
                mimeType = "application/zip";
                break;
            case 4:
                mimeType = "video/*";
                break;
            default:
                mimeType = "";
                break;
        }
        return mimeType;
    }

    public static void setFailureNotification(Context context, NotificationCompat.Builder notificationBuilder) {
        setFailureIntent(context, notificationBuilder);
    }

    public static void setFailureIntent(Context context, NotificationCompat.Builder notificationBuilder) {
        Intent intent = new Intent(context, NotificationProcessorActivity.class);
        intent.putExtra(extraKey, "downloadFailed");
        // Request code 1 keeps this PendingIntent apart from the open-file intents, which use
        // request code 0.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(context, 1, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Every call fetches the notification manager and creates the channel before the network
     * check, so later notifications have a manager and channel. The "started" toast appears only
     * when nothing else is active.
     */
    public static void startDownload(Context context, Record2 downloadRequest) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("HHChannel", "Health Hub", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            // Logs true when the user has blocked the channel.
            Logger3.debug("Importance=" + (notificationManager.getNotificationChannel("HHChannel").getImportance() == NotificationManager.IMPORTANCE_NONE));
        }

        if (!AppUtils2.isNetworkAvailable(context)) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        if (activeUrls.isEmpty()) {
            showStatusOnUi(context, LocalizedStrings.getInstance().getString("DOWNLAOD_STARTED"));
        }

        if (executor.isShutdown())
            executor = Executors.newFixedThreadPool(1);

        String downloadUrlStr = AccountRepository.getCurrentInstance().getDocumentAccessLabel(downloadRequest);
        downloadRequest.getFileType();

        if (!StringUtils.isEmptyOrNull(downloadUrlStr)) {
            // The access URL must contain '?', because indexOf would return -1 and substring would
            // throw otherwise. "docs/7?sig=x" gives the base "docs/7", which is used both as the
            // duplicate key and as the URL the task POSTs to.
            String baseUrl = downloadUrlStr.substring(0, downloadUrlStr.indexOf("?"));
            if (!activeUrls.contains(baseUrl)) {
                activeUrls.add(baseUrl);
                // The counter persisted in preferences defaults to 1000, so the first download
                // gets id 1001 and each later one gets its own notification.
                int notificationId = AppPrefs.getIntFromContext(context, "pref_download_notification_counter", 1000) + 1;
                AppPrefs.putIntInContext(context, "pref_download_notification_counter", notificationId);

                DownloadTask task = new DownloadTask(baseUrl, downloadRequest, context, notificationId);
                DownloadFuture future = new DownloadFuture<>(task, null, baseUrl);
                synchronized (Downloader.class) {
                    // Checked again under the lock because DownloadFuture.done may have shut the
                    // executor down since the earlier check.
                    if (executor.isShutdown())
                        executor = Executors.newFixedThreadPool(1);
                    executor.execute(future);
                }
            }
        } else {
            showStatusOnUi(context, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"));
        }
    }

}
