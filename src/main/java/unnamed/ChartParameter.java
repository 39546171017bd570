package unnamed;

/**
 * The chart reading a chart notification points at; its item id is the record opened.
 */
public class ChartParameter {
    public int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
