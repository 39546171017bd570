package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Drives the service-list filter screen: loads the filters of the service type and keeps the
 * values the user selects, by filter id.
 */
public interface ServiceListingPresenter {

    void attachView(FilterView view);

    void detachView();

    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();

    /** The selection the screen was opened with; null for none. */
    void setSelectedFilters(HashMap<Integer, HashSet<Integer>> selectedFilters);

    /** Loads the filters of the service type; the view gets them when they arrive. */
    void getFilters();

    /**
     * The selection map for the loaded filters, seeded with the selected filters. Each value
     * change goes to onContentChanged, and the new number of selected values of a filter type to
     * onCountChanged.
     */
    HashMap<Integer, HashSet<Integer>> createSelections(List<ServiceFilter> filters, Consumer<FilterContent> onContentChanged,
                                                        Consumer<Integer> onCountChanged);
}
