package unnamed;

import java.io.Serializable;

/**
 * A suggestion of the report-interpretation search (a partner, speciality or category): its id,
 * name, description and type. The type "-100" marks the "no results" row.
 */
public class SuggestionItem implements Serializable {
    private int id;
    private String name;
    private String description;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name, as the suggestion list shows it. */
    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The type, which tells the kind of row. */
    public String getLabel() {
        return type;
    }
}
