package unnamed;

import javax.inject.Inject;

/** The services network side ProviderModule binds as ServicesNetworkContract. */
public final class ServicesNetwork implements ServicesNetworkContract {

    @Inject
    public ServicesNetwork() {
    }
}
