package unnamed;

import java.io.Serializable;

/**
 * The placeholder a service listing shows in place of results (its "place_holder_details"): an
 * image, a title and a description.
 */
public class PlaceHolder implements Serializable {

    private String image = "";
    private String title = "";
    private String description = "";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
