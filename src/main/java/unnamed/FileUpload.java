package unnamed;

/** A row of ORDER_RECORD: a record (report) that came with an order. */
public class FileUpload {
    private String orderId;
    private String recordId;
    private Long id;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
