package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Sends a request to an app backend path (ApiRequest2 over HttpRequest). */
public class ApiService {
    public final HttpConfig config;

    public ApiService(HttpConfig config) {
        this.config = config;
    }

    public void post(String path, Consent callback) {
        Map<String, String> params = new HashMap<>();
        if (config.withAuth) {
            UserSession.addAuthDetails(params);
        }
        new ApiRequest2(callback).execute(new HttpRequest(path, params));
    }
}
