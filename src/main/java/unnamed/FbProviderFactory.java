package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FbProviderFactory implements Provider {

    /**
     * Passes the presenter to module.provideContract and returns the result through i56.d.
     */
    public static NotificationListContract provide(NotificationListModule module, NotificationListPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.provideContract(presenter));
    }

    // This factory holds no dependencies to provide an instance from
    @Override
    public Object get() {
        throw new UnsupportedOperationException();
    }
}
