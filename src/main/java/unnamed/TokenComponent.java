package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TokenComponent {
    @NotNull
    public final TokenInteractorContract provideTokenInteractor(@NotNull TokenInteractor interactor) {
        ParameterChecks.checkNotNull(interactor, "interactor");
        return interactor;
    }

    @NotNull
    public final TokenNetworkContract provideTokenRemoter(@NotNull TokenNetwork network) {
        ParameterChecks.checkNotNull(network, "network");
        return network;
    }

    @NotNull
    public final TokenSourceContract provideTokenSource(@NotNull TokenSource source) {
        ParameterChecks.checkNotNull(source, "source");
        return source;
    }
}
