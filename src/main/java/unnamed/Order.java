/*
 * Plain data holder for one order row: each column is a public boxed field with a getter and
 * setter, and three extra getters are aliases of existing fields rather than separate data.
 * Because all fields are wrapper types, every value, including ids, dates, flags and cost, starts
 * as null and stays null until set.
 */
package unnamed;

/**
 * A row of the MY_ORDERS table (OrderDaoImpl): an order with its reference id (the order number
 * shown), patient, sample collection, status, payment, partner (whose name titles the order),
 * city, cost and service type.
 */
public class Order {
    /**
     * orderId (Integer) and id (Long) are separate fields; nothing here links or derives one from
     * the other.
     */
    public Integer orderId;
    public String orderRefId;
    /**
     * A Boolean that may be null; unboxing it in a condition such as if (order.getIsSelf()) throws
     * NullPointerException when unset.
     */
    public Boolean isSelf;
    public String patientName;
    public String dob;
    public String emailId;
    public String gender;
    /**
     * Stored as a Long number; this class does no date conversion, and null means unset.
     */
    public Long dateOfSampleCollection;
    public String status;
    public String communicationAddress;
    public Long orderPlacedDate;
    public String orderType;
    public String paymentMode;
    public String paymentRefId;
    public String partnerName;
    public Integer partnerId;
    public String partnerLogoUrl;
    public String cityName;
    /**
     * Nullable Double; arithmetic on an unset cost throws NullPointerException through unboxing.
     */
    public Double fullOrderCost;
    public Integer serviceType;
    public String colorCode;
    public Long id;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderRefId() {
        return orderRefId;
    }

    /**
     * Alias of getOrderRefId, as is getRefIds: all three read orderRefId, so one setOrderRefId
     * call changes every one of them.
     */
    public String getOrderNumber() {
        return orderRefId;
    }

    public String getRefIds() {
        return orderRefId;
    }

    public void setOrderRefId(String orderRefId) {
        this.orderRefId = orderRefId;
    }

    public Boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Boolean isSelf) {
        this.isSelf = isSelf;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getDateOfSampleCollection() {
        return dateOfSampleCollection;
    }

    public void setDateOfSampleCollection(Long dateOfSampleCollection) {
        this.dateOfSampleCollection = dateOfSampleCollection;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommunicationAddress() {
        return communicationAddress;
    }

    public void setCommunicationAddress(String communicationAddress) {
        this.communicationAddress = communicationAddress;
    }

    /**
     * Like the sample collection date, a raw Long; comparing orders by it needs a null check
     * first.
     */
    public Long getOrderPlacedDate() {
        return orderPlacedDate;
    }

    public void setOrderPlacedDate(Long orderPlacedDate) {
        this.orderPlacedDate = orderPlacedDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentRefId() {
        return paymentRefId;
    }

    public void setPaymentRefId(String paymentRefId) {
        this.paymentRefId = paymentRefId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    /**
     * Returns partnerName, so setPartnerName also changes the title.
     */
    public String getTitle() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerLogoUrl() {
        return partnerLogoUrl;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        this.partnerLogoUrl = partnerLogoUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Double getFullOrderCost() {
        return fullOrderCost;
    }

    /**
     * No rounding or range check; negative or null costs are kept as given.
     */
    public void setFullOrderCost(Double fullOrderCost) {
        this.fullOrderCost = fullOrderCost;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    /**
     * Any Integer is accepted; the meaning of each value is decided by the code that reads it.
     */
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getColorCode() {
        return colorCode;
    }

    /**
     * Kept as plain text; no format check is made on the color value.
     */
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
