/*
 * Declares the data contract for service listings, with every lookup keyed by a ServiceInfo. It
 * covers single items and full item lists, filters, a saved-state check, paged results with date
 * and search inputs, a single record and a Message.
 */
package unnamed;

import io.reactivex.Observable;
import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Data access for service listings; most calls return a Observable, while fetchItemsAsync reports
 * through Callback2.
 */
public interface ServiceDataSource {

    Observable<City2> fetchItem(ServiceInfo serviceInfo);

    void fetchItemsAsync(ServiceInfo serviceInfo, Callback2<List<City2>> callback);

    Observable<List<City2>> fetchAllItems();

    Observable<List<ServiceFilter>>fetchServiceFilters(ServiceInfo serviceInfo);

    Observable<Boolean> isItemSaved(City2 item);

    Observable<TitledItems> fetchResultPage(ServiceInfo serviceInfo,PageInfo pageInfo,City2 item ,
                                       HashMap<Integer, HashSet<Integer>> dateInfoHashMap, int pageSize , String searchText);

    Observable<ServiceListItem> fetchRecord(ServiceInfo serviceInfo, String accessInfo ,City2 item );

    Observable<Message> fetchMessage(ServiceInfo serviceInfo,HashMap<Integer, HashSet<Integer>> map);

    /**
     * Has three abstract methods, including two onError overloads, so it is not a functional
     * interface and cannot be written as a lambda.
     */
    interface Callback2<T> {

        void onSuccess(T data);

        void onError(Throwable e);

        void onError(String message);
    }

}
