package unnamed;

/**
 * The services network side ProviderModule hands out (bound to ServicesNetwork); the family-profile screens
 * declare no members on it.
 */
public interface ServicesNetworkContract {
}
