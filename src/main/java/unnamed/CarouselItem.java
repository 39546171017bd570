package unnamed;

import java.util.Map;

/**
 * One slide of a carousel or offer strip of the dynamic dashboard: a collection item (a tap hands
 * it on as one) with the offer category it belongs to and its own view settings.
 */
public class CarouselItem extends CollectionItem {

    private Integer categoryId;
    private String width;
    private Map<String, Object> viewConfig;

    public Integer getCategoryId() { return categoryId; }
    public void setCategoryId(Integer categoryId) { this.categoryId = categoryId; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public Map<String, Object> getViewConfig() { return viewConfig; }
    public void setViewConfig(Map<String, Object> viewConfig) { this.viewConfig = viewConfig; }
}
