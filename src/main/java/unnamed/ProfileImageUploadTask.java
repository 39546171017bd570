package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the picture the user just took or picked (profile_tmp.jpg in the temp dir) as the
 * profile image. On success the picture becomes the profile image and the listener gets 1; on any
 * other answer it gets a failure. The upload endpoint is one of the app's hidden URLs.
 */
public class ProfileImageUploadTask extends AsyncTask<HttpResponse, Integer, Integer> {
    public static final String uploadPath = StringDecoder.decode("");
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED = 0;

    public final Context context;
    public UploadCallback listener;
    public int width;
    public int height;

    /** A family member's Jio id when the picture is a member's (NewRegistrationUserLinkingActivity), else null. */
    public String familyJioId;

    public ProfileImageUploadTask(Context context) {
        this.context = context;
    }

    /** Uploads the picture of the family member with this Jio id rather than the user's own. */
    public ProfileImageUploadTask(Context context, String familyJioId) {
        this.context = context;
        this.familyJioId = familyJioId;
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    public void setCallback(UploadCallback callback) {
        this.listener = callback;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onUploadStart();
        }
    }

    @Override
    public Integer doInBackground(HttpResponse... responses) {
        File image = new File(AppPrefs.getTempDir() + "/profile_tmp.jpg");
        if (!image.exists()) {
            return RESULT_FAILED;
        }
        try {
            Map<String, String> params = new HashMap<>();
            UserSession.addAuthDetails(params);
            if (familyJioId != null) {
                params.put("family_jio_id", familyJioId);
            }
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("profile_image", new FileBody(image, "image/jpeg"));
            publishProgress(0);
            HttpResponse response = HealthHubApiClient.postRequest(uploadPath, params, entity);
            publishProgress(100);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                if (familyJioId == null) {
                    UserSession.commitProfileImage();
                }
                return RESULT_OK;
            }
        } catch (Exception e) {
            // Reported once, through onFailure on the UI thread, which every screen handles.
            Logger3.logException(e);
        }
        return RESULT_FAILED;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgressReported(values);
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        if (listener == null) {
            return;
        }
        if (result != null && result == RESULT_OK) {
            listener.onFinished(result);
            listener.onUploadSuccess(result);
        } else {
            listener.onFailure(result);
        }
    }
}
