/*
 * Reactive contract for pharmacy listing data. One call emits Messages for a service and a map of
 * Integer keys to sets of Integer selections; the other emits the list of ServiceFilters available
 * for a service.
 */
package unnamed;

import io.reactivex.Observable;
import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface PharmacyListingService {
    Observable<Message> fetchMessage(ServiceInfo serviceInfo, HashMap<Integer, HashSet<Integer>> selectedFilters);

    Observable<List<ServiceFilter>> fetchServiceFilters(ServiceInfo serviceInfo);
}
