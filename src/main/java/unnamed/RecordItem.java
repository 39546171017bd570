package unnamed;

/** A record row of the search results, with the date section it is listed under. */
public class RecordItem {
    private ImageListItem item;
    private String section;

    public ImageListItem getItem() {
        return item;
    }

    public void setItem(ImageListItem item) {
        this.item = item;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
