package unnamed;

/**
 * Unit of a metric (from the diagnostic config's core unit): id, display name (or abbreviation) and name.
 */
public class MetricInfo {
    public String id;
    public String displayName;
    public String name;

    public MetricInfo(String id, String displayName, String name) {
        this.id = id;
        this.displayName = displayName;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    /** The unit text shown after a value: the display name (or abbreviation). */
    public String getUnit() {
        return displayName;
    }

    /** The name the trends charts use for {@link #getUnit}. */
    public String getLabel() {
        return displayName;
    }
}
