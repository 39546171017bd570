package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Drives the pharmacy list screen: keeps the service type, city, filters and search of the list,
 * loads the pages of pharmacies and the user's location, and builds the detail screen's intent.
 */
public interface PharmacyListPresenter {

    void attachView(PharmacyListView view);

    /** Drops the view and stops pending loads. */
    void release();

    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();

    void setCity(City2 city);

    City2 getCity();

    void setFilters(HashMap<Integer, HashSet<Integer>> filters);

    HashMap<Integer, HashSet<Integer>> getFilters();

    /** Number of filter values selected. */
    int getFilterCount();

    void setSearch(FilterSelection search);

    FilterSelection getSearch();

    /** Whether a first page has been loaded. */
    boolean isLoaded();

    void requestLocation();

    void requestPharmacies();

    void clearPharmacies();

    /** Back to the first page with no filters or search. */
    void reset();

    Intent buildPharmacyIntent(ServiceListItem pharmacy);
}
