package unnamed;

/**
 * A stored local (medicine reminder) notification: its id, which is the alarm's request code,
 * and the LocalNotificationModel it shows, as JSON.
 */
public class NotificationEntity {
    public Integer notificationId;
    public String notificationJson;

    public NotificationEntity() {
    }

    public NotificationEntity(Integer notificationId, String notificationJson) {
        this.notificationId = notificationId;
        this.notificationJson = notificationJson;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationJson() {
        return notificationJson;
    }

    public void setNotificationJson(String notificationJson) {
        this.notificationJson = notificationJson;
    }
}
