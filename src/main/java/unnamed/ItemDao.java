package unnamed;

import java.util.List;

/**
 * NotificationRepositoryImpl's disk source: the cached in-app notifications (IN_APP_NOTIFICATIONS
 * rows) under the names the repository calls them by.
 */
public interface ItemDao {

    /** The cached rows starting at offset, at most pageSize of them (cacheLimit: rows per server page). */
    List<InAppNotificationItem> queryRange(long offset, int pageSize, int cacheLimit);

    /** Every cached notification whose read state still has to reach the server. */
    List<InAppNotificationItem> getAll();

    void insert(InAppNotificationItem item);

    void insertAll(List<InAppNotificationItem> items);

    /** Drops the cache before a fresh first page is stored (the repository passes its page size). */
    void deleteById(int type);

    /** The number of cached rows (the repository passes its page size). */
    int countByType(int type);

    /** Stores the notification's read state. */
    void setConfig(NotificationModel notification);
}
