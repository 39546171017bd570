package unnamed;

import java.util.List;

/**
 * Presenter of the notification list (NotificationListPresenter): loads and reloads the
 * notifications, loads them page by page, marks them read, and ends every running load on dispose.
 */
public interface NotificationListContract {

    void loadNotifications(NotificationModel model, NotificationLoadCallback callback);

    void reloadNotifications(NotificationModel model, NotificationLoadCallback callback);

    void loadPage(int cursor, int pageSize, boolean reset, PageLoadCallback callback);

    void markAsRead(List<NotificationModel> notifications, MarkAsReadCallback markAsReadCallback);

    void dispose();

    interface NotificationLoadCallback {
        void onSuccess(NotificationModel model);

        void onError(Throwable error);
    }

    interface PageLoadCallback {
        /** Called before the page is requested; reset tells whether the list starts over. */
        void setLoading(boolean reset);

        void onTotalCount(int count);

        void onPageLoaded(List<NotificationModel> page);

        void onError(Throwable error);
    }

    interface MarkAsReadCallback {
        void onMarkAsReadStart();

        void onMarkAsReadSuccess(List<NotificationModel> updated);

        void onError(Throwable error);
    }
}
