package unnamed;

/**
 * An in-app notification: its type, category and sub-category, priority, the key of the item it
 * refers to, its message and the time it was built.
 */
public class Notification2 {
    public int type;
    public int category;
    public int subCategory;
    public int priority;
    public String key;
    public String message;
    public long timestamp;

    public Notification2(int type, int category, int subCategory, int priority) {
        this.type = type;
        this.category = category;
        this.subCategory = subCategory;
        this.priority = priority;
        this.timestamp = System.currentTimeMillis();
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public int getPriority() {
        return priority;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The id of the item the notification points at (a record, order, chart parameter...). */
    public int objectId;
    /** The payload it came with (JSON or a link); null when none. */
    public String payload;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
