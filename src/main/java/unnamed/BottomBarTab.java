package unnamed;

import java.util.Map;

/**
 * A tab of the home screen's bottom bar, or a dynamic screen reached through one: a module item
 * (url, type, properties, components) with the form data and the components by key its page shows.
 */
public class BottomBarTab extends DashboardModuleItem {

    private Map<String, Object> formData;
    private Map<String, CollectionItemData> items;

    public Map<String, Object> getFormData() { return formData; }
    public void setFormData(Map<String, Object> formData) { this.formData = formData; }
    public Map<String, CollectionItemData> getItems() { return items; }
    public void setItems(Map<String, CollectionItemData> items) { this.items = items; }
}
