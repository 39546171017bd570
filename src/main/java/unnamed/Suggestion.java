package unnamed;

import java.io.Serializable;

/**
 * A search suggestion of the lab-test search: a test, package or condition (its type, id and
 * title), or the typed keyword itself. Passed to the results screen as the
 * "packageSearchSuggestion" extra.
 */
public class Suggestion implements Serializable {
    private int id;
    private String title;
    private String keyword;
    private String type;
    private String displayType;
    private int typeId;
    private String typeName;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /** The title shown for the suggestion. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    /** The typed text the suggestion stands for. */
    public void setQuery(String query) {
        this.keyword = query;
    }
}
