/*
 * Builds the service-catalogue API calls. Every method starts a parameter map with the session's
 * auth details and the service type, adds optional fields only when they are present, and posts it
 * to a fixed ApiEndpoints URL. All but reportServiceUsage block on
 * NetworkRequestClient.postRequest and return the JSON reply, throwing ApiException or
 * NetworkException. reportServiceUsage instead hands its request to ApiRequest2 built with the
 * given Consent and returns nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * Provides methods for making base API requests
 *
 */
public class ServiceRequests {


    public static void reportServiceUsage(String serviceType, String activeVersion, Consent consent) {
        String url = ApiEndpoints.fourthPath127;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceType);
        // Without text, the version is left out of the request rather than sent empty.
        if (StringUtils.hasText(activeVersion))
            params.put("services_version", activeVersion);

        ApiRequest2 request = new ApiRequest2(consent);
        AuthRequest authRequest = new AuthRequest(url, params);
        request.execute(authRequest);
    }

    public static JSONObject getServices(String serviceType, String activeVersion) throws ApiException, NetworkException {
        String url = ApiEndpoints.fourthPath126;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceType);

        if (StringUtils.hasText(activeVersion))
            params.put("services_version", activeVersion);

        AuthRequest authRequest = new AuthRequest(url, params);
        return new NetworkRequestClient(authRequest).postRequest();
    }

    /**
     * Sends the place id, the city name and, when known, the city's coordinates alongside the
     * usual type and version.
     */
    public static JSONObject getServicesByPlace(String serviceType, String activeVersion, String placeId, City2 city) throws ApiException, NetworkException {
        String url = ApiEndpoints.fourthPath128;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceType);
        params.put("place_id", placeId);

        // -1 marks an unknown coordinate; latitude and longitude go out only as a pair, when
        // neither is -1. city must not be null, as it is read without a check.
        if (city.getLatitude() != -1 && city.getLongitude() != -1) {
            params.put("latitude", String.valueOf(city.getLatitude()));
            params.put("longitude", String.valueOf(city.getLongitude()));
        }

        params.put("city_name", city.getCityName());


        if (StringUtils.hasText(activeVersion))
            params.put("services_version", activeVersion);

        AuthRequest authRequest = new AuthRequest(url, params);

        return new NetworkRequestClient(authRequest).postRequest();
    }

    public static JSONObject getServiceDetails(String serviceType, String activeVersion) throws ApiException, NetworkException {
        String url = ApiEndpoints.fourthPath129;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceType);
        if (StringUtils.hasText(activeVersion))
            params.put("services_version", activeVersion);

        AuthRequest authRequest = new AuthRequest(url, params);

        return new NetworkRequestClient(authRequest).postRequest();
    }

    public static JSONObject getSearchResults(ServiceInfo serviceInfo, City2 city, HashMap<Integer, HashSet<Integer>> filters, SearchQuery searchQuery, int perPage, String nextPageToken) throws ApiException, NetworkException {

        String url = ApiEndpoints.fourthPath124;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceInfo.getType());

        if (city.getLatitude() != -1 && city.getLongitude() != -1) {
            params.put("latitude", String.valueOf(city.getLatitude()));
            params.put("longitude", String.valueOf(city.getLongitude()));
        }

        params.put("city_name", city.getCityName());

        // A null token and a perPage of 0 or less are both left out of the request.
        if (nextPageToken != null)
            params.put("next_page_token", nextPageToken);

        if (perPage > 0) {
            params.put("per_page", String.valueOf(perPage));
        }


        if (searchQuery != null && StringUtils.hasText(searchQuery.getTitle())) {
            Logger3.log(searchQuery.getTitle() + "<--------------- Bean Title");
            params.put("query", searchQuery.getTitle());
        }

        // filters maps group keys to sets of ids, and only the ids are sent, flattened into one
        // comma list. For {1:{4,5}, 2:{9}} the loop builds "4,5,9," and the trailing comma is then
        // dropped, giving "4,5,9"; the order follows HashMap and HashSet iteration, not insertion.
        if (filters != null && filters.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer key : filters.keySet()) {

                for (Integer value : filters.get(key)) {
                    builder.append(value).append(",");
                }
            }

            // Each id adds at least two characters, so a non-empty builder ends in a comma here;
            // if every set is empty the builder stays empty and filter_ids is not sent.
            if (builder.length() > 1)
                builder.deleteCharAt(builder.length() - 1);

            if (builder.length() > 0)
                params.put("filter_ids", builder.toString());
        }


        // Here the version comes from serviceInfo, not from a separate argument.
        if (StringUtils.hasText(serviceInfo.getVersion()))
            params.put("services_version", serviceInfo.getVersion());

        AuthRequest authRequest = new AuthRequest(url, params);
        return new NetworkRequestClient(authRequest).postRequest();
    }

    public static JSONObject getFilteredServices(ServiceInfo serviceInfo, HashMap<Integer, HashSet<Integer>> servicesFilters) throws ApiException, NetworkException {
        String url = ApiEndpoints.fourthPath140;

        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("services_type", serviceInfo.getType());

        // Same flattening as in getSearchResults: {3:{7}} becomes "7".
        if (servicesFilters != null && servicesFilters.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer key : servicesFilters.keySet()) {

                for (Integer value : servicesFilters.get(key)) {
                    builder.append(value).append(",");
                }
            }

            if (builder.length() > 1)
                builder.deleteCharAt(builder.length() - 1);

            if (builder.length() > 0)
                params.put("filter_ids", builder.toString());
        }


        // No version is sent for this call.
        AuthRequest authRequest = new AuthRequest(url, params);

        return new NetworkRequestClient(authRequest).postRequest();
    }
}
