package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

/**
 * The pharmacy filter screen as seen by its type and value lists. The lists' requests are served
 * by the screen's own handlers: opening a type's values selects that type, an added option is
 * toggled on, a removed one is dropped, and types are marked or unmarked.
 */
public interface FilterNavigator {
    void onFilterTypeSelected(ServiceFilter filterType);

    void markFilterType(int filterId);

    void unmarkFilterType(int filterId);

    void onFilterOptionToggled(FilterContent option);

    void onFilterOptionRemoved(FilterContent option);

    void onFiltersApplied();

    default void openFilterValues(ServiceFilter filter) {
        onFilterTypeSelected(filter);
    }

    default void addContent(FilterContent content) {
        onFilterOptionToggled(content);
    }

    default void removeContent(FilterContent content) {
        onFilterOptionRemoved(content);
    }

    default void markFilterActive(int filterTypeId) {
        markFilterType(filterTypeId);
    }

    default void markFilterInactive(int filterTypeId) {
        unmarkFilterType(filterTypeId);
    }
}
