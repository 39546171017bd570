package unnamed;

import java.util.Date;

/**
 * One reading of a health parameter (a chart entry): which parameter it belongs to, when it was
 * recorded, its value and status, and its type, category and label on the chart. A blood pressure
 * entry is two readings, told apart by type (3 the primary value, 2 the secondary one).
 */
public class AttachmentItem {

    /** The health parameter the reading belongs to. */
    private Integer id;
    private Date date;
    private Double value;
    private Integer status;
    private Integer type;
    private Integer category;
    private String label;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParameterId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** Same as getDate: the time the reading was taken. */
    public Date getRecordedAt() {
        return date;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The id of the record (report) the reading was read from; null when entered by hand. */
    private Integer recordRefId;

    /** The parameter the reading belongs to, as notifications name it. */
    public Integer getObjectId() {
        return id;
    }

    public Integer getRecordRefId() {
        return recordRefId;
    }

    public void setRecordRefId(Integer recordRefId) {
        this.recordRefId = recordRefId;
    }
}
