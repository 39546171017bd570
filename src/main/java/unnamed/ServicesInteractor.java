package unnamed;

import javax.inject.Inject;

/** The services interactor ProviderModule binds as ServicesInteractorContract. */
public final class ServicesInteractor implements ServicesInteractorContract {

    @Inject
    public ServicesInteractor() {
    }
}
