/*
 * A provider that builds a CovidPassOtpService on each get. It pulls a fresh TokenRequest from the
 * request provider and asks the component for the matching service.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TokenProviderFactory implements Provider {

    private final TokenComponent component;
    private final Provider<TokenRequest> requestProvider;

    public TokenProviderFactory(TokenComponent component, Provider<TokenRequest> requestProvider) {
        this.component = component;
        this.requestProvider = requestProvider;
    }

    @Override
    public CovidPassOtpService get() {
        return proxyGetService(component, requestProvider.get());
    }

    public static CovidPassOtpService proxyGetService(TokenComponent component, TokenRequest request) {
        // Dagger's checkNotNull throws if the component returns null, so get never hands out a
        // null service.
        return Preconditions.checkNotNull(component.getService(request));
    }
}
