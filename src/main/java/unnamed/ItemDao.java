package unnamed;

import java.util.List;

/**
 * NotificationRepositoryImpl's disk source: the cached in-app notifications (IN_APP_NOTIFICATIONS
 * rows) under the names the repository calls them by.
 */
public interface ItemDao {

    /** The cached page starting at offset, pageSize rows, from a cache of cacheLimit per page. */
    List<Item2> queryRange(long offset, int pageSize, int cacheLimit);

    /** Every cached notification whose read state still has to reach the server. */
    List<Item2> getAll();

    void insert(Item2 item);

    void insertAll(List<Item2> items);

    /** Drops the cached rows of the given type before a fresh first page is stored. */
    void deleteById(int type);

    /** The number of cached rows of the given type. */
    int countByType(int type);

    /** Stores the notification's read state. */
    void setConfig(NotificationModel notification);
}
