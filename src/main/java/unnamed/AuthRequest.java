package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * One POST to the app backend: the url and its form parameters (or, for the bifrost calls, the same
 * parameters as a JSON body).
 */
public class AuthRequest {

    private final String url;
    private final Map<String, ?> params;

    public AuthRequest(String url, Map<String, ?> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, ?> getParams() {
        return params;
    }

    /**
     * @return the parameters as a JSON object text; "{}" when there are none
     */
    public String getBody() {
        return params == null ? "{}" : new JSONObject(params).toString();
    }
}
