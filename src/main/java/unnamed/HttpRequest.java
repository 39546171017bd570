package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * A backend request: URL and form parameters, as AuthRequest. Bifrost calls may give their
 * parameters separately as a JSON body (third argument); getBody then sends those.
 */
public class HttpRequest extends AuthRequest {
    private final Map<String, String> body;

    public HttpRequest(String url, Map<String, String> params) {
        super(url, params);
        this.body = null;
    }

    public HttpRequest(String url, Map<String, String> params, Map<String, String> body) {
        super(url, params);
        this.body = body;
    }

    @Override
    public String getBody() {
        return body == null ? super.getBody() : new JSONObject(body).toString();
    }
}
