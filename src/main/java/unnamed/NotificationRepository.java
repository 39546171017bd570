package unnamed;

import io.reactivex.Observable;
import java.util.List;

/**
 * The notification list's data: pages from the cache (synced with the server first), and
 * notifications marked as read locally and on the server. NotificationRepositoryImpl implements
 * its own names; NotificationListPresenter's names are defaults over them.
 */
public interface NotificationRepository {

    /** A page of notifications, then the unread count (an Integer). */
    Observable<Object> getPage(int index, int pageSize);

    /** Marks the notifications as read and emits them. */
    Observable<List<NotificationModel>> saveAll(List<NotificationModel> notifications);

    /** Marks one notification as read and emits it. */
    Observable<NotificationModel> saveOne(NotificationModel notificationModel);

    /** Resolves where the notification leads, marks it as read and emits it. */
    Observable<NotificationModel> sendOne(NotificationModel notificationModel);

    default Observable<Object> fetchPage(int index, int pageSize) {
        return getPage(index, pageSize);
    }

    default Observable<List<NotificationModel>> markAsRead(List<NotificationModel> notifications) {
        return saveAll(notifications);
    }

    default Observable<NotificationModel> fetchNotifications(NotificationModel notificationModel) {
        return sendOne(notificationModel);
    }

    default Observable<NotificationModel> refreshNotifications(NotificationModel notificationModel) {
        return saveOne(notificationModel);
    }
}
