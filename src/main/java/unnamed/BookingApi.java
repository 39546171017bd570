package unnamed;

import android.location.Address;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds authenticated request maps for the booking endpoints. Methods that take a Consent send
 * asynchronously through ApiRequest2; methods that return a JSONObject hand back the response
 * directly, so the caller waits for the request to finish.
 */
public class BookingApi {

    /**
     * Fetches data of the home page.
     *
     * @param resultCallback the callback when we receive a response from the network
     */

    public static void fetchHomeData(final Consent resultCallback) {

        String url = ApiEndpoints.homeDataPath;

        HashMap<String, String> map = new HashMap<>();

        // Auth details go in first, so any key put later under the same name replaces them.
        UserSession.addAuthDetails(map);
        AuthRequest authRequest = new AuthRequest(url, map);
        new ApiRequest2(resultCallback).execute(authRequest);
    }


    /**
     * Fetches categories.
     *
     * @param resultCallback the callback for handling the result.
     */
    public static void fetchCategories(final Consent resultCallback) {
        String url = ApiEndpoints.categoriesPath;


        HashMap<String, String> map = new HashMap<>();

        UserSession.addAuthDetails(map);
        AuthRequest authRequest = new AuthRequest(url, map);
        new ApiRequest2(resultCallback).execute(authRequest);
    }

