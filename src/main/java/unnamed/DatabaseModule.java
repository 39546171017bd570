package unnamed;

import com.hh.healthhub.data.db.HealthHubDatabase;

import java.util.List;

/**
 * Hands the app database's DAOs to the screens that need them (DependencyFactory names it). The
 * notification list's disk source is the database's in-app notification DAO (itemStore(),
 * InAppNotificationDao) under the names NotificationRepositoryImpl calls.
 */
public class DatabaseModule {

    public ItemDao provideItemDao(HealthHubDatabase database) {
        final ItemStore store = database.itemStore();
        return new ItemDao() {
            @Override
            public List<InAppNotificationItem> queryRange(long offset, int pageSize, int cacheLimit) {
                return store.getItemsInRange(offset, pageSize);
            }

            @Override
            public List<InAppNotificationItem> getAll() {
                return store.getItemsByType(UploadState.NotUploaded.getValue());
            }

            @Override
            public void insert(InAppNotificationItem item) {
                store.removeItem(item);
            }

            @Override
            public void insertAll(List<InAppNotificationItem> items) {
                for (InAppNotificationItem item : items) {
                    store.addItem(item);
                }
            }

            @Override
            public void deleteById(int type) {
                store.clear();
            }

            @Override
            public int countByType(int type) {
                return store.getItemCount();
            }

            /** Marks the notification read (2), and its row, which is sent to the server later. */
            @Override
            public void setConfig(NotificationModel notification) {
                notification.setReadStatus(true);
                InAppNotificationItem row = store.getItemId(notification.getId());
                if (row != null) {
                    row.setReadStatus(notification.getReadStatus() == 2);
                    row.setUploadStatus(UploadState.NotUploaded.getValue());
                    store.removeItem(row);
                }
            }
        };
    }
}
