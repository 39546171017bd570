package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Remote source of the service listing (blood banks...): the city, listings, filters, slots and
 * one listing's details of a service, each loaded from the service's backend (ServiceRepositoryImpl).
 */
public interface DataSource2 {

    Observable<City3> fetchCities(ServiceInfo serviceInfo);

    Observable<ServiceListingResult> fetchSlots(ServiceInfo serviceInfo,
                                                ServiceListingSummary serviceListingSummary,
                                                City3 city, HashMap<Integer, HashSet<Integer>> selectedSlotsMap,
                                                int offset, int limit);

    Observable<List<ServiceFilter>> fetchFilters(ServiceInfo serviceInfo);

    Observable<ServiceListing> fetchDetail(ServiceInfo serviceInfo, long id, City3 city);

    void fetchCityList(ServiceInfo serviceInfo, Callback<List<City3>> callback);

    Observable<List<ServiceListingSummary>> fetchList(ServiceInfo serviceInfo, City3 city, String query);

    /**
     * Result of fetchCityList: the cities, a parse failure as the exception, or a request failure
     * as its message.
     */
    interface Callback<T> {
        void onSuccess(T data);

        void onError(Throwable e);

        void onError(String message);
    }
}
