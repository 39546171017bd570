package unnamed;

import android.content.Context;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.List;

/**
 * A screen or fragment that shows filters; presenters reach its context through it. The
 * service listing filter screen also takes its presenter's results and its lists' changes
 * through it; views that are not that screen get none of those calls, so the defaults are
 * empty.
 */
public interface FilterView {
    Context getContext();

    default void onServiceFiltersLoaded(List<ServiceFilter> serviceFilters) {
    }

    default void showError(String message) {
    }

    default void showNoInternet() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void onFilterSelected(ServiceFilter filter) {
    }

    default void onFilterChanged(FilterContent filterContent) {
    }

    default void onFilterRemoved(FilterContent filterContent) {
    }

    default void setFilterType(int filterType) {
    }

    default void clearFilterType(int filterType) {
    }
}
