package unnamed;

/**
 * The services data source ProviderModule hands out (bound to ServicesSource); the family-profile screens
 * declare no members on it.
 */
public interface ServicesSourceContract {
}
