package unnamed;

import java.io.Serializable;

/** A titled block of text, with an optional picture, on a service's detail screen. */
public class SectionInfo implements Serializable {
    private String title;
    private String text;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
