package unnamed;

/**
 * A named config entry (chart type, axis label, display source, info text, aggregation frequency): display name, name, id, underscored name and entity type.
 */
public class InfoLine {
    public String displayName;
    public String name;
    public String id;
    public String underscoredName;
    public String entityType;

    public InfoLine(String displayName, String name, String id, String underscoredName, String entityType) {
        this.displayName = displayName;
        this.name = name;
        this.id = id;
        this.underscoredName = underscoredName;
        this.entityType = entityType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getUnderscoredName() {
        return underscoredName;
    }

    public String getEntityType() {
        return entityType;
    }
}
