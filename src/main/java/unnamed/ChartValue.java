package unnamed;

import java.util.Date;

/**
 * One point of a health parameter's chart, made of the readings taken at one time: for a two-value
 * parameter (blood pressure) the primary reading (systolic, type 3) and the secondary one
 * (diastolic, type 2); a missing value is -1. It keeps the readings themselves, their time, the
 * parameter and the reading's category, type, label and status.
 */
public class ChartValue {

    private int primaryValue = -1;
    private int secondaryValue = -1;
    private AttachmentItem primaryItem;
    private AttachmentItem secondaryItem;
    private Date date;
    private int parameterId;
    private int category;
    private Integer type;
    private String label;
    private Integer status;

    public int getPrimaryValue() {
        return primaryValue;
    }

    public void setPrimaryValue(int primaryValue) {
        this.primaryValue = primaryValue;
    }

    public int getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(int secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    /** The primary value: systolic pressure for blood pressure. */
    public int getSystolic() {
        return primaryValue;
    }

    /** The secondary value: diastolic pressure for blood pressure. */
    public int getDiastolic() {
        return secondaryValue;
    }

    public AttachmentItem getPrimaryItem() {
        return primaryItem;
    }

    public void setPrimaryItem(AttachmentItem primaryItem) {
        this.primaryItem = primaryItem;
    }

    public AttachmentItem getSecondaryItem() {
        return secondaryItem;
    }

    public void setSecondaryItem(AttachmentItem secondaryItem) {
        this.secondaryItem = secondaryItem;
    }

    public AttachmentItem getFirstNode() {
        return primaryItem;
    }

    public AttachmentItem getSecondNode() {
        return secondaryItem;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getParameterId() {
        return parameterId;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /** The reading's status; 1 marks a value counted against the parameter's limits. */
    public int getFlag() {
        return status == null ? 0 : status;
    }

    /** The reading's identity on its chart: the time it was taken (0 without a date). */
    public long getId() {
        return date == null ? 0 : date.getTime();
    }

    /** The first value (systolic for blood pressure). */
    public int getValue() {
        return primaryValue;
    }

    /** The second value, shown after the slash (diastolic for blood pressure). */
    public int getUnit() {
        return secondaryValue;
    }
}
