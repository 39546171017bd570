/*
 * Forwards each pharmacy-listing request to the injected data source and returns that source's
 * Observable unchanged. Threading, caching and error handling are therefore whatever the data
 * source does.
 */
package unnamed;

import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.inject.Inject;

/**
 * Pharmacy-listing filters and messages, read from the service listing's {@link ServiceDataSource}.
 */
public class PharmacyListingServiceImpl implements PharmacyListingService {
    public final ServiceDataSource dataSource;
    public final TaskExecutor executor;

    /**
     * Dagger builds this class through this constructor, so both dependencies come from the object
     * graph.
     */
    @Inject
    public PharmacyListingServiceImpl(ServiceDataSource dataSource, TaskExecutor executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }

    @Override
    public Observable<Message> fetchMessage(ServiceInfo serviceInfo, HashMap<Integer, HashSet<Integer>> selectedFilters) {
        // The selected-filters map goes on as the same reference, without any check here.
        return dataSource.fetchMessage(serviceInfo, selectedFilters);
    }

    @Override
    public Observable<List<ServiceFilter>> fetchServiceFilters(ServiceInfo serviceInfo) {
        return dataSource.fetchServiceFilters(serviceInfo);
    }
}
