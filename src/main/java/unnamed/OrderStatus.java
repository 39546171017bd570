/*
 * Plain bean for one backend status step, with getters and setters and no logic of its own. The
 * date stays the raw string the backend sent and is not parsed here.
 */
package unnamed;

/**
 * One step of a second-opinion order's status timeline as the backend sends it (status id and
 * date, heading and message, the order state it belongs to, colour code and image).
 */
public class OrderStatus {
    /**
     * A separate field from orderStateId, which names the order state this step belongs to.
     */
    public int statusId;
    public String statusDate;
    public String statusHeading;
    public String statusMessage;
    public int orderStateId;
    /**
     * Kept as text as received; nothing here checks its format.
     */
    public String colorCode;
    /**
     * The image comes as both a name and a URL, held side by side; neither is derived from the
     * other here.
     */
    public String imageName;
    public String imageUrl;

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getStatusHeading() {
        return statusHeading;
    }

    public void setStatusHeading(String statusHeading) {
        this.statusHeading = statusHeading;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getOrderStateId() {
        return orderStateId;
    }

    public void setOrderStateId(int orderStateId) {
        this.orderStateId = orderStateId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
