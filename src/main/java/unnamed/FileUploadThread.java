/*
 * Uploads an image file on its own thread. run() fixes the source image's rotation, copies it
 * through ImageCryptoUtil into a temp file, optionally deletes the source, and starts an
 * UploadTask with this object as the callback. The task's callbacks finish the job: onFinished
 * reads the response's message, copies the temp file onward and passes the message to the
 * listener, while onFailure removes the temp file and reports the error text.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadThread extends Thread implements UploadCallback {
    public final UploadListener listener;
    public final String filePath;
    /**
     * Assigned in run() just before execute(). onFinished reads the server response from it, so it
     * stays null until run() reaches that point.
     */
    public UploadTask uploadTask;
    public final boolean deleteSource;

    public FileUploadThread(String filePath, UploadListener uploadListener, boolean deleteSource) {
        this.listener = uploadListener;
        this.filePath = filePath;
        this.deleteSource = deleteSource;
    }

    @Override
    public void onFinished(Integer response) {
        if (this.listener != null) {
            try {
                // The Integer argument is not used. The body must be a JSON object with a string
                // message, otherwise the catch below treats the upload as failed.
                JSONObject responseObj = new JSONObject(uploadTask.getResponse());
                String msg = responseObj.getString("message");

                // The temp file is copied and removed before the listener is told of success.
                deleteTempFile(true);
                this.listener.onInsurancePolicyUrl(msg);
            } catch (JSONException e) {
                Logger3.b(e);
                onFailure(e);
            }

        }
    }

    @Override
    public void onFailure(Object errorResponse) {
        Logger3.a("Checking the security got the error while upload  ");
        deleteTempFile(false);
        // Callers must pass an Exception, because the argument is cast before its message is read.
        this.listener.onUploadFailed(((Exception) errorResponse).getMessage());
    }

    @Override
    public void onProgressReported(Integer... update) {
        updateProgress(update[0]);
    }

    @Override
    public void onTaskCancelled() {

    }

    @Override
    public void run() {
        super.run();

        String uploadMedical = ApiEndpoints.secPath32;

        final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        UserSession.addAuthDetails(params);
        File output = new File(AppPrefs.getMedicalInsuranceTempPath());
        String uploadPath = output.getAbsolutePath();

        try {
            ImageCryptoUtil.fixImageRotation(filePath);

            // Rotation is fixed before this copy. Mode 3 here differs from the mode 1 that
            // deleteTempFile passes for the onward copy.
            ImageCryptoUtil.copyFileWithCipher(filePath, uploadPath, 3, StringBytesProvider.getInstance());

            if (deleteSource) {
                FileUtils.deleteFile(new File(filePath));
            }

            uploadTask = new UploadTask(uploadMedical, params, "file", output);
            Logger3.a("inside on insurance uploader "+uploadMedical);
            // The callback is set before execute() so that completion and failure reach this
            // object.
            uploadTask.setCallback(FileUploadThread.this);
            uploadTask.execute();

        } catch (Exception e) {
            Logger3.b(e);
            onFailure(e);
        }
    }

    /**
     * Optionally copies the temporary upload file to the insurance path, then
     * deletes the temporary file in every case.
     */
    public final void deleteTempFile(boolean copy) {

        final File output = new File(AppPrefs.getMedicalInsuranceTempPath());
        boolean delete;
         final String SourcePath = output.getAbsolutePath();
        try {
            if (copy) {

                File otherDesFile = new File(AppPrefs.getMedicalInsurancePath());
                final String destinationPath = otherDesFile.getAbsolutePath();

                ImageCryptoUtil.copyFileWithCipher(SourcePath, destinationPath, 1, StringBytesProvider.getInstance());
                return;
            }

        } catch (Exception e) {
            Logger3.b(e);

        }finally {
            // This runs after the early return and after a copy failure that was only logged, so
            // the temp file is deleted whether or not the copy ran or succeeded.
            if (output.exists()) {
                delete = output.delete();
                final String log = "Deleted File " + output + "   delete  " + delete;
                Logger3.a(log);
            }
        }


    }

    public final void updateProgress(long loaded) {
        if (null != listener) {
            // Progress is reported against a fixed total of 100, labelled Uploading.
            this.listener.onProgress(loaded, 100L, "Uploading");
        }
    }
}
