package unnamed;

/**
 * The services interactor ProviderModule hands out (bound to ServicesInteractor); the family-profile screens
 * declare no members on it.
 */
public interface ServicesInteractorContract {
}
