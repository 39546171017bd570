package unnamed;

import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Loads one pharmacy branch (with its opening hours) from the service listing's
 * {@link ServiceDataSource}.
 */
public class PharmacyDetailInteractorImpl implements OpeningHoursRepository {
    public final ServiceDataSource dataSource;

    @Inject
    public PharmacyDetailInteractorImpl(ServiceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<ServiceListItem> fetchOpeningHours(ServiceInfo location, String branchId, City2 branchCity) {
        return dataSource.fetchRecord(location, branchId, branchCity);
    }
}
