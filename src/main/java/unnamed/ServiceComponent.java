/*
 * Object graph that builds a ClientManager from a context module. Every provider except the
 * context one is wrapped by CachingProviders.cached and built from providers created before it.
 * resolve returns the client manager through that chain.
 */
package unnamed;

import android.content.Context;

public final class ServiceComponent {
    public ValueProvider<Context> contextProvider;
    public ValueProvider<ContextService> contextServiceProvider;
    public ValueProvider<ServiceBridge> serviceBridgeProvider;
    public ValueProvider<ContextResource> contextResourceProvider;
    public ValueProvider<ManagerCore> managerCoreProvider;
    public ValueProvider<ClientManager> clientManagerProvider;

    public ServiceComponent(ContextModule module) {
        this.contextProvider = new ContextProvider(module);
        // Fields are filled in dependency order. Each factory captures providers that are already
        // assigned and would capture null if it were moved above them.
        this.contextServiceProvider = CachingProviders.cached(new ContextServiceFactory(this.contextProvider));
        this.serviceBridgeProvider = CachingProviders.cached(new ServiceBridgeFactory(this.contextProvider, this.contextServiceProvider));
        this.contextResourceProvider = CachingProviders.cached(new ContextResourceFactory(this.contextProvider));
        this.managerCoreProvider = CachingProviders.cached(new ManagerCoreFactory(this.serviceBridgeProvider, this.contextResourceProvider, this.contextProvider));
        this.clientManagerProvider = CachingProviders.cached(new ClientManagerFactory(this.managerCoreProvider));
    }

    public final ClientManager resolve() {
        return this.clientManagerProvider.get();
    }
}
