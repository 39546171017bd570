package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory2 implements Provider {
    public final AppModule module;

    public ProviderFactory2(AppModule appModule) {
        this.module = appModule;
    }

    public static ProviderFactory2 create(AppModule appModule) {
        return new ProviderFactory2(appModule);
    }

    /**
     * The module is asked on every call, and this class keeps no cached value.
     */
    public static CompositeDisposable provideValue(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConsultationDisposables());
    }

    @Override // javax.inject.Provider
    public CompositeDisposable get() {
        return provideValue(this.module);
    }
}
