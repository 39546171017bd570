package unnamed;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Loads a service-listing item and pages of results. Implemented by {@link DelegatingLoader}.
 */
public interface PharmacyListLoader {
    Observable<City2> loadItem(ServiceInfo serviceInfo);

    Observable<TitledItems> loadWithOptions(ServiceInfo serviceInfo, PageInfo type, City2 city,
                                            HashMap<Integer, HashSet<Integer>> params, int page, String token);
}
