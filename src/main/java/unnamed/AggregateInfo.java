package unnamed;

/**
 * One aggregation setting of a metric (frequency, multiple-device logic or aggregator): display name, name, id and underscored name.
 */
public class AggregateInfo {
    public String displayName;
    public String name;
    public String id;
    public String underscoredName;

    public AggregateInfo(String displayName, String name, String id, String underscoredName) {
        this.displayName = displayName;
        this.name = name;
        this.id = id;
        this.underscoredName = underscoredName;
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
}
