package unnamed;

import java.util.Map;

/**
 * An item of a dynamic-screen collection (a tile with an image, a title and an action): a module
 * item with its image (by URL, with a fallback, or a bundled file), an action with its data and its
 * own style entries.
 */
public class CollectionItem extends DashboardModuleItem {

    private String name;
    private String action;
    private String actionData;
    private String imageUrl;
    private String defaultImageUrl;
    private String localPath;
    private String filePath;
    private String buttonTitle;
    private Map<String, Object> attributes;
    private Map<String, Object> styleData;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getActionData() { return actionData; }
    public void setActionData(String actionData) { this.actionData = actionData; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getDefaultImageUrl() { return defaultImageUrl; }
    public void setDefaultImageUrl(String defaultImageUrl) { this.defaultImageUrl = defaultImageUrl; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getButtonTitle() { return buttonTitle; }
    public void setButtonTitle(String buttonTitle) { this.buttonTitle = buttonTitle; }
    public Map<String, Object> getAttributes() { return attributes; }
    public void setAttributes(Map<String, Object> attributes) { this.attributes = attributes; }
    public Map<String, Object> getStyleData() { return styleData; }
    public void setStyleData(Map<String, Object> styleData) { this.styleData = styleData; }
}
