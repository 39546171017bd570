package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ProviderModule {
    @NotNull
    public final ConsultationDisposables provideDisposables() {
        return new ConsultationDisposables();
    }

    @NotNull
    public final ServicesNetworkContract provideServicesNetwork(@NotNull ServicesNetwork network) {
        ParameterChecks.checkNotNull(network, "network");
        return network;
    }

    @NotNull
    public final ServicesInteractorContract provideServicesInteractor(@NotNull ServicesInteractor interactor) {
        ParameterChecks.checkNotNull(interactor, "interactor");
        return interactor;
    }

    @NotNull
    public final ServicesSourceContract provideServicesSource(@NotNull ServicesSource source) {
        ParameterChecks.checkNotNull(source, "source");
        return source;
    }
}
