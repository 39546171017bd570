package unnamed;

/**
 * The core entity of a metric in the diagnostic config: its metric id (the part of the core
 * entity id after "::"), display name, name, underscored name and entity type.
 */
public class DeviceConfig {
    public static final Companion Companion = new Companion();

    private final String metricId;
    private final String displayName;
    private final String name;
    private final String underscoredName;
    private final String entityType;

    public DeviceConfig(String metricId, String displayName, String name, String underscoredName, String entityType) {
        this.metricId = metricId;
        this.displayName = displayName;
        this.name = name;
        this.underscoredName = underscoredName;
        this.entityType = entityType;
    }

    public String getId() {
        return metricId;
    }

    public String getMetricId() {
        return metricId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public String getUnderscoredName() {
        return underscoredName;
    }

    public String getEntityType() {
        return entityType;
    }

    public static final class Companion {
        public DeviceConfig create(String metricId, String displayName, String name, String underscoredName,
                                   String entityType) {
            return new DeviceConfig(metricId, displayName, name, underscoredName, entityType);
        }
    }
}
