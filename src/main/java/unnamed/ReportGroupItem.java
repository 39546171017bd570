package unnamed;

/** A row of the My Reports search results: a record or folder with the date heading it falls under. */
public class ReportGroupItem {

    private FolderItem record;
    private String dateKey;

    public FolderItem getRecord() { return record; }
    public void setRecord(FolderItem record) { this.record = record; }
    public String getDateKey() { return dateKey; }
    public void setDateKey(String dateKey) { this.dateKey = dateKey; }
}
