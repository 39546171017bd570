package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests to a listed service's own backend (blood banks...): ServiceInfo's base URL plus the
 * service's path, with its access token, sent as the app's other requests are (NetworkRequestClient).
 * fetchCityList answers through a callback; the others block and return the reply as JSON, or throw
 * ApiException with the generic message for any failure, as the pharmacies' source does.
 */
public class ServiceApi {

    public static void fetchCityList(String baseUrl, String accessToken, ResponseCallback callback) {
        new ApiRequest2(callback).execute(new AuthRequest(baseUrl + ApiEndpoints.serviceCitiesPath, baseParams(accessToken)));
    }

    public static JSONObject fetchCity(String baseUrl, String accessToken) throws Exception {
        return post(baseUrl + ApiEndpoints.serviceCityPath, baseParams(accessToken));
    }

    public static JSONObject fetchFilters(String baseUrl, String accessToken) throws Exception {
        return post(baseUrl + ApiEndpoints.serviceFiltersPath, baseParams(accessToken));
    }

    public static JSONObject fetchDetail(String baseUrl, String accessToken, long id, City3 city) throws Exception {
        Map<String, String> params = cityParams(accessToken, city);
        params.put("id", String.valueOf(id));
        return post(baseUrl + ApiEndpoints.serviceDetailPath, params);
    }

    public static JSONObject fetchList(String baseUrl, String accessToken, City3 city, String query) throws Exception {
        Map<String, String> params = cityParams(accessToken, city);
        if (StringUtils.hasText(query)) {
            params.put("query", query);
        }
        return post(baseUrl + ApiEndpoints.serviceListPath, params);
    }

    /** A page (offset, limit) of the listings of one service in the city, within the chosen slot filters. */
    public static JSONObject fetchSlots(ServiceInfo serviceInfo, City3 city, HashMap<Integer, HashSet<Integer>> selectedSlotIds,
                                       ServiceListingSummary summary, int offset, int limit) throws Exception {
        Map<String, String> params = cityParams(serviceInfo.getAccessToken(), city);
        if (summary != null) {
            params.put("id", String.valueOf(summary.getId()));
        }
        if (selectedSlotIds != null && !selectedSlotIds.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (HashSet<Integer> values : selectedSlotIds.values()) {
                for (Integer value : values) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(value);
                }
            }
            params.put("filter_ids", ids.toString());
        }
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return post(serviceInfo.getBaseUrl() + ApiEndpoints.serviceSlotsPath, params);
    }

    private static Map<String, String> baseParams(String accessToken) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("access_token", accessToken);
        return params;
    }

    private static Map<String, String> cityParams(String accessToken, City3 city) {
        Map<String, String> params = baseParams(accessToken);
        if (city != null) {
            params.put("city_name", city.getCityName());
            params.put("latitude", String.valueOf(city.getLatitude()));
            params.put("longitude", String.valueOf(city.getLongitude()));
        }
        return params;
    }

    private static JSONObject post(String url, Map<String, String> params) throws Exception {
        try {
            return new NetworkRequestClient(new AuthRequest(url, params)).postRequest();
        } catch (NetworkException exception) {
            throw new ApiException(exception.getMessage());
        }
    }
}