    /**
     * Sends an authenticated request without further parameters.
     *
     * @param resultCallback the callback for handling the result.
     */
    public static void fetchStatus(final Consent resultCallback) {
        String url = ApiEndpoints.statusPath;
        HashMap<String, String> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * Searches for the given term in the given city.
     *
     * @param term           the freeform text.
     * @param city           the city.
     * @param resultCallback response for this request.
     */

    public static void searchTerm(String term, String city, final Consent resultCallback) {

        // A term equal to "null" in any case gets a leading '#', so "NULL" is sent as "#NULL";
        // null, empty and other terms pass unchanged.
        if (!TextUtils.isEmpty(term) && term.equalsIgnoreCase("null")) {
            term = "#" + term;
        }

        String url = ApiEndpoints.searchTermPath;
        Map<String, String> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        map.put("term", term);
        map.put("city", city);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * Searches packages that fit the search criteria.
     *
     * @param fields         The fields we need to get in the response JSON.
     * @param city           The City we are in
     * @param freeformText   the text we want to search.
     * @param selectedType   the selected type.
     * @param selectedText   the selected text to search by.
     * @param params         filter data in a way request can use.
     * @param page           the page number.
     * @param perPage        the number of items in a page.
     * @param resultCallback the callback for response.
     */

    public static void searchPackages(String fields, String city, String freeformText,
                               String selectedType, String selectedText, Map<String, List<Integer>> params,
                               int page, int perPage, final Consent resultCallback) {
        // Both texts get the same "null" handling as searchTerm before they are used.
        if (!TextUtils.isEmpty(freeformText) && freeformText.equalsIgnoreCase("null")) {
            freeformText = "#" + freeformText;
        }
        if (!TextUtils.isEmpty(selectedText) && selectedText.equalsIgnoreCase("null")) {
            selectedText = "#" + selectedText;
        }
        String url = ApiEndpoints.searchPackagesPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        if (fields != null && !TextUtils.isEmpty(fields)) {
            map.put("fields", fields);
        }
        // A complete selection wins: selected_type and selected_text are sent together, and
        // free_text is sent only when either one is empty.
        if (selectedType != null && !TextUtils.isEmpty(selectedType) && !TextUtils.isEmpty(selectedText)) {
            map.put("selected_type", selectedType);
            map.put("selected_text", selectedText);
        } else {
            if (!TextUtils.isEmpty(freeformText)) {
                map.put("free_text", freeformText);
            }
        }

        if (city != null && !TextUtils.isEmpty(city)) {
            map.put("city", city);
        }

        // Lists that are null or empty are skipped, so their keys are left out of the request.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                List<Integer> values = params.get(key);
                if (values != null && !values.isEmpty()) {
                    // The price filter sends only its first value, so [500, 1000] becomes 500;
                    // every other key sends the whole list.
                    if (key.equals(ProviderType.PRICE.getKey())) {
                        map.put(key, params.get(key).get(0));
                    } else {
                        map.put(key, params.get(key));
                    }
                }

            }
        }
        // -1 means "leave out"; 0 and any other value are sent.
        if (page != -1) {
            map.put("page", page);
        }
        if (perPage != -1) {
            map.put("per_page", perPage);
        }
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * Fetches the requested catalog fields for the city.
     *
     * @param fields         fields we want to get from response
     * @param city           the city that we are in
     * @param resultCallback the callback for handling the result
     */
    public static void fetchCatalogFields(String fields, String city, final Consent resultCallback) {
        String url = ApiEndpoints.catalogFieldsPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        if (fields != null && !TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }

        if (city != null && !TextUtils.isEmpty(city)) {
            params.put("city", city);
        }

        new ApiRequest2(resultCallback).execute(new AuthRequest(url, params));
    }


    /**
     * Fetches health packages for a locality.
     *
     * @param cityId         the city in which we need this.
     * @param centerID       the center ID for the city.
     * @param localityID     locality
     * @param id             id
     * @param city           city
     * @param page           page number.
     * @param perPage        number of items in the page.
     * @param packages       packages
     * @return the JSONObject containing the response.
     * @throws ApiException     when the request fails.
     * @throws NetworkException when the request fails.
     */
    public static JSONObject fetchLocalityPackages(int cityId, int centerID, int localityID,
                                            int id, String city, int page, int perPage, String packages)
            throws ApiException, NetworkException {

        String url = ApiEndpoints.localityPackagesPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        // Ids are sent only when positive, so 0 and -1 both leave the key out. Paging still uses
        // -1 as the only sentinel.
        if (id > 0) {
            map.put("id", id);
        }
        if (localityID > 0) {
            map.put("locality_id", localityID);
        }

        if (centerID > 0) {
            map.put("center_id", centerID);
        }
        if (cityId > 0) {
            map.put("city_id", cityId);
        }
        if (city != null && !TextUtils.isEmpty(city)) {
            map.put("city", city);
        }

        if (page != -1) {
            map.put("page", page);
        }
        if (perPage != -1) {
            map.put("per_page", perPage);
        }

        if (!TextUtils.isEmpty(packages)) {
            map.put("packages", packages);
        }
        AuthRequest authrequest = new AuthRequest(url, map);
        NetworkRequestClient requestClient = new NetworkRequestClient(authrequest);
        // Returns the response directly; failures surface as ApiException or NetworkException
        // instead of through a callback.
        return requestClient.postRequest();
    }


    /**
     * method used to fetch city packages.
     *
     * @param city           the city for which we need city packages
     * @param page           the page number
     * @param perPage        the number of packages in a page
     * @param resultCallback callback when we get the final result
     */
    public static void fetchCityPackages(String city, int page, int perPage,
                                  final Consent resultCallback) {
        String url = ApiEndpoints.cityPackagesPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        // city is put even when null or empty, unlike the optional city in the search methods.
        map.put("city", city);
        if (page != -1) {
            map.put("page", page);
        }
        if (perPage != -1) {
            map.put("per_page", perPage);
        }
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * fetches city details.
     *
     * @param city           the city for which we need the details.
     * @param resultCallback callback when we get the final result
     */
    public static void fetchCityDetails(String city, final Consent resultCallback) {
        String url = ApiEndpoints.cityDetailsPath;
        Map<String, String> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        map.put("city", city);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * fetches fields for the city.
     *
     * @param fields         the fields we need
     * @param city           the city for which we need the fields
     * @param resultCallback callback for final result.
     */
    public static void fetchFieldsForCity(String fields, String city, final Consent resultCallback) {
        String url = ApiEndpoints.cityFieldsPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        if (fields != null && !TextUtils.isEmpty(fields)) {
            params.put("fields", fields);
        }

        if (city != null && !TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, params));
    }


    /**
     * gets city details from given location.
     *
     * @param cityName        the city name for which we need the details.
     * @param currentLocation current location, sent as JSON when present.
     * @param resultCallback  callback when we get the final result
     */
    public static void fetchCityByLocation(String cityName, Address currentLocation,
                                    final Consent resultCallback) {
        String url = ApiEndpoints.cityByLocationPath;
        Map<String, String> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        // current_location is sent only when the address converts to non-null JSON; city_name is
        // always put, even when null.
        if (currentLocation != null) {
            JSONObject currentLoc = AppUtils2.addressToJson(currentLocation);
            if (currentLoc != null) {
                map.put("current_location", currentLoc.toString());
            }
        }
        map.put("city_name", cityName);

        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * adds a package to the cart.
     *
     * @param cartId         the IDs of the cart
     * @param resultCallback the callback for handling the result.
     */
    public static void addCartPackage(List<Integer> cartId, Consent resultCallback) {
        String url = ApiEndpoints.addCartPackagePath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);

        // The list is stored as a List object; how it is serialised is left to AuthRequest.
        map.put("cart_id", cartId);

        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * updates details of the cart.
     *
     * @param id                         the ID of the cart
     * @param cityName                   the city name
     * @param cityId                     the ID of the city
     * @param centerId                   the center ID
     * @param localityId                 the ID of the locality
     * @param resultCallback             the callback for handling the result.
     * @param send_recommended_package   whether the server should send recommended packages.
     * @param packages                   packages
     */
    public static void updateCartDetails(int id, String cityName, int cityId, int centerId, int localityId,
                                  final Consent resultCallback,
                                  boolean send_recommended_package, String packages) {

        String url = ApiEndpoints.bookPackageDetailsPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        // id is always sent. City, center and locality use -1 as "leave out", so 0 is sent, unlike
        // the positive-only check in fetchLocalityPackages.
        map.put("id", id);

        if (!TextUtils.isEmpty(cityName)) {
            map.put("city_name", cityName);
        }

        if (cityId != -1) {
            map.put("city_id", cityId);
        }

        if (centerId != -1) {
            map.put("center_id", centerId);
        }
        if (localityId != -1) {
            map.put("locality_id", localityId);
        }
        // The flag goes out as 1 or 0, not as a boolean.
        map.put("send_recommended_package", send_recommended_package ? 1 : 0);
        if (!TextUtils.isEmpty(packages)) {
            map.put("packages", packages);
        }
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * updates the city of the cart
     *
     * @param cartId         the IDs of the cart
     * @param city_id        the ID of the city
     * @param resultCallback the callback handler for final response.
     */
    public static void updateCartCity(List<Integer> cartId, int city_id, Consent resultCallback) {
        String url = ApiEndpoints.cartCityPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);

        // cart_ids stays a List here, while city_id is turned into a string.
        map.put("cart_ids", cartId);
        map.put("city_id", String.valueOf(city_id));

        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));

    }


    /**
     * updates the cart items.
     *
     * @param city_id        the city ID
     * @param resultCallback the callback for handling final result
     * @param cartId         the IDs of the cart.
     */
    public static void updateCartItems(List<Integer> cartId, int city_id, Consent resultCallback) {

        String url = ApiEndpoints.cartItemsPath;
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        // Ids are turned into a JSON array string, so [3, 7] becomes "[3,7]" and an empty list
        // becomes "[]"; a null list throws NullPointerException.
        JSONArray array = new JSONArray();
        for (Integer i :
                cartId) {
            array.put(i);
        }
        params.put("cart_ids", array.toString());
        // Auth details are added last, so they replace any same-named entries put above.
        UserSession.addAuthDetails(params);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url,
                params));
    }


    /**
     * gets the cart items.
     *
     * @param cartID the IDs of the cart.
     * @param cityId the ID of the city.
     * @return the response as a JSONobject
     * @throws ApiException     when the request fails.
     * @throws NetworkException when the request fails.
     */
    public static JSONObject fetchCartItems(List<Integer> cartID, int cityId) throws ApiException,
            NetworkException {

        // Same endpoint and parameters as updateCartItems, but the response is returned instead of
        // passed to a callback.
        String url = ApiEndpoints.cartItemsPath;

        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        JSONArray array = new JSONArray();
        for (Integer i :
                cartID) {
            array.put(i);
        }
        params.put("cart_ids", array.toString());
        UserSession.addAuthDetails(params);
        AuthRequest request = new AuthRequest(url, params);
        NetworkRequestClient requestClient = new NetworkRequestClient(request);
        return requestClient.postRequest();
    }


    /**
     * gets slot details for a sample collection date.
     *
     * @param cartID             the IDs of the cart
     * @param selectedDateString the date as a string.
     * @return the response as a JSONObject
     * @throws ApiException     when the request fails.
     * @throws NetworkException when the request fails.
     */
    public static JSONObject fetchSampleCollectionSlots(List<Integer> cartID,
                                                 String selectedDateString
    )
            throws ApiException, NetworkException {
        String url = ApiEndpoints.sampleCollectionSlotsPath;


        Map<String, String> params = new HashMap<>();

        // The date string is sent exactly as given, with no parsing or formatting.
        params.put("date_of_sample_collection", selectedDateString);
        JSONArray array = new JSONArray();
        for (Integer i :
                cartID) {
            array.put(i);
        }
        params.put("cart_ids", array.toString());

        UserSession.addAuthDetails(params);

        AuthRequest request = new AuthRequest(url, params);


        NetworkRequestClient requestClient = new NetworkRequestClient(request);
        return requestClient.postRequest();
    }


    /**
     * method used to submit payment details to the server.
     *
     * @param params         the parameters of payment details.
     * @param resultCallback the callback for handling result.
     */
    public static void submitPayment(Map params, Consent resultCallback) {
        String url = ApiEndpoints.paymentPath;
        Map<String, String> map = new HashMap<>();
        // Copies the caller's map, so the caller's map is never modified.
        map.putAll(params);
        // gateway_channel is set before the auth details, so a same-named auth key would replace
        // it.
        map.put("gateway_channel", "ExampleApp");
        UserSession.addAuthDetails(map);

        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * sends the payment details and returns the server's response.
     *
     * @param params the parameters of payment details.
     * @return the response as a JSONObject
     * @throws ApiException     when the request fails.
     * @throws NetworkException when the request fails.
     */
    public static JSONObject requestPaymentJson(Map params) throws ApiException, NetworkException {
        String url = ApiEndpoints.paymentPath;
        Map<String, String> map = new HashMap<>();
        map.putAll(params);
        UserSession.addAuthDetails(map);
        // Here the order is reversed: gateway_channel is put after the auth details and wins over
        // any same-named key.
        map.put("gateway_channel", "ExampleApp");
        AuthRequest request = new AuthRequest(url, map);
        NetworkRequestClient requestClient = new NetworkRequestClient(request);
        return requestClient.postRequest();
    }

    /**
     * fetches the payment details.
     *
     * @param params the parameters of payment details.
     * @return returns JSON with the details of the payment.
     * @throws ApiException     when the request fails.
     * @throws NetworkException when the request fails.
     */
    public static JSONObject fetchPaymentDetails(Map params) throws ApiException, NetworkException {
        String url = ApiEndpoints.paymentDetailsPath;
        Map<String, String> map = new HashMap<>();
        // No gateway_channel is added on this endpoint; only the caller's params and the auth
        // details are sent.
        map.putAll(params);
        UserSession.addAuthDetails(map);
        AuthRequest request = new AuthRequest(url, map);
        NetworkRequestClient requestClient = new NetworkRequestClient(request);
        return requestClient.postRequest();
    }


    /**
     * submits payment details to the server
     *
     * @param params         the parameters for payment details
     * @param resultCallback the callback for handling the result.
     */
    public static void submitPaymentDetails(Map params, Consent resultCallback) {
        String url = ApiEndpoints.paymentDetailsPath;
        Map<String, String> map = new HashMap<>();
        map.putAll(params);
        UserSession.addAuthDetails(map);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * updates consent of the customer.
     *
     * @param cartId         the ID of the cart
     * @param userConsent    the consent of the customer
     * @param resultCallback the callback for handling the result.
     */
    public static void updateUserConsent(int cartId, int userConsent, Consent resultCallback) {
        String url = ApiEndpoints.userConsentPath;
        Map<String, Object> map = new HashMap<>();
        // The cart id is sent under the key "id".
        map.put("id", cartId);
        map.put("user_consent", userConsent);
        UserSession.addAuthDetails(map);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }

    /**
     * sends the selected packages with the location data to the server.
     *
     * @param packageId      the IDs of the packages
     * @param city           the city name
     * @param city_id        the ID of the city
     * @param center_id      the center ID
     * @param locality_id    the ID of the locality
     * @param userConsent    the consent of the customer
     * @param packages       packages
     * @param resultCallback the callback for handling final result.
     */
    public static void postPackageQuery(List<Integer> packageId, String city, int city_id, int center_id,
                                 int locality_id, int userConsent, String packages, Consent resultCallback) {
        String url = ApiEndpoints.packageQueryPath;
        Map<String, Object> map = new HashMap<>();
        UserSession.addAuthDetails(map);
        // package_id and user_consent are always sent; packages and city_name are dropped when
        // empty, and the ids when -1.
        map.put("package_id", packageId);
        if (!TextUtils.isEmpty(packages)) {
            map.put("packages", packages);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city_name", city);
        }
        if (city_id != -1) {
            map.put("city_id", city_id);
        }
        if (center_id != -1) {
            map.put("center_id", center_id);
        }
        if (locality_id != -1) {
            map.put("locality_id", locality_id);
        }
        map.put("user_consent", userConsent);
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));
    }


    /**
     * method called while confirming the cart.
     *
     * @param verify         whether the "confirm" flag is sent.
     * @param resultCallback the callback for handling the result.
     */
    public static void confirmCart(boolean verify, Consent resultCallback) {
        String url = ApiEndpoints.confirmCartPath;
        Map<String, Object> map = new HashMap<>();

        UserSession.addAuthDetails(map);
        // The confirm key is present only when verify is true; false sends no confirm key at all
        // rather than false.
        if (verify) {
            map.put("confirm", verify);
        }
        new ApiRequest2(resultCallback).execute(new AuthRequest(url, map));

    }
}
