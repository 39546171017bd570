package unnamed;

/**
 * A health patri recommendation (know more / explore more): its id, content, action link and the
 * Android link opened from the app, action type, whether the page receives the user's details,
 * title and icon.
 */
public class ArticleItem {
    private final String id;
    private final String content;
    private final String action;
    private final String url;
    private final String actionType;
    private final boolean sendUserDetails;
    private final String title;
    private final String iconUrl;

    public ArticleItem(String id, String content, String action, String url, String actionType,
                       boolean sendUserDetails, String title, String iconUrl) {
        this.id = id;
        this.content = content;
        this.action = action;
        this.url = url;
        this.actionType = actionType;
        this.sendUserDetails = sendUserDetails;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    /** The Android link of the article (action_android). */
    public String getUrl() {
        return url;
    }

    public String getActionType() {
        return actionType;
    }

    public boolean getSendUserDetails() {
        return sendUserDetails;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
