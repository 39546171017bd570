/*
 * Builds a new ComponentImpl from nine injected providers each time get is called. Context,
 * config, clock, event store, uploader and client are fetched from their providers inside get.
 * Storage and both executors are handed over as Lazy wrappers made by DoubleCheck.lazy instead of
 * being fetched there. The factory holds no state beyond the providers it was given.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentFactory3 implements Provider {

    /**
     * All nine providers are stored as given; none is called until get runs.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Config> configProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Uploader> uploaderProvider;
    public final Provider<Client> clientProvider;
    public final Provider<Executor> backgroundExecutorProvider;
    public final Provider<Executor> blockingExecutorProvider;

    public ComponentFactory3(Provider<Context> contextProvider, Provider<Config> configProvider, Provider<Clock> clockProvider, Provider<Storage> storageProvider, Provider<EventStore> eventStoreProvider, Provider<Uploader> uploaderProvider, Provider<Client> clientProvider, Provider<Executor> backgroundExecutorProvider, Provider<Executor> blockingExecutorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.uploaderProvider = uploaderProvider;
        this.clientProvider = clientProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.blockingExecutorProvider = blockingExecutorProvider;
    }

    /**
     * The six eager providers are invoked in the order they appear, on every call; the three lazy
     * ones are only wrapped, so get does not fetch storage or either executor itself.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Config config = this.configProvider.get();
        Clock clock = this.clockProvider.get();
        Lazy storage = DoubleCheck.lazy(this.storageProvider);
        EventStore eventStore = this.eventStoreProvider.get();
        Uploader uploader = this.uploaderProvider.get();
        Client client = this.clientProvider.get();
        Lazy backgroundExecutor = DoubleCheck.lazy(this.backgroundExecutorProvider);
        return new ComponentImpl(context, config, clock, storage, eventStore, uploader, client, backgroundExecutor, DoubleCheck.lazy(this.blockingExecutorProvider));
    }
}
