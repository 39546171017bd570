package unnamed;

import io.reactivex.Observable;

/**
 * Loads the details (with opening hours) of one pharmacy branch.
 */
public interface OpeningHoursRepository {
    Observable<ServiceListItem> fetchOpeningHours(ServiceInfo location, String branchId, City2 branchCity);
}
