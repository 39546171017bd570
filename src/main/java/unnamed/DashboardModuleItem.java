/*
 * Carries one dashboard configuration item from Gson parsing to the screens that render it and
 * react to taps. Gson fills the fields by name, except that the JSON key url goes into the public
 * deeplink field. Screens then read values through the getters, and the setters let code change an
 * item after parsing. Implementing Serializable lets an item be written whole with Java
 * serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

/**
 * One item of the dynamic dashboard configuration (a tile, a card, a menu entry, a form field):
 * what it shows, where it leads (url, or actionType/actionValue), how it is tracked and styled.
 * Filled by Gson from the dashboard/index-page JSON; fields match the JSON keys.
 */
public class DashboardModuleItem implements BaseModuleItem, Serializable {

    /**
     * Gson sets private fields by reflection, so each JSON key lands in the field of the same
     * name; keys with no matching field are dropped.
     */
    private String id;
    private String itemId;
    private String type;
    private String title;
    private String label;
    private String description;
    private String itemName;
    /** The item's link (JSON "url"), which the menu screens read as deeplink. */
    @com.google.gson.annotations.SerializedName("url")
    public String deeplink;
    private String actionType;
    private String actionValue;
    private String analyticsName;
    private String trackingName;
    /**
     * The default -1 stays when the JSON has no position key, because Gson builds the object
     * through its no-argument constructor, which runs this initializer; so -1 tells an unplaced
     * item apart from one at index 0.
     */
    private int position = -1;
    private String sortKey;
    private String serviceId;
    private String serviceName;
    /**
     * latitude and longitude are primitives, so a missing key reads as 0.0, the same as a real
     * zero coordinate.
     */
    private double latitude;
    private double longitude;
    /**
     * These booleans read as false when their keys are absent from the JSON.
     */
    private boolean sendUserDetails;
    private boolean cacheEnabled;
    private boolean sendGetRequest;
    private String fieldType;
    private String dataType;
    /**
     * maxLength is kept as text, so a reader must parse it and handle null or non-numeric values
     * itself.
     */
    private String maxLength;
    private boolean mandatory;
    private String selectedValue;
    /**
     * These maps hold untyped JSON: Gson turns nested objects into maps, strings into String and
     * numbers into Double, so a JSON 5 arrives as 5.0.
     */
    private Map<String, Object> styles;
    private Map<String, Object> properties;
    private Map<String, Object> extras;
    /**
     * components maps each key to a CollectionItemData parsed with that class's own fields.
     */
    private Map<String, CollectionItemData> components;

    /**
     * The accessors store and return references as they are, so a map passed to a setter or
     * returned by a getter is the same object, not a copy.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    /**
     * getUrl and setUrl are the bean view of the public deeplink field, so code reading the link
     * either way sees the same value.
     */
    public String getUrl() { return deeplink; }
    public void setUrl(String url) { this.deeplink = url; }
    public String getActionType() { return actionType; }
    public void setActionType(String actionType) { this.actionType = actionType; }
    public String getActionValue() { return actionValue; }
    public void setActionValue(String actionValue) { this.actionValue = actionValue; }
    public String getAnalyticsName() { return analyticsName; }
    public void setAnalyticsName(String analyticsName) { this.analyticsName = analyticsName; }
    public String getTrackingName() { return trackingName; }
    public void setTrackingName(String trackingName) { this.trackingName = trackingName; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getSortKey() { return sortKey; }
    public void setSortKey(String sortKey) { this.sortKey = sortKey; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public boolean isSendUserDetails() { return sendUserDetails; }
    public void setSendUserDetails(boolean sendUserDetails) { this.sendUserDetails = sendUserDetails; }
    public boolean isCacheEnabled() { return cacheEnabled; }
    public void setCacheEnabled(boolean cacheEnabled) { this.cacheEnabled = cacheEnabled; }
    public boolean isSendGetRequest() { return sendGetRequest; }
    public void setSendGetRequest(boolean sendGetRequest) { this.sendGetRequest = sendGetRequest; }
    public String getFieldType() { return fieldType; }
    public void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public String getMaxLength() { return maxLength; }
    public void setMaxLength(String maxLength) { this.maxLength = maxLength; }
    public boolean isMandatory() { return mandatory; }
    public void setMandatory(boolean mandatory) { this.mandatory = mandatory; }
    public String getSelectedValue() { return selectedValue; }
    public void setSelectedValue(String selectedValue) { this.selectedValue = selectedValue; }
    public Map<String, Object> getStyles() { return styles; }
    public void setStyles(Map<String, Object> styles) { this.styles = styles; }
    public Map<String, Object> getProperties() { return properties; }
    public void setProperties(Map<String, Object> properties) { this.properties = properties; }
    public Map<String, Object> getExtras() { return extras; }
    public void setExtras(Map<String, Object> extras) { this.extras = extras; }
    public Map<String, CollectionItemData> getComponents() { return components; }
    public void setComponents(Map<String, CollectionItemData> components) { this.components = components; }
}
