package unnamed;

/**
 * The filter groups of the lab-test offers screen, in the order they are listed: price, test
 * provider and health condition. The key names the group in the selected-filters map.
 */
public enum ProviderType {
    PRICE("Price", "price", 0),
    PROVIDER("Provider", "provider", 1),
    CONDITIONS("Conditions", "conditions", 2);

    private final String label;
    private final String key;
    private final int position;

    ProviderType(String label, String key, int position) {
        this.label = label;
        this.key = key;
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return position;
    }

    public int getType() {
        return position;
    }

    public int getTypeIndex() {
        return position;
    }
}
