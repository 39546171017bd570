package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The city list of the address screens' city picker, requested like HealthApi's address calls;
 * the reply's "contents" array is parsed by ProbableAccountsHandler.parseCities. The path is hidden
 * like the app's other backend paths.
 */
public final class CityService {

    public static final String cityListPath = StringDecoder.decode("");

    private CityService() {
    }

    public static void fetchCities(ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new HttpRequest(cityListPath, params));
    }
}
