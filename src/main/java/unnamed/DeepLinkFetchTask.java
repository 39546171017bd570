/*
 * Runs one attempt at fetching a deferred deep link through the owner's host, unless the stored
 * retrieved flag is already set. The stored retry counter is raised before the limit check. Runs
 * that see counts 0 through 4 fetch, giving five attempts. The run that sees 5 logs a permanent
 * failure and sets the flag, so later runs only log at debug level.
 */
package unnamed;

public final class DeepLinkFetchTask implements Runnable {
    public final AnalyticsComponent owner;

    @Override
    public final void run() {
        HostedComponent component = this.owner;
        component.checkState();
        if (!component.host.getPreferences().deepLinkRetrieved.get()) {
            long attempts = component.host.getPreferences().deepLinkRetryCount.get();
            component.host.getPreferences().deepLinkRetryCount.set(1 + attempts);
            component.host.checkInitialized();
            if (attempts >= 5) {
                component.host.getLogger().error().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                component.host.getPreferences().deepLinkRetrieved.set(true);
                return;
            }
            component.host.fetchDeferredDeepLink();
        } else {
            component.host.getLogger().debug().log("Deferred Deep Link already retrieved. Not fetching again.");
        }
    }

    public DeepLinkFetchTask(AnalyticsComponent owner) {
        this.owner = owner;
    }
}
