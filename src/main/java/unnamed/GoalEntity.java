package unnamed;

/**
 * The goal a metric can be given (from the diagnostic config's goal entities); an invalid one
 * stands for "no goal setting".
 */
public class GoalEntity {
    private final boolean valid;
    private final String displayName;
    private final String name;
    private final String id;
    private final String underscoredName;
    private final String entityType;
    private final int rorId;

    public GoalEntity(boolean valid, String displayName, String name, String id, String underscoredName,
                      String entityType, int rorId) {
        this.valid = valid;
        this.displayName = displayName;
        this.name = name;
        this.id = id;
        this.underscoredName = underscoredName;
        this.entityType = entityType;
        this.rorId = rorId;
    }

    public boolean isValid() {
        return valid;
    }

    /** Goal setting is enabled exactly when the entry is valid. */
    public boolean isEnabled() {
        return valid;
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

    public int getRorId() {
        return rorId;
    }
}
