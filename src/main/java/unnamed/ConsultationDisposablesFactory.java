/*
 * Supplies a CompositeDisposable through javax.inject.Provider. get hands the stored AppModule to
 * provideValue, which takes the value from provideConsultationDisposables and passes it through
 * Dagger's null check.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConsultationDisposablesFactory implements Provider {
    public final AppModule module;

    public ConsultationDisposablesFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static ConsultationDisposablesFactory create(AppModule appModule) {
        return new ConsultationDisposablesFactory(appModule);
    }

    /**
     * The module is asked on every call, and this class keeps no cached value.
     */
    public static CompositeDisposable provideValue(AppModule appModule) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller never receives null from here.
        return Preconditions.checkNotNullFromProvides(appModule.provideConsultationDisposables());
    }

    @Override // javax.inject.Provider
    public CompositeDisposable get() {
        return provideValue(this.module);
    }
}
