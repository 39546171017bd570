package unnamed;

import javax.inject.Inject;

/** The services data source ProviderModule binds as ServicesSourceContract. */
public final class ServicesSource implements ServicesSourceContract {

    @Inject
    public ServicesSource() {
    }
}
