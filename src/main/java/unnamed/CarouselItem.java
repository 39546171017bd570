package unnamed;

import java.util.Map;

/**
 * One slide of a carousel or offer strip of the dynamic dashboard: a module item with the offer
 * category it belongs to, an action with its data, and its own view settings.
 */
public class CarouselItem extends DashboardModuleItem {

    private String name;
    private Integer categoryId;
    private String action;
    private String actionData;
    private String width;
    private Map<String, Object> viewConfig;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getCategoryId() { return categoryId; }
    public void setCategoryId(Integer categoryId) { this.categoryId = categoryId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getActionData() { return actionData; }
    public void setActionData(String actionData) { this.actionData = actionData; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public Map<String, Object> getViewConfig() { return viewConfig; }
    public void setViewConfig(Map<String, Object> viewConfig) { this.viewConfig = viewConfig; }
}
