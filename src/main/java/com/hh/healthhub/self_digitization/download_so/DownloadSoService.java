/*
 * Makes sure the two native libraries needed for self-digitization are on the device, and
 * downloads and loads them when they are not. onHandleIntent does nothing while a download is
 * flagged as running or when AppUtils2 reports the files present. Otherwise it asks the server for
 * two download links that match this device's processor. It streams each file to the path
 * ImageCaptureHelper gives for it, then loads both with System.load. Any exception or link error
 * clears the library files through resetState and lowers the flag, so a later intent can try
 * again.
 */
package com.hh.healthhub.self_digitization.download_so;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.DeviceUtils;
import unnamed.ImageCaptureHelper;
import unnamed.AppUtils;
import unnamed.JsonUtils;
import unnamed.HealthHubApiClient;
import unnamed.ApiUrls;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import timber.log.Timber;

/**
 * An {@link IntentService} subclass to check .SO library and download as necessary.
 */
public class DownloadSoService extends IntentService {

    /**
     * Set for the length of a download attempt and lowered again on success or in resetState;
     * while it is set, onHandleIntent skips all work.
     */
    public boolean downloading = false;
    public final String separator = "_";
    /**
     * Both URLs are filled by fetchSoFileLinks and must be set before the matching download method
     * runs.
     */
    public String openCvLibUrl = null;
    public String scannerLibUrl = null;

    public DownloadSoService() {
        super("DownloadSoService");
    }

    public final void downloadOpenCvLib()
            throws IOException, SecurityException {
        Timber.d("openCvLibUrl = " + openCvLibUrl);
        URL url = new URL(openCvLibUrl);

        // Firebase Performance wraps the connection so the request shows up in its network
        // metrics; the connection allows 30 seconds to connect and 10 seconds between reads.
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        urlConnection.setConnectTimeout(30 * 1000);
        urlConnection.setReadTimeout(10000);
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        InputStream inputStream = urlConnection.getInputStream();
        DataInputStream stream = new DataInputStream(inputStream);

        byte[] buffer = new byte[1024];
        int length;

        // onHandleIntent later passes this same path to System.load, so the download target and
        // the load path must stay in step.
        String directPath = ImageCaptureHelper.getOpenCvLibPath(getBaseContext());

        File file = new File(directPath);
        // createNewFile leaves an existing file in place, and the FileOutputStream below truncates
        // it, so an earlier partial copy is overwritten.
        file.createNewFile();

        FileOutputStream stopStreamCopier = new FileOutputStream(file);
        try {
            // Copies in 1024-byte chunks until read reports end of stream; exceptions are logged
            // and rethrown so onHandleIntent can clean up, and the finally block closes both
            // streams and the connection on every path.
            while ((length = stream.read(buffer)) > 0) {
                stopStreamCopier.write(buffer, 0, length);
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
            throw e;
        } finally {
            AppUtils.closeQuietly(stopStreamCopier);
            AppUtils.closeQuietly(stream);
            urlConnection.disconnect();
        }
    }

    /**
     * Same steps as downloadOpenCvLib, using scannerLibUrl and the scanner library path.
     */
    public final void downloadScannerLib()
            throws IOException, SecurityException {
        Timber.d("scannerLibUrl = " + scannerLibUrl);
        URL url = new URL(scannerLibUrl);

        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        urlConnection.setConnectTimeout(30 * 1000);
        urlConnection.setReadTimeout(10000);
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        InputStream inputStream = urlConnection.getInputStream();
        DataInputStream stream = new DataInputStream(inputStream);

        byte[] buffer = new byte[1024];
        int length;

        String directPath = ImageCaptureHelper.getScannerLibPath(getBaseContext());

        File file = new File(directPath);
        file.createNewFile();
        FileOutputStream stopStreamCopier = new FileOutputStream(file);
        try {
            while ((length = stream.read(buffer)) > 0) {
                stopStreamCopier.write(buffer, 0, length);
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
            throw e;
        } finally {
            AppUtils.closeQuietly(stopStreamCopier);
            AppUtils.closeQuietly(stream);
            urlConnection.disconnect();
        }
    }

    /**
     * Posts the session's auth details plus the processor key and parses the JSON reply. It
     * returns true only when status equals success (ignoring case) and contents.so_file_links
     * holds exactly two entries. The links may come in either order, so the first entry is checked
     * for each library's name to decide which field gets which link.
     */
    public final boolean fetchSoFileLinks()
            throws Exception {

        String urlPath = ApiUrls.SO_FILE_LINKS_URL;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("processor", getProcessorKey());

        Timber.d("Posting url to " + urlPath + " " + params);

        String output = HealthHubApiClient.postAndRead(urlPath, params);
        Timber.d(output);

        JSONObject root = new JSONObject(output);
        String status = JsonUtils.getString(root, "status", "");
        if (status.equalsIgnoreCase("success")) {
            JSONObject contentsObject = root.getJSONObject("contents");

            JSONArray linksPathArray = contentsObject.getJSONArray("so_file_links");
            if (linksPathArray.length() == 2) {
                String first = linksPathArray.getString(0);
                if (first.contains("libopencv_java3")) {
                    openCvLibUrl = linksPathArray.getString(0);
                    scannerLibUrl = linksPathArray.getString(1);
                } else if (first.contains("libScanner")) {
                    scannerLibUrl = linksPathArray.getString(0);
                    openCvLibUrl = linksPathArray.getString(1);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Joins processor type, variant and a fixed 1 with the separator; for example, type A and
     * variant B give the key A_B_1.
     */
    public final String getProcessorKey() {
        StringBuilder param = new StringBuilder();
        param.append(DeviceUtils.getProcessorType()).append(separator);
        param.append(DeviceUtils.getProcessorVariant()).append(separator);
        param.append(1);
        return param.toString();
    }

    /**
     * Deletes whatever library files exist, so a half-finished download is not taken as complete
     * on the next check, and then allows another attempt.
     */
    public final void resetState() {
        ImageCaptureHelper.clearSoLibs(getBaseContext());
        downloading = false;
    }

    public final void reportProgress(int value) {
        Timber.d("SD SO file download progress = " + value);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            if (!downloading) {
                if (!AppUtils2.areSoFilesAvailable(this)) {
                    downloading = true;

                    if (fetchSoFileLinks()) {
                        // Progress is only logged, at 25, 50, 75 and 100.
                        reportProgress(25);
                        downloadOpenCvLib();
                        reportProgress(50);
                        downloadScannerLib();
                        reportProgress(75);
                        Timber.d("SD SO download successful");

                        // System.load loads each library into the running process right after
                        // download; it runs only once both files are written.
                        System.load(ImageCaptureHelper.getOpenCvLibPath(getBaseContext()));
                        System.load(ImageCaptureHelper.getScannerLibPath(getBaseContext()));

                        Timber.d("SD SO linked successful");

                        reportProgress(100);
                        downloading = false;
                    } else {
                        // A failed link lookup becomes an exception so that it takes the same
                        // cleanup path as a failed download.
                        throw new IOException("Unable to fetch SD SO file links");
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            resetState();
        } catch (UnsatisfiedLinkError e) {
            Timber.d(e.getMessage());
            resetState();
        }
    }
}
