package unnamed;

import io.reactivex.functions.Consumer;
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The pharmacy filter screen's presenter: loads the service's filter types, rebuilds the saved
 * selection over them and applies a selection through the listing service.
 */
public interface PharmacyFilterView {
    void attach(PharmacyFilterScreen view);

    /** Drops the view and disposes the pending requests. */
    void detach();

    void getFilters();

    ServiceInfo getServiceInfo();

    void setServiceInfo(ServiceInfo serviceInfo);

    /** The selection saved before the screen opened (filter type id to option ids). */
    void showSelectedFilters(HashMap<Integer, HashSet<Integer>> selectedFilters);

    void applyFilters(HashMap<Integer, HashSet<Integer>> selectedFilters);

    /**
     * Selections map an Integer key to a set of Integer ids, so a repeated id is held only once.
     */
    HashMap<Integer, HashSet<Integer>> buildFilterSelection(List<ServiceFilter> filters, Consumer<FilterContent> selectedContentAction, Consumer<Integer> selectedFilterIndexAction);
}
