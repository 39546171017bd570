package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the server config (ServerConfigImpl) through the app's client: the parameters are
 * posted with HealthHubApiClient.postRequest and the body is read as text (TEXT.fetchText) or as
 * JSON (fetchJson). A failed request gives empty text, which fetchJson rejects with its
 * JSONException.
 */
public enum RequestHelper {
    TEXT;

    public String fetchText(String url, Map<String, String> reqParams) {
        try {
            return HealthHubApiClient.readResponseBody(HealthHubApiClient.postRequest(url, reqParams, null));
        } catch (Exception e) {
            Logger3.logError(e);
            return "";
        }
    }

    public static JSONObject fetchJson(String url, Map<String, String> reqParams) throws JSONException {
        return new JSONObject(TEXT.fetchText(url, reqParams));
    }
}
