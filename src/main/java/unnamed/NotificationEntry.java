package unnamed;

/**
 * A pending notification: its action code, the id of the object it points at and its payload (JSON or a link).
 */
public class NotificationEntry {
    public int action;
    public int objectId;
    public String payload;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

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
