/*
 * Dagger factory: get obtains a PartnerDetailsPresenter from its provider and hands it to the
 * module's providePresenter; a null result from the module throws instead of being returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory4 implements Provider {
    private final ActivityModule2 module;
    private final Provider<PartnerDetailsPresenter> partnerDetailsPresenterProvider;

    public ProviderFactory4(ActivityModule2 module, Provider<PartnerDetailsPresenter> partnerDetailsPresenterProvider) {
        this.module = module;
        this.partnerDetailsPresenterProvider = partnerDetailsPresenterProvider;
    }

    @Override
    public PresenterContract get() {
        return create(module, partnerDetailsPresenterProvider.get());
    }

    /**
     * Shared by get and by callers holding a presenter directly; the presenter is not checked for
     * null here.
     */
    public static PresenterContract create(ActivityModule2 activityModule2, PartnerDetailsPresenter partnerDetailsPresenter) {
        return Preconditions.checkNotNullFromProvides(activityModule2.providePresenter(partnerDetailsPresenter));
    }
}
