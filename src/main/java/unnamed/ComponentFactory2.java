/*
 * Dagger-style Provider that builds a RecommendedPackagePresenter by asking ActivityModule4 for
 * one, feeding it a ReadingPresenter pulled from activity2Provider on each get call; nothing is
 * cached here.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentFactory2 implements Provider {

    private final Provider<ReadingPresenter> activity2Provider;
    private final ActivityModule4 module;

    public ComponentFactory2(ActivityModule4 module, Provider<ReadingPresenter> activity2Provider) {
        this.module = module;
        this.activity2Provider = activity2Provider;
    }

    @Override
    public RecommendedPackagePresenter get() {
        return provideService(this.module, this.activity2Provider.get());
    }

    public static RecommendedPackagePresenter provideService(ActivityModule4 instance, ReadingPresenter activity2) {
        // Dagger's checkNotNullFromProvides throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(activity2));
    }
}
