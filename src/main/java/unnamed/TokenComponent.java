/*
 * Dependency-injection module that exposes the token interactor, the CovidPassApi network object
 * and the token source as their contract types. Each method null-checks its argument and returns
 * that same object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TokenComponent {
    @NotNull
    public final CovidPassOtpService provideTokenInteractor(@NotNull TokenInteractor interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return interactor;
    }

    @NotNull
    public final CovidPassJsonBuilder provideTokenRemoter(@NotNull CovidPassApi network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return network;
    }

    @NotNull
    public final TokenSourceContract provideTokenSource(@NotNull TokenSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return source;
    }
}
