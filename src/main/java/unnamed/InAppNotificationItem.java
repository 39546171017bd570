/*
 * Holds one in-app notification as a plain mutable object, filled either by the full constructor
 * or by the empty constructor followed by the setters. Several getters read the same field under
 * two names, so they return identical values: getId and getNotificationId, getNotificationMessage
 * and getNotficationMessage, getCreatedAtTime and getCreatedAt, and getUpdatedAtTime and
 * getUpdatedAt.
 */
package unnamed;

/**
 * One row of IN_APP_NOTIFICATIONS, the in-app notification cache (the columns InAppNotificationDao
 * reads and writes): the notification's id, whether it was read, its action and notification
 * types, the user, whether the read state still has to be sent (upload status), the sync action
 * group, its details (the payload) and message, and when it was created and last changed.
 */
public class InAppNotificationItem {
    private int notificationId;
    private boolean readStatus;
    private int actionType;
    private int userId;
    private int uploadStatus;
    private String syncActionGroup;
    private String details;
    private int notificationType;
    /**
     * Read by both getNotificationMessage and getNotficationMessage, but written only through the
     * constructor and setNotficationMessage.
     */
    private String notficationMessage;
    /**
     * createdAt and updatedAt change only through the constructor and their own setters; changing
     * any other field leaves updatedAt as it was.
     */
    private long createdAt;
    private long updatedAt;

    /**
     * Leaves every field at its Java default until a setter runs: ids, types and upload status 0,
     * readStatus false, the strings null and both timestamps 0.
     */
    public InAppNotificationItem() {
    }

    /**
     * Arguments are stored in the order given, with no checks: null strings and any int or long
     * value are kept as they are.
     */
    public InAppNotificationItem(int notificationId, boolean readStatus, int actionType, int userId, int uploadStatus,
                 String syncActionGroup, String details, int notificationType, String notficationMessage,
                 long createdAt, long updatedAt) {
        this.notificationId = notificationId;
        this.readStatus = readStatus;
        this.actionType = actionType;
        this.userId = userId;
        this.uploadStatus = uploadStatus;
        this.syncActionGroup = syncActionGroup;
        this.details = details;
        this.notificationType = notificationType;
        this.notficationMessage = notficationMessage;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** The notification's id (NotificationMapper's name). */
    public int getId() {
        return notificationId;
    }

    public String getNotificationMessage() {
        return notficationMessage;
    }

    public long getCreatedAtTime() {
        return createdAt;
    }

    public long getUpdatedAtTime() {
        return updatedAt;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Changing the id also changes what getId returns, since both read notificationId.
     */
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getSyncActionGroup() {
        return syncActionGroup;
    }

    public void setSyncActionGroup(String syncActionGroup) {
        this.syncActionGroup = syncActionGroup;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotficationMessage() {
        return notficationMessage;
    }

    public void setNotficationMessage(String notficationMessage) {
        this.notficationMessage = notficationMessage;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
