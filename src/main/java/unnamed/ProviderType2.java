package unnamed;

/**
 * The kinds of listed service a city or location is picked for; the value is what the recent-city
 * table stores in its SEARCH_TYPE column.
 */
public enum ProviderType2 {
    PHARMACY("pharmacy");

    private final String value;

    ProviderType2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
