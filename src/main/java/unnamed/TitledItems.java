/*
 * Mutable holder pairing a title with a list of ServiceListItem; the getters return the stored
 * references and the setters replace them.
 */
package unnamed;

import java.util.List;

public class TitledItems {

    public String title;
    public List<ServiceListItem> items;



    public List<ServiceListItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<ServiceListItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
