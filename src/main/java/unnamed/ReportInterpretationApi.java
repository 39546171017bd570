/*
 * Sends authenticated POST requests to the report-interpretation endpoints and returns each reply
 * as a JSONObject. Every method follows the same steps: start a parameter map, add the session's
 * auth details through UserSession, and add the call's own fields. It then wraps the path and map
 * in an AuthRequest and posts it through a new NetworkRequestClient. Failures reach the caller as
 * ApiException or NetworkException, and nothing is kept between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state; each static method builds its request from scratch.
 */
public class ReportInterpretationApi {


    public static JSONObject searchPartnersByQuery(String query, boolean isPartnerSearch) throws ApiException, NetworkException {
        // A literal "null" query is sent as "#null"
        if (!TextUtils.isEmpty(query)) {
            // The check ignores case, so "NULL" becomes "#NULL"; an empty or null query is left as
            // it is and still put under "query".
            query = query.equalsIgnoreCase("null") ? "#" + query : query;
        }
        String path = ApiEndpoints.searchPartnersPath;
        Map<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        parameters.put("query", query);
        // The flag is sent as the string "1" or "0".
        parameters.put("partner_search", isPartnerSearch ? "1" : "0");
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        // The reply is handed back as the client returns it; reading its fields is up to the
        // caller.
        return networkClient.postRequest();
    }

    public static JSONObject fetchPartnerInfo(long partnerId) throws ApiException, NetworkException {
        String path = ApiEndpoints.partnerInfoPath;
        Map<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        // The numeric id is sent as its decimal string, for example 42 becomes "42".
        parameters.put("partner_id", String.valueOf(partnerId));
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject fetchPartnerRecords() throws ApiException, NetworkException {
        String path = ApiEndpoints.partnerRecordsPath;
        HashMap<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject searchSpecialists(int page, int perItemCount, SpecialityBean speciality, String query) throws ApiException, NetworkException {
        String path = ApiEndpoints.specialistsSearchPath;
        Map<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        // Zero or negative page and per-page values are left out: page 0 sends no "page" key, so
        // the server's own default applies.
        if (page > 0) {
            parameters.put("page", String.valueOf(page));
        }
        if (perItemCount > 0) {
            parameters.put("per_page", String.valueOf(perItemCount));
        }
        // A speciality takes priority over the query: when both are given, only specialty_id and
        // specialty_name are sent and the query is dropped.
        if (speciality != null) {
            parameters.put("specialty_id", String.valueOf(speciality.getSpecialityId()));
            // String.valueOf turns a null name into the text "null" rather than leaving the key
            // out.
            parameters.put("specialty_name", String.valueOf(speciality.getSpecialityName()));
        } else if (!TextUtils.isEmpty(query)) {
            // A literal "null" query is sent as "#null"
            if (!TextUtils.isEmpty(query)) {
                query = query.equalsIgnoreCase("null") ? "#" + query : query;
            }
            parameters.put("query", query);
            // A search by text always marks the request as a partner search.
            parameters.put("partner_search", "1");
        }
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject fetchSpecialityList() throws ApiException, NetworkException {
        String path = ApiEndpoints.specialityListPath;
        HashMap<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject fetchPartnerDetails(String partnerId, String appVersion) throws ApiException, NetworkException {
        String path = ApiEndpoints.partnerDetailsPath;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", partnerId);
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject submitPartnerQuery(PartnerQueryRequest queryRequest) throws ApiException, NetworkException {
        String path = ApiEndpoints.submitPartnerQueryPath;
        Map<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        // With a null request, only the auth details are sent.
        if (queryRequest != null) {
            parameters.put("is_self", queryRequest.isSelf() ? "1" : "0");
            parameters.put("user_details", queryRequest.getUserDetails());
            // Pre-conditions are sent when not null, even if empty, while other pre-conditions are
            // skipped when empty or null; the other fields are put as the getters return them.
            if (queryRequest.getPreConditions() != null) {
                parameters.put("pre_conditions", queryRequest.getPreConditions());
            }
            if (!StringUtils.isEmptyOrNull(queryRequest.getOtherPreConditions())) {
                parameters.put("other_pre_conditions", queryRequest.getOtherPreConditions());
            }
            parameters.put("your_query", queryRequest.getYourQuery());
            parameters.put("partner_queries", queryRequest.getPartnerQueries());
            parameters.put("record_ids", queryRequest.getRecordIds());
            parameters.put("partner_id", queryRequest.getPartnerId());
            parameters.put("user_consent", queryRequest.getUserConsent());
        }
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject fetchQueryOptions() throws ApiException, NetworkException {
        String path = ApiEndpoints.queryOptionsPath;
        HashMap<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    public static JSONObject fetchPartnerConditions() throws ApiException, NetworkException {
        String path = ApiEndpoints.partnerConditionsPath;
        HashMap<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    /**
     * The user's orders; the second-opinion ones are under contents.SecondOpinion.orders
     * (ResponseJsonParser.getSecondOpinionOrders).
     */
    public static JSONObject fetchOrders() throws ApiException, NetworkException {
        String path = ApiEndpoints.secondOpinionOrdersPath;
        HashMap<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }

    /**
     * The status steps of one order (ResponseJsonParser.parseStatusResponse). Both ids are sent as
     * given; a null sub-order id is still put.
     */
    public static JSONObject fetchOrderStatus(String orderId, String subOrderId) throws ApiException, NetworkException {
        String path = ApiEndpoints.orderStatusPath;
        Map<String, String> parameters = new HashMap<>();
        UserSession.addAuthDetails(parameters);
        parameters.put("order_id", orderId);
        parameters.put("sub_order_id", subOrderId);
        AuthRequest request = new AuthRequest(path, parameters);
        NetworkRequestClient networkClient = new NetworkRequestClient(request);
        return networkClient.postRequest();
    }
}
