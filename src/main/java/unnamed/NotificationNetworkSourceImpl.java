package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The in-app notification backend (NotificationRepositoryImpl's network source), over the app's
 * blocking request client: one page of notifications (page number, page size), and the "~"-joined ids of the
 * notifications to mark read. Any failed request throws NetworkException.
 */
public class NotificationNetworkSourceImpl implements NotificationNetworkSource {

    @Override
    public JSONObject getNotifications(int page, int pageSize) throws NetworkException, ApiException {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(pageSize));
        return new NetworkRequestClient(new AuthRequest(ApiEndpoints.inAppNotificationsPath, params)).postRequest();
    }

    @Override
    public void updateNotifications(String notificationIds) throws NetworkException, ApiException {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("notification_ids", notificationIds);
        new NetworkRequestClient(new AuthRequest(ApiEndpoints.updateInAppNotificationsPath, params)).postRequest();
    }
}
