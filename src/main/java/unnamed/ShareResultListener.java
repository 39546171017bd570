package unnamed;

import org.json.JSONObject;

/** A record screen as its share handler drives it: the app chooser and the share outcome. */
public interface ShareResultListener {

    void showAppChooser();

    void dismissAppChooser();

    void onShareInfoReady(ShareInfo shareInfo);

    void onShareError(String msg);

    void onShareFailed(String msg);

    void onShareCancelled();

    /** The share link was created; the request holds the subject and message to send. */
    void onShareViaAppSelected(JSONObject request);
}
