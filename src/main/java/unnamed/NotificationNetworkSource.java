package unnamed;

import org.json.JSONObject;

/**
 * The backend side of the in-app notifications (NotificationRepositoryImpl's network source):
 * one page of notifications (the reply's JSON), and the update of the notifications with the given
 * "~"-joined ids (marked read). Both block and throw when the request fails.
 */
public interface NotificationNetworkSource {

    JSONObject getNotifications(int page, int pageSize) throws NetworkException, ApiException;

    void updateNotifications(String notificationIds) throws NetworkException, ApiException;
}
