package unnamed;

/** The kinds of listed service a city or location is picked for. */
public enum ProviderType2 {
    PHARMACY
}
