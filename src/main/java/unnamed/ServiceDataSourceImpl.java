/*
 * Puts the service listing's data source in front of one ServiceRemoteSource. Every method passes
 * its arguments unchanged to the remote method of the same name and returns its result as is.
 * Nothing is cached or combined, so the scheduling of each Observable and the thread of the
 * fetchItemsAsync callback are left to the remote source and the subscriber.
 */
package unnamed;

import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** The service listing's data, all of it from the remote source. */
public class ServiceDataSourceImpl implements ServiceDataSource {
    /**
     * Given at construction and never replaced, so all calls on one instance go to the same
     * source.
     */
    private final ServiceRemoteSource remoteSource;

    public ServiceDataSourceImpl(ServiceRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<City2> fetchItem(ServiceInfo serviceInfo) {
        return remoteSource.fetchItem(serviceInfo);
    }

    @Override
    public void fetchItemsAsync(ServiceInfo serviceInfo, Callback2<List<City2>> callback) {
        remoteSource.fetchItemsAsync(serviceInfo, callback);
    }

    @Override
    public Observable<List<City2>> fetchAllItems() {
        return remoteSource.fetchAllItems();
    }

    @Override
    public Observable<List<ServiceFilter>> fetchServiceFilters(ServiceInfo serviceInfo) {
        return remoteSource.fetchServiceFilters(serviceInfo);
    }

    @Override
    public Observable<Boolean> isItemSaved(City2 item) {
        return remoteSource.isItemSaved(item);
    }

    @Override
    public Observable<TitledItems> fetchResultPage(ServiceInfo serviceInfo, PageInfo pageInfo, City2 item,
                                                   HashMap<Integer, HashSet<Integer>> dateInfoHashMap, int pageSize, String searchText) {
        // The filter map, page size and search text go through untouched; any paging or
        // empty-query handling is left to the remote source.
        return remoteSource.fetchResultPage(serviceInfo, pageInfo, item, dateInfoHashMap, pageSize, searchText);
    }

    @Override
    public Observable<ServiceListItem> fetchRecord(ServiceInfo serviceInfo, String accessInfo, City2 item) {
        return remoteSource.fetchRecord(serviceInfo, accessInfo, item);
    }

    @Override
    public Observable<Message> fetchMessage(ServiceInfo serviceInfo, HashMap<Integer, HashSet<Integer>> map) {
        return remoteSource.fetchMessage(serviceInfo, map);
    }
}
