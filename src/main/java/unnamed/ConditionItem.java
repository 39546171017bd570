package unnamed;

import java.io.Serializable;

/**
 * A health condition that book-a-test groups packages by (diabetes, thyroid...): its id, title and
 * description, as the server lists them.
 */
public class ConditionItem implements Serializable {

    private int id = -1;
    private String title = "";
    private String description = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The condition's name: its title. */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
