/*
 * Downloads a profile image on a background thread. It POSTs auth parameters to url and passes the
 * response body through ImageCryptoUtil.processStreamSafely. The output goes to profile.jpg in the
 * temp directory. On the UI thread it then stores that path in UserSession, saves the session and
 * shows the image as a rounded drawable, scaled if both target sizes are set. Listener callbacks
 * fire in this order: onUploadStart, onProgress, onError on failure, and onComplete.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ProfileImageTask extends AsyncTask<Void, Integer, Void> {

    public final ImageView imageView;
    public final String url;
    public final Context context;
    /**
     * May stay null, since every callback checks for it first. Set it before execute so
     * onUploadStart is not missed.
     */
    public UploadCallback listener;
    /**
     * Scaling happens only when both width and height are above 0. The default of 0 keeps the
     * bitmap's own size.
     */
    public int targetWidth;
    public int targetHeight;

    public ProfileImageTask(Context context, ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
        this.context = context;

    }

    @Override
    public Void doInBackground(Void... arg) {

        // A blank or null url skips the download. onPostExecute still runs and records the profile
        // path.
        if (url == null || url.trim().isEmpty()){
            return null;
        }

        File file;
        FileOutputStream fos=null;
        InputStream is=null;
        InputStream decryptedInput=null;
        long total = 0;
        byte[] bytes= new byte[1024];
        // onPostExecute rebuilds the same path separately, so both must change together.
        String imagePath = AppPrefs.getTempDir()+"/profile.jpg";

        try {
            file = new File(AppPrefs.getTempDir());
            if (!file.isDirectory())
                file.mkdirs();

            file = new File(imagePath);

            // The old image is replaced by an empty file before downloading. This means a stale
            // image cannot survive a new attempt.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // A .nomedia file tells Android's media scanner to skip this directory.
            File nomedia = new File(AppPrefs.getTempDir() + "/.nomedia");
            if(!nomedia.exists()){
                nomedia.createNewFile();
            }

            Map<String,String> entityParams = new HashMap<String,String>();
            UserSession.addAuthDetails(entityParams);

            HttpResponse response=HealthHubApiClient.postRequest(url, entityParams, null);
            long lenghtOfFile = 0;
            // Only a 200 response supplies a length and a stream. For any other status,
            // or no response, an IOException is raised and handled as a download error.
            if(response!=null && response.getStatusLine().getStatusCode()==200) {
                HttpEntity entity=response.getEntity();
                // HttpEntity reports a negative length when it is unknown. In that case the
                // progress step below publishes nothing.
                lenghtOfFile = entity.getContentLength();
                is=entity.getContent();
            } else {
                throw new IOException("Profile image request failed");
            }
            fos=new FileOutputStream(file);
            int count = 0;
            // The file receives the processed stream, not the raw response bytes.
            decryptedInput = ImageCryptoUtil.processStreamSafely(is, 1, StringBytesProvider.getInstance());

            // Reads chunks of up to 1024 bytes, and stops when read returns 0 or -1.
            while ((count=decryptedInput.read(bytes)) > 0) {
                fos.write(bytes, 0, count);
                total += count;
                if (lenghtOfFile > 0)
                    publishProgress((int) ((total * 100) / lenghtOfFile));
            }

        } catch (Exception e){
            // The partial file is deleted so the existence check in onPostExecute skips it.
            // onError runs here on the background thread, not the UI thread.
            AppUtils2.deleteFile(imagePath);
            AppLogger.logError(e);
            if (listener != null)
                listener.onError(e);
        } finally {
            try {
                if(fos!=null) fos.close();
                if(is!=null) is.close();
                if(decryptedInput != null)decryptedInput.close();
            } catch (IOException e){
                AppLogger.logError(e);
            }
        }


        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // This runs on the UI thread whether or not the download succeeded. The path is always
        // recorded and the session saved.
        UserSession.profileImageUrl = AppPrefs.getTempDir()+"/profile.jpg";
        UserSession.saveSession(context);

        String profileImageUrl = UserSession.profileImageUrl;
        // The file exists only if the download did not fail, because the failure path deletes it.
        if (profileImageUrl != null && AppUtils2.fileExists(profileImageUrl)) {
            try {

                Bitmap bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);

                if (imageView != null && bitmap != null) {
                    if (this.getTargetWidth() > 0 && this.getTargetHeight() > 0) {
                        // The final false turns off filtering when the bitmap is resized.
                        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
                        imageView.setImageDrawable(AppUtils2.createRoundedDrawable(context, bitmap));
                        imageView.requestLayout();
                        imageView.invalidate();
                    } else {
                        imageView.setImageDrawable(AppUtils2.createRoundedDrawable(context, bitmap));
                        imageView.requestLayout();
                        imageView.invalidate();
                    }
                }

            } catch (Exception e){
                AppLogger.logError(e);
            }
        }

        // onComplete(null) fires on every run, including failed downloads and display errors.
        if (listener != null)
            listener.onComplete(null);

    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        if (listener != null){

            // publishProgress always sends one value, so only values[0] is read.
            if (values != null)
                listener.onProgress(values[0]);
        }

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        if (listener != null)
            listener.onUploadStart();
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }
}
