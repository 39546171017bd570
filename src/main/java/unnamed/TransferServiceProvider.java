/*
 * Builds a new TransferService on every provide call, using a Context and TransferSettings taken
 * from the two stored providers.
 */
package unnamed;

import android.content.Context;

public final class TransferServiceProvider implements ValueProvider {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<TransferSettings> settingsProvider;

    public TransferServiceProvider(ValueProvider<Context> provider, ValueProvider<TransferSettings> provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object provide() {
        // The context provider is cast to ContextValueProvider, so it must be that implementation
        // or provide throws ClassCastException.
        Context context = ((ContextValueProvider) this.contextProvider).provide();
        Object settings = this.settingsProvider.provide();
        return new TransferService(context, (TransferSettings) settings);
    }
}
