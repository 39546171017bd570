/*
 * Uploads a stored PDF share record as a multipart POST in the background, and reports progress
 * and outcome through system notifications, the account repository and a SEND_PROGRESS_INTENT
 * broadcast. Work arrives through queueUpload. onHandleWork loads the record by its PDF_ID extra,
 * posts a started notification for each pending share not yet mapped, and calls performUpload,
 * which builds the form fields and hands off to uploadFile. Upload progress flows back through
 * onUploadProgress to updateNotification. A null response, lost network or an exception ends in
 * handleUploadFailure, and a non-success status ends in the failed-notification branch. Fields are
 * written by the worker, and the connectivity receiver also reads notificationIds and
 * currentRecord, so notificationIds doubles as the lock around the shared notification builder.
 */
package com.hh.healthhub.pdf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import androidx.core.app.NotificationCompat;
import unnamed.HealthHubApiClient;
import unnamed.ProgressMultipartEntity;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.ApiUrls;
import unnamed.PdfUploadStatus;
import unnamed.RequestCodes;
import unnamed.JsonStrings;
import unnamed.AccountRepository;

/**
 * JobIntentService runs queued Intents one at a time on a worker thread, so the fields below
 * describe only the upload being handled at that moment.
 */
public class PDFUploader extends JobIntentService {

    /**
     * Endpoint for the POST: onCreate sets the default, and onHandleWork switches to the second
     * one when the is_from_myconsult extra is true.
     */
    public String uploadUrl;
    /**
     * Rebuilt by performUpload for each upload, and a LinkedHashMap keeps insertion order, so auth
     * details come before the fixed fields.
     */
    public Map<String, String> formParams;
    /**
     * Maps a PDF file path to its notification id. startPendingUploads fills it and uploads look
     * ids up by path.
     */
    public HashMap<String, Integer> notificationIds;
    /**
     * Maps a file path to the byte total used as the denominator for progress percentages.
     */
    public HashMap<String, Long> fileLengths;
    /**
     * Static, so ids keep rising across service instances in one process; it is pre-incremented,
     * making the first id 1.
     */
    public static int notificationCounter;
    public static String statusExtraName;
    public Notification notification;
    /**
     * One builder shared by all notifications this service posts; showStartedNotification replaces
     * it, so later updates start from the last started notification's settings.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public PdfUploadStatus currentRecord;
    /**
     * Display title, at most 40 characters after buildTitle, sent as file_title.
     */
    public String title = null;
    /**
     * Taken from the DIRECTORY_ID extra; 0 leaves the directory_id field out.
     */
    public int directoryId = 0;

    /**
     * Enqueues under the fixed job id 100; the Intent should carry PDF_ID, since onHandleWork
     * reads -1 when it is absent.
     */
    public static void queueUpload(Context context, Intent work) {
        AppLogger.log("GOGO:: enqueueWork");
        JobIntentService.enqueueWork(context, PDFUploader.class, 100, work);
    }


    /**
     * Turns a raw progress count into a truncated whole percent of the path's total and reports it
     * only at new multiples of 20. Example: total 1000 and progress 400 give 40, reported if
     * uploaded[0] is below 40; progress 410 gives 41 and is skipped, so a step appears only when
     * some callback lands exactly on that multiple.
     */
    private void onUploadProgress(String pdfFilename, int[] uploaded, int notificationId, File pdfFile, long progress) {
        int uploadedPercent = (int) ((float) progress / fileLengths.get(pdfFilename) * 100.0f);
        // Only report progress in steps of 20 percent
        if (uploadedPercent > 0 && uploadedPercent <= 100 && (uploadedPercent % 20) == 0) {
            // uploaded[0] holds the highest percent already reported, so repeated callbacks at one
            // step don't notify or broadcast twice.
            if (uploadedPercent > uploaded[0]) {
                uploaded[0] = uploadedPercent;
                updateNotification(uploadedPercent, notificationId, pdfFile.getName());
                AppLogger.log("##Progress" + uploadedPercent + "currentRecord.getId() " + currentRecord.getId());
                // The percent is saved in the repository and on currentRecord; the failure paths
                // later broadcast currentRecord's stored progress.
                AccountRepository.getCurrentInstance().updateShareState(this.currentRecord.getId(), uploadedPercent);
                currentRecord.setProgress(uploadedPercent);
                // Status 3 with ref id -1 marks an in-progress update.
                sendProgressBroadcast(3, currentRecord.getId(), uploadedPercent, -1, 3);
            }
        }
    }

