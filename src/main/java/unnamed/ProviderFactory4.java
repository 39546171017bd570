package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory4 implements Provider {
    /**
     * Delegates to the module, passing the result through ProviderUtils.checkNotNull.
     */
    public static PresenterContract create(ActivityModule2 activityModule2, PartnerDetailsPresenter partnerDetailsPresenter) {
        return Preconditions.checkNotNullFromProvides(activityModule2.providePresenter(partnerDetailsPresenter));
    }
}
