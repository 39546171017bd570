package unnamed;

import java.util.Map;

/** The side menu configuration: its style entries and its components by key (lists, profile panel, footer). */
public class SideMenuData extends DashboardModuleItem {

    private Map<String, CollectionItemData> items;

    public Map<String, CollectionItemData> getItems() { return items; }
    public void setItems(Map<String, CollectionItemData> items) { this.items = items; }
}
