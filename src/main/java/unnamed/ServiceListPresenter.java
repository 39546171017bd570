package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Drives the blood-bank list: the service type, the city, the filters, the search suggestions
 * and the pages of listings.
 */
public interface ServiceListPresenter {

    void attachView(ServiceListView view);

    void detachView();

    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();

    /** Loads the city stored for the service type, or asks the view to pick one. */
    void loadCity();

    void setSelectedCity(City3 city);

    City3 getSelectedCity();

    void setFilters(HashMap<Integer, HashSet<Integer>> filters);

    HashMap<Integer, HashSet<Integer>> getFilters();

    void clearFilters();

    int getFilterCount();

    void fetchSuggestions(String query);

    boolean isAlreadySelected(int suggestionId);

    void resetSearch();

    /** Loads the next page, narrowed to the suggestion when one is selected. */
    void loadServices(ServiceListingSummary selectedSuggestion);

    void resetPage();

    void incrementPage();

    boolean hasMorePages();

    Intent getDetailIntent(ServiceListing serviceListing);
}
