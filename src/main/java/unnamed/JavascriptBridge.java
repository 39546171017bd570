package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object the in-app web page calls through JavaScript: a message is a JSON object whose fields
 * reach the listener as a map, on the web view's JavaScript thread.
 */
public class JavascriptBridge {

    public interface Listener {
        void onMessageReceived(HashMap<String, String> message);
    }

    public final Context context;
    public Listener listener;

    public JavascriptBridge(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String json) {
        HashMap<String, String> message = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                message.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Logger3.logException(e);
            return;
        }
        if (listener != null) {
            listener.onMessageReceived(message);
        }
    }
}
