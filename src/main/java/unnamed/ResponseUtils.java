package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Checks a raw API response before it is parsed. */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /** A JSON object body whose status, when present, is "success". */
    public static boolean isValidResponse(String response) {
        if (response == null || response.trim().isEmpty()) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            return !json.has("status") || "success".equalsIgnoreCase(json.optString("status"));
        } catch (JSONException e) {
            return false;
        }
    }
}
