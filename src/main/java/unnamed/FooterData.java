package unnamed;

/**
 * The footer of a dynamic-screen component: a module item (title, url or action) with an icon,
 * given by URL or by the name of a bundled image.
 */
public class FooterData extends CollectionItemData {

    private String imageUrl;
    private String localPath;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
}
