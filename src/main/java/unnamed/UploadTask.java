package unnamed;

import android.os.AsyncTask;
import java.io.File;
import java.util.Map;
import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

/**
 * Uploads one file as a multipart POST (the file under {@code fileField}, the parameters added as
 * parts by {@link HealthHubApiClient#postRequest}) and reports the HTTP status, or the exception,
 * to its {@link UploadCallback} on the UI thread.
 */
public class UploadTask extends AsyncTask<Void, Integer, Integer> {
    private final String url;
    private final Map<String, String> params;
    private final String fileField;
    private final File file;
    private UploadCallback callback;
    private String response;
    private Exception error;

    public UploadTask(String url, Map<String, String> params, String fileField, File file) {
        this.url = url;
        this.params = params;
        this.fileField = fileField;
        this.file = file;
    }

    /** The response body of the upload; null until it has finished. */
    public String getResponse() {
        return response;
    }

    /** Sets the callback that receives the outcome. */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            MultipartEntity entity = new MultipartEntity();
            entity.addPart(fileField, new FileBody(file));
            HttpResponse httpResponse = HealthHubApiClient.postRequest(url, params, entity);
            response = EntityUtils.toString(httpResponse.getEntity());
            return httpResponse.getStatusLine().getStatusCode();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            callback.onProgressReported(values);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onFinished(status);
        }
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onTaskCancelled();
        }
    }
}
