package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import timber.log.Timber;

/**
 * The JavaScript bridge of the article pages ("hfCallback"): the page posts a JSON object (its
 * "type" says what it wants, e.g. initial_token) and the listener gets it as a map of strings.
 */
public class JsCallbackInterface {

    public interface Listener {
        void onPostMessage(HashMap<String, String> postMessagePayloadMap);
    }

    private final Context context;
    private Listener listener;

    public JsCallbackInterface(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        HashMap<String, String> payload = new HashMap<>();
        try {
            JSONObject json = new JSONObject(message);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                payload.put(key, json.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            Timber.d("not a JSON message: %s", message);
        }
        if (listener != null) {
            listener.onPostMessage(payload);
        }
    }
}
