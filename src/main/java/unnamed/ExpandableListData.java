package unnamed;

/** Configuration of an expandable side-menu list: a component whose group indicator may be hidden. */
public class ExpandableListData extends CollectionItemData {

    private boolean indicatorVisible;

    public boolean isIndicatorVisible() { return indicatorVisible; }
    public void setIndicatorVisible(boolean indicatorVisible) { this.indicatorVisible = indicatorVisible; }
}