    /**
     * Below 100 it shows a determinate bar and keeps the notification ongoing; at 100 it switches
     * to the completed title and clears the bar. It needs notificationBuilder from
     * showStartedNotification, and the text prefers the record title over the file name.
     */
    public final void updateNotification(int uploadedPercent, int notificationId, String fileName) {
        synchronized (notificationIds) {
            if (uploadedPercent < 100) {
                this.notificationBuilder.setProgress(100, uploadedPercent, false)
                        .setContentTitle(getString(R.string.pdf_upload_in_progress))
                        .setOngoing(true)
                        .setContentText(StringUtils.hasText(currentRecord.getTitle()) ? currentRecord.getTitle() : fileName);

                this.notification = this.notificationBuilder.build();
                this.notificationManager.notify(notificationId, this.notification);
            } else {
                this.notificationBuilder.setContentTitle(getString(R.string.pdf_upload_completed))
                        .setContentText(StringUtils.hasText(currentRecord.getTitle()) ? currentRecord.getTitle() : fileName)
                        .setOngoing(false)
                        .setProgress(0, 0, false);
                this.notification = this.notificationBuilder.build();
                this.notificationManager.notify(notificationId, this.notification);
                // The completed state is posted and then the same id is cancelled, so it is
                // removed right away.
                this.notificationManager.cancel(notificationId);
            }
        }

    }


    /**
     * Sends the PDF and formParams to uploadUrl and parses the response body as JSON. Any
     * exception while building, sending or parsing yields null, which performUpload treats as
     * failure. The notificationIds lookup sits outside the try, so an unmapped path throws into
     * performUpload's catch instead.
     */
    public final JSONObject uploadFile(final String pdfFilename, final File pdfFile) {
        AppLogger.log("Starting upload");
        JSONObject _result;
        int notificationId = notificationIds.get(pdfFilename);
        fileLengths.put(pdfFilename, pdfFile.length());
        AppLogger.log("upload file length = " + pdfFile.length());
        // A one-element array lets the lambda update the highest reported percent, since captured
        // locals must be effectively final.
        final int[] uploaded = {0};
        try {
            MultipartEntity multipartEntity = new ProgressMultipartEntity(progress -> onUploadProgress(pdfFilename, uploaded, notificationId, pdfFile, progress));
            FileBody fileBody = new FileBody(pdfFile, "application/pdf");
            multipartEntity.addPart("file", fileBody);
            // Replaces the raw file size with the full multipart length, which includes part
            // headers and boundaries, so 100 percent matches the whole body sent.
            fileLengths.put(pdfFilename, multipartEntity.getContentLength());
            Set<Map.Entry<String, String>> entrySet = formParams.entrySet();
            AppLogger.log("entry set size = " + entrySet.size());
            for (Map.Entry<?, ?> entry : entrySet) {
                AppLogger.log("key: " + entry.getKey() + " value: " + entry.getValue());
            }
            AppLogger.log("inside upload " + uploadUrl);
            HttpResponse response = HealthHubApiClient.postRequest(uploadUrl, formParams, multipartEntity);
            String result = EntityUtils.toString(response.getEntity());
            AppLogger.log(result);
            _result = new JSONObject(result);
        } catch (Exception e) {
            AppLogger.log("PDF Upload Exception " + e);
            return null;
        }
        return _result;
    }

