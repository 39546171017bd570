/*
 * Callback with one method for a parsed JSON object and one for a plain text message.
 */
package unnamed;

import org.json.JSONObject;

public interface TextAndJsonCallback {
    void onJsonReceived(JSONObject jsonObject);

    void onTextReceived(String message);
}
