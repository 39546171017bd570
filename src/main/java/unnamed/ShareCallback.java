package unnamed;

import org.json.JSONObject;

/** The outcome of sharing records with users: the server's reply, or the error message. */
public interface ShareCallback {

    void onShareResponse(JSONObject response);

    void onShareFailure(String errMsg);
}
