package unnamed;

/**
 * A row of the records list: the record and the date label of the section it belongs to.
 */
public class RecordViewModel {
    public Record2 record;
    public String headerDate;

    public Record2 getRecord() {
        return record;
    }

    public void setRecord(Record2 record) {
        this.record = record;
    }

    public String getHeaderDate() {
        return headerDate;
    }

    public void setHeaderDate(String headerDate) {
        this.headerDate = headerDate;
    }
}
