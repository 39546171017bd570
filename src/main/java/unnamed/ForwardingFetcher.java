/*
 * Injectable ListingFetcher that passes each fetch call and its three arguments unchanged to the
 * HealthChartInteractor.
 */
package unnamed;

import io.reactivex.Observable;
import javax.inject.Inject;

public class ForwardingFetcher implements ListingFetcher {
    public final HealthChartInteractor delegate;

    @Inject
    public ForwardingFetcher(HealthChartInteractor delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<ServiceListing> fetch(ServiceInfo timeMixedWindow, long searchQuery, City3 timeRatioWindow) {
        // The delegate's Observable is returned as is, so its emissions and errors reach the
        // caller directly.
        return delegate.fetch(timeMixedWindow, searchQuery, timeRatioWindow);
    }
}