    /**
     * A null result from uploadFile, no network, or any exception, including a missing "status"
     * key, goes to handleUploadFailure.
     */
    public final synchronized void performUpload(String pdfFilename, int categoryId) {

        final File pdfFile = new File(pdfFilename);
        try {
            // A fresh map each call, so no field from an earlier upload carries over. It uses
            // currentRecord, title and directoryId, which onHandleWork sets first.
            this.formParams = new LinkedHashMap<>();
            UserSession.addAuthDetails(formParams);
            this.formParams.put("auth_id", "patient_upload");
            this.formParams.put("file_type", "2");
            this.formParams.put("file_name", pdfFile.getName());
            this.formParams.put("category_id", "" + categoryId);

            if (StringUtils.hasText(title)) {
                this.formParams.put("file_title", title);
            }

            // uploaded_on is sent only when the record has one, as its long value in decimal.
            if (currentRecord.getUploadedOn() != null) {
                long uploaded_on = (currentRecord.getUploadedOn());
                this.formParams.put("uploaded_on", String.valueOf(uploaded_on));
            }

            String description = currentRecord.getDescription();
            if (StringUtils.hasText(description)) {
                this.formParams.put("description", description);
            }

            if (directoryId != 0) {
                this.formParams.put("directory_id", String.valueOf(directoryId));
            }

            // Without a network the request is never attempted, and the else branch reports
            // failure.
            if (AppUtils2.isNetworkAvailable(this)) {
                JSONObject response = uploadFile(pdfFilename, pdfFile);
                if (response == null) {
                    handleUploadFailure(pdfFilename, currentRecord, pdfFile);
                }
                if (response != null) {
                    String status = response.getString("status");
                    // Only a status equal to success, ignoring case, counts; any other value takes
                    // the failed branch.
                    if (!StringUtils.isEmptyOrNull(status) && status.equalsIgnoreCase("success")) {
                        // ref id falls back to -1, and retry count to -1 or 3, as the parse
                        // methods show.
                        int id = parseRefId(response);
                        int retryCount = parseRetryCount(response);
                        Integer notificationId = notificationIds.get(pdfFilename);
                        if (notificationId != null) {
                            updateNotification(100, notificationId, pdfFile.getName());
                        }
                        if (null != currentRecord && null != currentRecord.getId()) {
                            AccountRepository.getCurrentInstance().clearShare(currentRecord.getId());
                            AccountRepository.getCurrentInstance().updateShareCount(2);
                            // Status 5 with progress 100 and the server's ref id reports success.
                            sendProgressBroadcast(5, currentRecord.getId(), 100, id, retryCount);
                        }
                        // For upload type 2 the local PDF is deleted once the server accepts it.
                        if (currentRecord != null && currentRecord.getUploadType() != null && currentRecord.getUploadType() == 2) {
                            AppUtils2.deleteFile(pdfFilename);
                        }
                    } else {
                        // The server answered without success, so this branch shows the failed
                        // notification and clears the share directly, without going through
                        // handleUploadFailure.
                        Integer notificationId = (notificationIds.get(pdfFilename));
                        if (notificationId != null) {
                            showFailedNotification(notificationId, pdfFile);
                        }
                        if (null != this.currentRecord && null != this.currentRecord.getId()) {
                            AccountRepository.getCurrentInstance().clearShare(this.currentRecord.getId());

                            if (currentRecord.getProgress() != null) {

                                // Status 4 carries the last saved percent; nothing is broadcast if
                                // no progress was ever recorded.
                                sendProgressBroadcast(4, currentRecord.getId(), currentRecord.getProgress(), -1, 3);
                            }
                        }
                    }
                }
            } else {
                handleUploadFailure(pdfFilename, currentRecord, pdfFile);
            }
        } catch (Exception e) {
            handleUploadFailure(pdfFilename, currentRecord, pdfFile);
        }
    }


    /**
     * Reads DIRECTORY_ID with default 0 and loads the share named by PDF_ID; when no record is
     * found it only logs.
     */
    @Override
    public void onHandleWork(Intent intent) {
        AppLogger.log("onHandleIntent called");
        long shareId = intent.getLongExtra("PDF_ID", -1);
        directoryId = intent.getIntExtra("DIRECTORY_ID", 0);

        if (intent.hasExtra("is_from_myconsult") && intent.getBooleanExtra("is_from_myconsult", false)) {
            uploadUrl = ApiUrls.secPath58;
        }


        currentRecord = AccountRepository.getCurrentInstance().getShare(shareId);
        if (currentRecord != null) {

            //create started notification before you start uploading
            String filePath = currentRecord.getFilePath();
            int categoryId = currentRecord.getCategoryId();
            // buildTitle also sets the title field that performUpload sends as file_title.
            title = buildTitle();
            // Runs before performUpload so the current file path can already have a notification
            // id when uploadFile looks it up.
            startPendingUploads();
            AppLogger.log("title = " + title);
            AppLogger.log("categoryId = " + categoryId);
            AppLogger.log("filePath = " + filePath);
            this.performUpload(filePath, categoryId);
        } else {
            AppLogger.log("Record not found " + shareId);
        }
    }

