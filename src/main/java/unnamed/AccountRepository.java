package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's data facade, one instance per process: getInstance(context) creates it on first use
 * (HealthHubApplication does so at start-up), getCurrentInstance() returns it afterwards (null
 * before). It holds the share rows of the PDF upload queue (PdfUploadStatus) by id.
 */
public final class AccountRepository {

    private static AccountRepository instance;

    public final Context context;
    private final Map<Long, PdfUploadStatus> shares = new LinkedHashMap<>();

    private AccountRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRepository(context);
        }
        return instance;
    }

    public static AccountRepository getCurrentInstance() {
        return instance;
    }

    // --- shares (the PDF upload queue)

    public synchronized void saveShare(PdfUploadStatus share) {
        shares.put(share.getId(), share);
    }

    public synchronized PdfUploadStatus getShare(long id) {
        return shares.get(id);
    }

    /** Shares whose status id equals statusId, in the order they were saved. */
    public synchronized List<PdfUploadStatus> getSharesByStatus(int statusId) {
        List<PdfUploadStatus> result = new ArrayList<>();
        for (PdfUploadStatus share : shares.values()) {
            if (share.getStatusId() != null && share.getStatusId() == statusId) {
                result.add(share);
            }
        }
        return result;
    }

    public synchronized void updateShareState(long id, int progress) {
        PdfUploadStatus share = shares.get(id);
        if (share != null) {
            share.setProgress(progress);
        }
    }

    public synchronized void clearShare(long id) {
        shares.remove(id);
    }

    public synchronized void clearShares() {
        shares.clear();
    }

    // --- notifications (the in-app list). NotificationHelper.trackNotification adds the tracked
    // ones, category and subcategory -1, id (priority) = the alarm's request code, message = the
    // local medicine reminder as JSON.

    private final List<Notification2> notifications = new ArrayList<>();

    public synchronized List<Notification2> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized boolean hasNotification(int priority) {
        for (Notification2 notification : notifications) {
            if (notification.getPriority() == priority) {
                return true;
            }
        }
        return false;
    }

    public synchronized void handleNotification(Notification2 notification) {
        notifications.add(notification);
    }

    /** The tracked notifications as rows of id and JSON, in the order they were added. */
    public synchronized List<NotificationEntity> getLocalNotifications() {
        List<NotificationEntity> result = new ArrayList<>();
        for (Notification2 notification : notifications) {
            if (isTracked(notification)) {
                result.add(new NotificationEntity(notification.getPriority(), notification.getMessage()));
            }
        }
        return result;
    }

    public synchronized void clearTrackedNotification() {
        notifications.removeIf(AccountRepository::isTracked);
    }

    private static boolean isTracked(Notification2 notification) {
        return notification.getCategory() == -1 && notification.getSubCategory() == -1;
    }
}
