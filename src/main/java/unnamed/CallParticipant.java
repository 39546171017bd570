package unnamed;

import java.io.Serializable;

/**
 * One participant of a consultation call, as the participants list shows it: the name and the
 * photo URL (initials are shown when the URL is blank or a placeholder).
 */
public class CallParticipant implements Serializable {

    public String name;

    public String imageUrl;

    public int id;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
