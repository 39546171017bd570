/*
 * Plain mutable holder with public fields and matching getters and setters, so callers may write a
 * field directly or through its setter. The only logic is setReadStatus(boolean). The view model
 * swaps whole instances into its list when the presenter answers, and writes message itself when a
 * tap fails.
 */
package unnamed;

/**
 * One in-app notification: its id, what a tap opens (type, id, link, path), its texts, whether
 * it was read (readStatus 2 opens the path directly) and its place in the list. message is set
 * when the tap cannot open anything and explains why.
 */
public class NotificationModel {
    public int id;
    public int type;
    public String notificationType;
    public String title;
    public String message;
    public String link;
    /**
     * path starts as an empty string, so reading it before setPath gives "". Every other String
     * field starts null.
     */
    public String path = "";
    /**
     * setReadStatus(boolean) writes 2 for read and 1 for unread. A new instance holds 0, which is
     * neither.
     */
    public int readStatus;
    public int position;
    public String errorMessage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * This int overload stores any value as given. Only the boolean overload limits it to 1 or 2.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    // --- the fields NotificationMapper fills from a cached row (IN_APP_NOTIFICATIONS)
    public String displayDate;
    public String displayTime;
    public String details;
    public int actionType;
    public int uploadStatus;
    public String recordStatus;
    /**
     * recordId is a boxed Long, so it stays null until set, and unboxing it to long before then
     * throws NullPointerException.
     */
    public Long recordId;
    public String actionLink;

    /** Read (readStatus 2) or unread (readStatus 1). */
    public void setReadStatus(boolean read) {
        this.readStatus = read ? 2 : 1;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }
}
