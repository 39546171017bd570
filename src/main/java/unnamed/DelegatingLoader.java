/*
 * Loads pharmacy list data by passing each call unchanged to an injected service data source and
 * returning its Observable directly.
 */
package unnamed;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

public class DelegatingLoader implements PharmacyListLoader {
    public final ServiceDataSource repository;

    @Inject
    public DelegatingLoader(ServiceDataSource repository) {
        this.repository = repository;
    }

    @Override
    public Observable<City2> loadItem(ServiceInfo serviceInfo) {
        return repository.fetchItem(serviceInfo);
    }

    @Override
    public Observable<TitledItems> loadWithOptions(ServiceInfo serviceInfo, PageInfo type, City2 city, HashMap<Integer, HashSet<Integer>> params, int page, String token) {
        // The paging arguments, page number and token included, go straight to fetchResultPage,
        // with no filtering or caching here.
        return repository.fetchResultPage(serviceInfo, type, city, params, page, token);
    }
}
