/*
 * Plain bean with no logic, read by the second-opinion presenters.
 * OrderDetailsPresenterImpl.findOrder and OrderListPresenterImpl.findOrder match an order on
 * orderId. toDetails copies its name, partner, creation time, status, colour and price into the
 * details screen, and firstRecordId looks for a report in recordReferences.
 */
package unnamed;

/**
 * A second-opinion order as the order list shows it: ids, name, partner, status and colour,
 * price, type, creation time, whether it is for the user themself (1) and the records it refers
 * to; confirmationUrl is set when the order waits for payment confirmation.
 */
public class OrderUpdate {
    /**
     * A separate field from orderId; the lookups in the presenters compare orderId, never this
     * one.
     */
    public String id;
    public String name;
    public String partnerName;
    public long partnerId;
    public String status;
    /**
     * Copied unchanged into the details' order date. A value of 0 or less prints as an empty date
     * when passed to formatOrderDate.
     */
    public long createdAt;
    public String orderId;
    /**
     * Text, not a number: toDetails parses it with Double.parseDouble, so "250" gives 250.0 and
     * "Rs 250" gives 0.
     */
    public String price;
    public String orderType;
    public int serviceType;
    public String colorCode;
    public int self;
    /**
     * Each entry may or may not be a numeric record id. firstRecordId uses the first one that
     * parses, and a null array means no report.
     */
    public String[] recordReferences;
    public String confirmationUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Alias of getName over the same field.
     */
    public String getOrderName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    public String[] getRecordReferences() {
        return recordReferences;
    }

    public void setRecordReferences(String[] recordReferences) {
        this.recordReferences = recordReferences;
    }

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public void setConfirmationUrl(String confirmationUrl) {
        this.confirmationUrl = confirmationUrl;
    }
}
