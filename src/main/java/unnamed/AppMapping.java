package unnamed;

/**
 * One record category as the app config maps it ("app_config.mappings" entries): its id, the
 * localization keys of its title, short title (shown as the hint of an upload's title field), tag
 * titles and description, its icon (base url and image name, the icon being name + ".png"), and
 * its empty-list texts. The screens read the title key under several names.
 */
public class AppMapping {

    private int categoryId = -1;
    private String title = "";
    private String tagTitle = "";
    private String sTitle = "";
    private String tagSTitle = "";
    private String imageName = "";
    private String imageUrl = "";
    private String description = "";
    private String emptyStateTitle = "";
    private String emptyStateSubTitle = "";

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The localization key of the category's title. */
    public String getTitleKey() {
        return title;
    }

    public String getLabelKey() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getCategoryName() {
        return title;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    /** The short title, used as the hint of a new record's title. */
    public String getTitleHint() {
        return sTitle;
    }

    public String getTagSTitle() {
        return tagSTitle;
    }

    public void setTagSTitle(String tagSTitle) {
        this.tagSTitle = tagSTitle;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getIconName() {
        return imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconPath() {
        return imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionKey() {
        return description;
    }

    public String getEmptyStateTitle() {
        return emptyStateTitle;
    }

    public void setEmptyStateTitle(String emptyStateTitle) {
        this.emptyStateTitle = emptyStateTitle;
    }

    public String getEmptyStateSubTitle() {
        return emptyStateSubTitle;
    }

    public void setEmptyStateSubTitle(String emptyStateSubTitle) {
        this.emptyStateSubTitle = emptyStateSubTitle;
    }
}