    /**
     * Creates a new builder on the HHChannel channel with an indeterminate bar and posts it under
     * the given id, replacing the shared builder used by later updates.
     */
    public final void showStartedNotification(int notificationId, String fileName) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        // Converts 64dp to pixels, rounded to nearest: density 2.0 gives 128.5 truncated to 128,
        // and density 1.5 gives 96.
        int densityInt = (int) (64 * getResources().getDisplayMetrics().density + 0.5f);
        notificationBuilder = new NotificationCompat.Builder(this, "HHChannel")
                .setSmallIcon(R.drawable.small_notification_icon)
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentTitle(getString(R.string.pdf_upload_started))
                .setLargeIcon(Bitmap.createScaledBitmap(icon, densityInt, densityInt, true))
                .setContentText(fileName)
                .setProgress(0, 0, true)
                .setPriority(Notification.PRIORITY_HIGH);

        this.notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notification = notificationBuilder.build();
        this.notificationManager.notify(notificationId, this.notification);
    }


    /**
     * Sets up the default endpoint, the empty path maps and the connectivity receiver before any
     * work is handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        uploadUrl = ApiUrls.secPath57;
        notificationIds = new HashMap<>();
        fileLengths = new HashMap<>();
        registerConnectivityReceiver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; each registered receiver needs one unregister.
        unregisterConnectivityReceiver(this);
        //Clear All shares data
        AccountRepository.getCurrentInstance().clearShares();
    }

    /**
     * Gives each status-3 share whose path is not yet mapped a new id and a started notification
     * showing its title, or its file name when the title is empty. Paths already mapped keep their
     * id and are not reposted.
     */
    public final void startPendingUploads() {
        List<PdfUploadStatus> shareRecords = AccountRepository.getCurrentInstance().getSharesByStatus(3);
        if (null != shareRecords && !shareRecords.isEmpty()) {
            synchronized (notificationIds) {
                for (PdfUploadStatus uploadStatus : shareRecords) {
                    if (!notificationIds.containsKey(uploadStatus.getFilePath())) {
                        notificationCounter += 1;
                        notificationIds.put(uploadStatus.getFilePath(), notificationCounter);
                        String title = uploadStatus.getTitle();
                        if (StringUtils.isEmptyOrNull(title)) {
                            File file = new File(uploadStatus.getFilePath());
                            title = file.getName();
                        }
                        showStartedNotification(notificationCounter, title);
                    }
                }
            }
        }
    }

    /**
     * Shows the failed state for one id, with a tap action that opens
     * NotificationProcessorActivity carrying the uploadFailed extra. It creates a builder if none
     * exists, and it posts nothing when notificationManager is null.
     */
    public final void showFailedNotification(int notificationId, File file) {
        Intent notificationIntent = new Intent(PDFUploader.this, NotificationProcessorActivity.class);
        notificationIntent.putExtra(statusExtraName, "uploadFailed");
        PendingIntent intent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is passed
        // there; older versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 1 and an equal Intent each time, so the system hands back one shared
            // PendingIntent for every failed notification.
            intent = PendingIntent.getActivity(PDFUploader.this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(PDFUploader.this, 1, notificationIntent, 0);
        }

        synchronized (notificationIds) {
            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(this, "HHChannel");
            }
            notificationBuilder.setContentTitle(getString(R.string.pdf_upload_failed))
                    .setOngoing(false)
                    .setContentText(currentRecord != null && StringUtils.hasText(currentRecord.getTitle()) ? currentRecord.getTitle() : file.getName())
                    .setProgress(0, 0, false)
                    .setSmallIcon(R.drawable.small_notification_icon)
                    .setContentIntent(intent);

            if (this.notificationManager != null) {
                this.notificationManager.notify(notificationId, this.notificationBuilder.build());
                this.notificationManager.cancel(notificationId);
            }
        }
    }

    /**
     * Returns contents.ref_id, passing -1 to optInt as the fallback, and returns -1 when there is
     * no contents key; it throws JSONException if contents is not an object.
     */
    public final int parseRefId(JSONObject response) throws JSONException {
        int id = -1;
        if (response.has("contents")) {
            JSONObject contents = response.getJSONObject("contents");
            id = JsonStrings.optInt(contents, "ref_id", -1);
        }
        return id;
    }

    /**
     * Same shape as parseRefId but with two defaults: -1 without contents, and 3 passed to optInt
     * when contents exists.
     */
    public final int parseRetryCount(JSONObject response) throws JSONException {
        int retryCount = -1;
        if (response.has("contents")) {
            JSONObject contents = response.getJSONObject("contents");
            retryCount = JsonStrings.optInt(contents, "record_sync_retry_count", 3);
        }
        return retryCount;
    }

    /**
     * Writes the record title into the title field, cutting anything over 40 characters to its
     * first 37 plus three dots, exactly 40 in all. Example: a 50-character title becomes 37
     * characters and "..."; a 40-character one is kept. Null or empty titles pass through.
     */
    public final String buildTitle() {

        title = this.currentRecord.getTitle();
        if (StringUtils.hasText(title)) {
            if (title.length() > 40) {
                title = title.substring(0, 37) + "...";
            }
        }
        return title;
    }

    /**
     * On losing connectivity, every mapped file gets a failed notification. If any entry is
     * mapped, currentRecord is cleared once and broadcast with status 4 when it has progress.
     * Entries stay in notificationIds.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        // Runs on the main thread, apart from the worker, and acts only when there is no active
        // network or it is not connected.
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                boolean anyMapped;
                // showFailedNotification takes this lock again, which Java's reentrant monitors
                // allow on the same thread.
                synchronized (notificationIds) {
                    anyMapped = !notificationIds.isEmpty();
                    for (Map.Entry<String, Integer> set : notificationIds.entrySet()) {
                        String filePath = set.getKey();
                        Integer value = set.getValue();
                        showFailedNotification(value, new File(filePath));
                    }
                }
                // A local copy means the checks and calls below use one reference even if the
                // worker replaces currentRecord meanwhile.
                PdfUploadStatus record = currentRecord;
                if (anyMapped && record != null && record.getId() != null) {
                    //Clear data
                    AccountRepository.getCurrentInstance().clearShare(record.getId());

                    if (record.getProgress() != null) {
                        sendProgressBroadcast(4, record.getId(), record.getProgress(), -1, 3);
                    }
                }
            }
        }

    };

    /**
     * onCreate passes the service itself as the context.
     */
    public void registerConnectivityReceiver(Context context) {
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, connectivityFilter);
    }

    public void unregisterConnectivityReceiver(Context context) {
        context.unregisterReceiver(connectivityReceiver);
    }

    /**
     * Sends an implicit broadcast with the status, record id, percent and ref id; the retry extra
     * takes RequestCodes.recordRetryPollAttempt. Status values in use are 3 during progress, 4
     * after failure and 5 after success.
     */
    public final void sendProgressBroadcast(int pdfStatus, long pdfId, int uploadProgress, int refId, int retryCount) {
        Intent broadcastIntent = new Intent("SEND_PROGRESS_INTENT");
        broadcastIntent.putExtra("PDF_STATUS", pdfStatus);
        broadcastIntent.putExtra("CURRENT_RECORD_ID_PDF", pdfId);
        broadcastIntent.putExtra("CURRENT_ID_PROGRESS", uploadProgress);
        broadcastIntent.putExtra("record_ref_id", refId);
        broadcastIntent.putExtra("record_retry_poll_attempt", RequestCodes.recordRetryPollAttempt);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Shows the failed notification when a manager exists and the path has an id, then clears the
     * share and broadcasts status 4 with its last progress. The record parameter hides the field
     * of the same name. Any exception is logged and swallowed, so callers in catch blocks never
     * get a second one.
     */
    public final void handleUploadFailure(String pdfFilename, PdfUploadStatus currentRecord, File pdfFile) {
        try {
            if (this.notificationManager != null && StringUtils.hasText(pdfFilename)) {
                if (notificationIds.get(pdfFilename) != null) {
                    Integer notificationId = notificationIds.get(pdfFilename);
                    if (notificationId != null) {
                        showFailedNotification(notificationId, pdfFile);
                    }
                }

            }
            if (null != currentRecord
                    && null != currentRecord.getId()) {
                AccountRepository.getCurrentInstance().clearShare(currentRecord.getId());

                if (currentRecord.getProgress() != null) {
                    sendProgressBroadcast(4, currentRecord.getId(), currentRecord.getProgress(), -1, 3);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
