/*
 * Dagger-style provider that produces a Presenter by passing a PresenterHolder from another
 * provider to AppModule.providePresenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePresenterFactory implements Provider {
    public final AppModule module;

    public final Provider<PresenterHolder> provider;

    public ProvidePresenterFactory(AppModule module, Provider<PresenterHolder> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Presenter get() {
        // Asks the holder provider and the module again on every call; nothing is cached here.
        return providePresenter(module, provider.get());
    }

    public static ProvidePresenterFactory create(AppModule module,
            Provider<PresenterHolder> provider) {
        return new ProvidePresenterFactory(module, provider);
    }

    public static Presenter providePresenter(AppModule module, PresenterHolder holder) {
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(holder));
    }
}
