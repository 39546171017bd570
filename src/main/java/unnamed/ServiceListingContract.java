/*
 * Contract for a service listing screen. It binds listing data and a summary, shows loading or
 * empty states, reloads and refreshes, and keeps filters as a map from integer keys to sets of
 * integers. It also holds the city and keyword that listings are matched against.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;

public interface ServiceListingContract extends BaseContract {
    void bindListing(ListingData listingData);

    void bindSummary(ServiceListingSummary serviceListingSummary);

    void clearFilters();

    Intent createIntent(ServiceListing serviceListing);

    ListingCity getCity();

    int getItemCount();

    HashMap<Integer, HashSet<Integer>> getFilters();

    boolean isFilterApplied();

    boolean matches(String str);

    void refresh();

    void reload();

    void setFilters(HashMap<Integer, HashSet<Integer>> hashMap);

    void showEmpty();

    void showLoading();

    void start();

    void setCity(ListingCity city);

    void setKeyword(String str);
}
