/*
 * Builds a new ConsultationHandler on each get call, using a ConsultationSource and a
 * CompositeDisposable taken from the two held providers at that moment. create only wraps the
 * providers, and newInstance builds a handler straight from values that are already available.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class ConsultationHandlerProvider implements Provider {
    public final Provider<ConsultationSource> firstProvider;
    public final Provider<CompositeDisposable> secondProvider;

    public ConsultationHandlerProvider(Provider<ConsultationSource> sourceProvider, Provider<CompositeDisposable> disposablesProvider) {
        super();
        this.firstProvider = sourceProvider;
        this.secondProvider = disposablesProvider;
    }

    @Override
    public ConsultationHandler get() {
        // Both providers are queried again on every call, so whether handlers share a source or a
        // disposable set depends on how those providers are scoped.
        return ConsultationHandlerProvider.newInstance(((ConsultationSource)this.firstProvider.get()), ((CompositeDisposable)this.secondProvider.get()));
    }

    public static ConsultationHandlerProvider create(Provider<ConsultationSource> sourceProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new ConsultationHandlerProvider(sourceProvider, disposablesProvider);
    }

    public static ConsultationHandler newInstance(ConsultationSource source, CompositeDisposable disposables) {
        return new ConsultationHandler(source, disposables);
    }
}
