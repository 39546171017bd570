/*
 * Builds authenticated requests for the order list and for a single sub-order. Each method fills a
 * parameter map, adds the session's auth details through UserSession, and executes an AuthRequest
 * whose result goes to the given callback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SubOrderApi {

    public static void fetchOrders(ResponseCallback callback) {
        String endpoint = ApiEndpoints.orderListPath;
        Map<String, String> paramMap = new HashMap<>();
        UserSession.addAuthDetails(paramMap);
        ApiRequest apiRequest = new ApiRequest(callback);
        AuthRequest request = new AuthRequest(endpoint, paramMap);
        apiRequest.execute(request);
    }

    public static void fetchSubOrder(String orderId, String subOrderId, ResponseCallback callback) {
        String endpoint = ApiEndpoints.subOrderPath;
        Map<String, String> paramMap = new HashMap<>();
        // The ids go in as given; a null id is stored as null, since HashMap accepts null values.
        paramMap.put("order_id", orderId);
        paramMap.put("sub_order_id", subOrderId);
        UserSession.addAuthDetails(paramMap);
        ApiRequest apiRequest = new ApiRequest(callback);
        AuthRequest request = new AuthRequest(endpoint, paramMap);
        apiRequest.execute(request);
    }
}
