/*
 * Dependency-injection module that returns a fresh CompositeDisposable on each call. It exposes
 * the concrete services network, interactor and source objects as their contract types, and each
 * binding method null-checks its argument and returns it unchanged.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ProviderModule {
    @NotNull
    public final CompositeDisposable provideDisposables() {
        return new CompositeDisposable();
    }

    @NotNull
    public final ServicesNetworkContract provideServicesNetwork(@NotNull ServicesNetwork network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return network;
    }

    @NotNull
    public final ServicesInteractorContract provideServicesInteractor(@NotNull ServicesInteractor interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return interactor;
    }

    @NotNull
    public final ServicesSourceContract provideServicesSource(@NotNull ServicesSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return source;
    }
}
